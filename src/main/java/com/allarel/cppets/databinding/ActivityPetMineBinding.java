/*
 * Binds the four required views of activity_pet_mine to final fields of one object, one of them
 * the included title bar wrapped as an IncludeTitlebarBlackBinding. Both inflate methods inflate
 * the layout and hand the root to bind, which builds the object only once every lookup has
 * succeeded.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityPetMineBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Held as an ImageView; findViewById assigns through a checked cast, so a view of another type
   * under R.id.empty_layout throws ClassCastException.
   */
  @NonNull
  public final ImageView emptyLayout;

  @NonNull
  public final IncludeTitlebarBlackBinding layoutHead;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvPetMine;

  public ActivityPetMineBinding(@NonNull RelativeLayout rootView, @NonNull ImageView emptyLayout,
      @NonNull IncludeTitlebarBlackBinding layoutHead, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvPetMine) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.layoutHead = layoutHead;
    this.refreshLayout = refreshLayout;
    this.rvPetMine = rvPetMine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPetMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pet_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityPetMineBinding.bind(root);
  }

  @NonNull
  public static ActivityPetMineBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with both empty_layout and rv_pet_mine absent,
      // the message names empty_layout.
      id = R.id.empty_layout;
      ImageView emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.layout_head;
      View layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }
      // The title bar binding is built before refresh_layout and rv_pet_mine are looked up, so a
      // failure inside it comes first.
      IncludeTitlebarBlackBinding binding_layoutHead = IncludeTitlebarBlackBinding.bind(layoutHead);

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_pet_mine;
      RecyclerView rvPetMine = rootView.findViewById(id);
      if (rvPetMine == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPetMineBinding((RelativeLayout) rootView, emptyLayout, binding_layoutHead,
          refreshLayout, rvPetMine);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
