/*
 * Gives typed access to the views of the activity_my_pet_show layout. The inflate overloads create
 * the tree and pass its root to bind. bind finds seven required views by ID in order and returns
 * one instance holding them in final fields. The first ID that finds nothing makes bind throw
 * instead of returning.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.allarel.cppets.R;

public final class ActivityMyPetShowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView createIcon;

  @NonNull
  public final TextView draftsTitle;

  /**
   * A plain RelativeLayout here, unlike the nested IncludeTitlebarBlackBinding that other bindings
   * in this package hold under the same name.
   */
  @NonNull
  public final RelativeLayout layoutHead;

  @NonNull
  public final TextView myCreateTitle;

  @NonNull
  public final TextView myPetShowTitle;

  @NonNull
  public final ViewPager2 viewpager;

  public ActivityMyPetShowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView createIcon, @NonNull TextView draftsTitle,
      @NonNull RelativeLayout layoutHead, @NonNull TextView myCreateTitle,
      @NonNull TextView myPetShowTitle, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.back = back;
    this.createIcon = createIcon;
    this.draftsTitle = draftsTitle;
    this.layoutHead = layoutHead;
    this.myCreateTitle = myCreateTitle;
    this.myPetShowTitle = myPetShowTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPetShowBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned tree is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPetShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root instead of the parent. A
    // true attachToParent requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_my_pet_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPetShowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      // findViewById searches rootView and its descendants. A view with this ID whose type is not
      // ImageView fails the implicit cast with ClassCastException.
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.create_icon;
      TextView createIcon = rootView.findViewById(id);
      if (createIcon == null) {
        break missingId;
      }

      id = R.id.drafts_title;
      TextView draftsTitle = rootView.findViewById(id);
      if (draftsTitle == null) {
        break missingId;
      }

      id = R.id.layout_head;
      RelativeLayout layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.my_create_title;
      TextView myCreateTitle = rootView.findViewById(id);
      if (myCreateTitle == null) {
        break missingId;
      }

      id = R.id.my_pet_show_title;
      TextView myPetShowTitle = rootView.findViewById(id);
      if (myPetShowTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityMyPetShowBinding((RelativeLayout) rootView, back, createIcon, draftsTitle,
          layoutHead, myCreateTitle, myPetShowTitle, viewpager);
    }
    // Resources.getResourceName turns the numeric ID into its package:type/entry name, so the
    // message identifies the missing view. For example, it names the viewpager entry if only that
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
