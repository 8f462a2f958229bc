/*
 * Binds the activity_popular_pet_show layout, rooted at a RelativeLayout, to five typed child
 * views: two ImageViews, a header RelativeLayout, a RecyclerView and a SmartRefreshLayout. inflate
 * builds the tree from the layout resource and passes the root to bind. bind checks each child in
 * turn and constructs the binding only when all five are present.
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

public final class ActivityPopularPetShowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Typed as ImageView, so callers use it only through the ImageView API. A layout entry of an
   * incompatible class under empty_layout would fail at the lookup in bind.
   */
  @NonNull
  public final ImageView emptyLayout;

  @NonNull
  public final RelativeLayout layoutHead;

  @NonNull
  public final RecyclerView petShowList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public ActivityPopularPetShowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView emptyLayout, @NonNull RelativeLayout layoutHead,
      @NonNull RecyclerView petShowList, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.back = back;
    this.emptyLayout = emptyLayout;
    this.layoutHead = layoutHead;
    this.petShowList = petShowList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopularPetShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attaching set to false lets the root take its layout parameters from
   * parent. The explicit addView afterwards does the attaching, which requires a non-null parent
   * when attachToParent is true.
   */
  @NonNull
  public static ActivityPopularPetShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_popular_pet_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopularPetShowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order back, empty_layout, layout_head, pet_show_list, refresh_layout, and
    // the first that returns null decides which ID the exception names. For example, if both
    // layout_head and refresh_layout are missing, only layout_head is reported.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      ImageView emptyLayout = rootView.findViewById(R.id.empty_layout);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.layout_head;
      RelativeLayout layoutHead = rootView.findViewById(R.id.layout_head);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.pet_show_list;
      RecyclerView petShowList = rootView.findViewById(R.id.pet_show_list);
      if (petShowList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups are non-null. The root cast throws ClassCastException
      // if the layout's top view is not a RelativeLayout.
      return new ActivityPopularPetShowBinding((RelativeLayout) rootView, back, emptyLayout,
          layoutHead, petShowList, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
