/*
 * Collects typed references to the fragment_list_aw layout: a RecyclerView and a
 * SmartRefreshLayout under a FrameLayout root. inflate builds the tree and passes its root to
 * bind, or a caller passes an existing root to bind. bind checks both children in order and
 * throws, naming the ID, on the first one it cannot find.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentListAwBinding implements ViewBinding {
  /**
   * bind casts the supplied root to FrameLayout, so this layout's top view must be of that class.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentListAwBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView listView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListAwBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are ignored and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListAwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; when attachToParent is true it must also be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_list_aw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListAwBinding bind(@NonNull View rootView) {
    // The first missing child ends the lookup and is reported by its resource name.
    int id;
    // With only two lookups, a missing list_view is reported even if refresh_layout is also
    // absent, because the first failure ends the block.
    missingId: {
      id = R.id.list_view;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Both children were found; a root that is not a FrameLayout fails this cast with a
      // ClassCastException.
      return new FragmentListAwBinding((FrameLayout) rootView, listView, refreshLayout);
    }
    // Converts the failed ID, still held in id, to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
