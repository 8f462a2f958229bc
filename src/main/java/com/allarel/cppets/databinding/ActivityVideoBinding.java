/*
 * Wraps a layout whose root is itself a StandardVideoController. There are no child lookups, so
 * bind only checks for null and casts. The same object is stored as both rootView and
 * standardvideoPlaycontroller.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.videoplayer.StandardVideoController;
import com.allarel.cppets.R;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  public final StandardVideoController rootView;

  @NonNull
  public final StandardVideoController standardvideoPlaycontroller;

  public ActivityVideoBinding(@NonNull StandardVideoController rootView,
      @NonNull StandardVideoController standardvideoPlaycontroller) {
    this.rootView = rootView;
    this.standardvideoPlaycontroller = standardvideoPlaycontroller;
  }

  @Override
  @NonNull
  public StandardVideoController getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root itself is returned. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // An explicit null check replaces the labeled lookup block, since there is no id to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for any other root type. No id is checked, so any
    // StandardVideoController root passes.
    StandardVideoController standardvideoPlaycontroller = (StandardVideoController) rootView;

    return new ActivityVideoBinding((StandardVideoController) rootView,
            standardvideoPlaycontroller);
  }
}
