/*
 * Binds the item_follow_pager layout, which is a single RecyclerView. Both rootView and followList
 * refer to that one view. inflate creates it and bind wraps it with no id lookups.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ItemFollowPagerBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView followList;

  public ItemFollowPagerBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView followList) {
    this.rootView = rootView;
    this.followList = followList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_follow_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowPagerBinding bind(@NonNull View rootView) {
    // This is the only failure check, because nothing is looked up by id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // followList is the root itself, not a child found by id, so no missing-view check applies.
    // The cast throws ClassCastException if the root is not a RecyclerView.
    RecyclerView followList = (RecyclerView) rootView;

    return new ItemFollowPagerBinding((RecyclerView) rootView, followList);
  }
}
