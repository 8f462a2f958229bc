/*
 * Binds the views of the activity_pet_house layout to typed final fields, so callers reach them
 * without their own lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * resolves eleven views under the root and wraps the included title bar in its own
 * IncludeTitlebarBlackBinding. Only then does it build the object, so either every field holds a
 * found view or no instance is created.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityPetHouseBinding implements ViewBinding {
  /**
   * The inflated layout root itself; bind casts the given view to RelativeLayout, so a root of any
   * other type fails with ClassCastException before reaching this field.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHouseBg;

  @NonNull
  public final ImageView ivHouseGetClose;

  @NonNull
  public final ImageView ivHouseGetCover;

  @NonNull
  public final AppBarLayout layoutAppbar;

  /**
   * Not a plain view but a nested binding over the included title bar, built from the view found
   * under R.id.layout_head.
   */
  @NonNull
  public final IncludeTitlebarBlackBinding layoutHead;

  @NonNull
  public final RelativeLayout layoutHouseGet;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView rvPetHouse;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvHouseGetName;

  /**
   * Stores the given views as they are, with no checks; bind is the path that first confirms each
   * one was found, so a direct caller takes on that duty.
   */
  public ActivityPetHouseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHouseBg,
      @NonNull ImageView ivHouseGetClose, @NonNull ImageView ivHouseGetCover,
      @NonNull AppBarLayout layoutAppbar, @NonNull IncludeTitlebarBlackBinding layoutHead,
      @NonNull RelativeLayout layoutHouseGet, @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull RecyclerView rvPetHouse, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvHouseGetName) {
    this.rootView = rootView;
    this.ivHouseBg = ivHouseBg;
    this.ivHouseGetClose = ivHouseGetClose;
    this.ivHouseGetCover = ivHouseGetCover;
    this.layoutAppbar = layoutAppbar;
    this.layoutHead = layoutHead;
    this.layoutHouseGet = layoutHouseGet;
    this.layoutRefresh = layoutRefresh;
    this.rvPetHouse = rvPetHouse;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvHouseGetName = tvHouseGetName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the narrower RelativeLayout type rather than View, so callers can use RelativeLayout
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityPetHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but always false for attaching, so the inflater can build layout params
    // from the parent while attachment is done by hand below; a null parent is accepted here.
    View root = inflater.inflate(R.layout.activity_pet_house, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing view throws even though the root has already
    // been added to the parent.
    return ActivityPetHouseBinding.bind(root);
  }

  @NonNull
  public static ActivityPetHouseBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // The labelled block lets any failed lookup jump straight past the constructor call; id still
    // holds the last id tried, which is the missing one.
    missingId: {
      // Lookups run in alphabetical order of the field names, which decides the report when
      // several views are absent: with both rv_pet_house and toolbar missing, the error names
      // rv_pet_house.
      id = R.id.iv_house_bg;
      ImageView ivHouseBg = rootView.findViewById(id);
      if (ivHouseBg == null) {
        break missingId;
      }

      id = R.id.iv_house_get_close;
      ImageView ivHouseGetClose = rootView.findViewById(id);
      if (ivHouseGetClose == null) {
        break missingId;
      }

      id = R.id.iv_house_get_cover;
      ImageView ivHouseGetCover = rootView.findViewById(id);
      if (ivHouseGetCover == null) {
        break missingId;
      }

      id = R.id.layout_appbar;
      AppBarLayout layoutAppbar = rootView.findViewById(id);
      if (layoutAppbar == null) {
        break missingId;
      }

      id = R.id.layout_head;
      View layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }
      // The title bar gets its own binding before the remaining lookups continue, so anything that
      // binding throws surfaces ahead of any later missing view here.
      IncludeTitlebarBlackBinding binding_layoutHead = IncludeTitlebarBlackBinding.bind(layoutHead);

      id = R.id.layout_house_get;
      RelativeLayout layoutHouseGet = rootView.findViewById(id);
      if (layoutHouseGet == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.rv_pet_house;
      RecyclerView rvPetHouse = rootView.findViewById(id);
      if (rvPetHouse == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_house_get_name;
      TextView tvHouseGetName = rootView.findViewById(id);
      if (tvHouseGetName == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityPetHouseBinding((RelativeLayout) rootView, ivHouseBg, ivHouseGetClose,
          ivHouseGetCover, layoutAppbar, binding_layoutHead, layoutHouseGet, layoutRefresh,
          rvPetHouse, toolbar, toolbarLayout, tvHouseGetName);
    }
    // Converts the numeric id into its full package:type/entry resource name, so the message names
    // the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
