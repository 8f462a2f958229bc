/*
 * Wraps the inflated splash layout and keeps typed references to its image view and frame
 * container, which are looked up once so callers need no repeated findViewById. Either inflate
 * overload inflates the layout and hands the root to bind, which resolves both children or throws.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * 根布局
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final FrameLayout splashContainer;

  public ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSplash,
      @NonNull FrameLayout splashContainer) {
    this.rootView = rootView;
    this.ivSplash = ivSplash;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed in but attach is false, so the parent can supply layout parameters
    // without the view being attached. Attaching is done separately below, so attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_splash;
      ImageView ivSplash = rootView.findViewById(id);
      if (ivSplash == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = rootView.findViewById(id);
      if (splashContainer == null) {
        break missingId;
      }

      return new ActivitySplashBinding((LinearLayout) rootView, ivSplash, splashContainer);
    }
    // This line is reached only after a break, so id holds the first lookup that returned null.
    // getResourceName turns that id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
