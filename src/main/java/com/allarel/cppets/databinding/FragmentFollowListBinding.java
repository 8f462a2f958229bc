/*
 * Collects typed references to the fragment_follow_list layout: a RecyclerView and an included
 * empty-state section. bind wraps the included section in its own IncludeFollowEmptyBinding before
 * looking up the list. The result nests one binding inside another, both built from the same view
 * tree.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class FragmentFollowListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding rather than a view; the included section's root is available through this
   * binding, not as a separate field.
   */
  @NonNull
  public final IncludeFollowEmptyBinding emptyLayout;

  @NonNull
  public final RecyclerView followList;

  public FragmentFollowListBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeFollowEmptyBinding emptyLayout, @NonNull RecyclerView followList) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.followList = followList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowListBinding bind(@NonNull View rootView) {
    // The first missing child ends the lookup and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.empty_layout;
      // Looked up as a plain View, because only its presence is checked here; its inner views are
      // resolved by the nested bind call that follows.
      View emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Runs before follow_list is searched, so the included layout's own binding is built first,
      // whether or not the list exists.
      IncludeFollowEmptyBinding binding_emptyLayout = IncludeFollowEmptyBinding.bind(emptyLayout);

      id = R.id.follow_list;
      RecyclerView followList = rootView.findViewById(id);
      if (followList == null) {
        break missingId;
      }

      // Needs a LinearLayout root; otherwise this cast throws a ClassCastException.
      return new FragmentFollowListBinding((LinearLayout) rootView, binding_emptyLayout, followList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
