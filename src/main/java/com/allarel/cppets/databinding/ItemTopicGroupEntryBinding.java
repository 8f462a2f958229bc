/*
 * Wraps a layout that consists of a single ImageView with no children. The holder keeps only that
 * root view. Both inflate overloads end in bind, which checks for null and casts the view.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ItemTopicGroupEntryBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  public ItemTopicGroupEntryBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicGroupEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the ImageView gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicGroupEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true for attachToParent goes through addView below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_topic_group_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicGroupEntryBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check and the cast below are bind's only checks; a
    // root that is not an ImageView throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTopicGroupEntryBinding((ImageView) rootView);
  }
}
