/*
 * Binds the include_popular_pet_show_header layout: a LinearLayout root with two RelativeLayout
 * areas, rl_create and rl_to_my_pet_show, and two images, create_icon and my_pet_show. inflate
 * builds the tree and passes the root to bind, which resolves all four by id before building the
 * binding, so every field of a returned binding is non-null.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

/**
 * 热门宠物界面头布局 发布动态
 */
public final class IncludePopularPetShowHeaderBinding implements ViewBinding {
  /**
   * The root returned by getRoot; callers add it to a hierarchy themselves when they inflated
   * without attaching.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * 发布动态按钮
   */
  @NonNull
  public final ImageView createIcon;

  /**
   * 跳转到我的宠物按钮
   */
  @NonNull
  public final ImageView myPetShow;

  /**
   * 发布动态
   */
  @NonNull
  public final RelativeLayout rlCreate;

  /**
   * 跳转到我的宠物
   */
  @NonNull
  public final RelativeLayout rlToMyPetShow;

  public IncludePopularPetShowHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView createIcon, @NonNull ImageView myPetShow,
      @NonNull RelativeLayout rlCreate, @NonNull RelativeLayout rlToMyPetShow) {
    this.rootView = rootView;
    this.createIcon = createIcon;
    this.myPetShow = myPetShow;
    this.rlCreate = rlCreate;
    this.rlToMyPetShow = rlToMyPetShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePopularPetShowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePopularPetShowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only yields layout params here; when attachToParent is true the root is added
    // next, so a null parent must go with false.
    View root = inflater.inflate(R.layout.include_popular_pet_show_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePopularPetShowHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups stop at the first null, with id naming it; e.g. a layout with create_icon present
    // but my_pet_show absent throws with the resource name of my_pet_show, and rl_create is never
    // looked up.
    missingId: {
      id = R.id.create_icon;
      ImageView createIcon = rootView.findViewById(id);
      if (createIcon == null) {
        break missingId;
      }

      id = R.id.my_pet_show;
      ImageView myPetShow = rootView.findViewById(id);
      if (myPetShow == null) {
        break missingId;
      }

      id = R.id.rl_create;
      RelativeLayout rlCreate = rootView.findViewById(id);
      if (rlCreate == null) {
        break missingId;
      }

      id = R.id.rl_to_my_pet_show;
      RelativeLayout rlToMyPetShow = rootView.findViewById(id);
      if (rlToMyPetShow == null) {
        break missingId;
      }

      return new IncludePopularPetShowHeaderBinding((LinearLayout) rootView, createIcon, myPetShow,
          rlCreate, rlToMyPetShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
