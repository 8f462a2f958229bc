/*
 * Wraps the layout_pet_show_progress_cover layout, which exposes no child views, so the holder
 * carries only its ConstraintLayout root. Both inflate variants end in bind.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class LayoutPetShowProgressCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutPetShowProgressCoverBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPetShowProgressCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPetShowProgressCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pet_show_progress_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPetShowProgressCoverBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView, because NonNull is only an
    // annotation and does not block null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ids are checked, so any ConstraintLayout root binds; a root of another class throws
    // ClassCastException here.
    return new LayoutPetShowProgressCoverBinding((ConstraintLayout) rootView);
  }
}
