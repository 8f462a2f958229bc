/*
 * Binds the layout_main_banner layout: the root FrameLayout and an MZBannerView found by ID under
 * it. bind takes the root itself as flBannerRoot, looks up the banner, and stores the results in
 * final fields. A missing banner produces a NullPointerException naming view_banner.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;
import com.zhouwei.mzbanner.MZBannerView;

public final class LayoutMainBannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Always the same object as rootView, since bind fills both from the one root view.
   */
  @NonNull
  public final FrameLayout flBannerRoot;

  @NonNull
  public final MZBannerView viewBanner;

  public LayoutMainBannerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBannerRoot, @NonNull MZBannerView viewBanner) {
    this.rootView = rootView;
    this.flBannerRoot = flBannerRoot;
    this.viewBanner = viewBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_main_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainBannerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID so the exception can name it.
    int id;
    missingId: {
      // The root doubles as flBannerRoot, so it needs no lookup. This cast runs before the banner
      // lookup, so a root that is not a FrameLayout throws ClassCastException without reaching it.
      FrameLayout flBannerRoot = (FrameLayout) rootView;

      id = R.id.view_banner;
      MZBannerView viewBanner = rootView.findViewById(id);
      // The only way out through the break; id then holds R.id.view_banner for the message below.
      if (viewBanner == null) {
        break missingId;
      }

      return new LayoutMainBannerBinding((FrameLayout) rootView, flBannerRoot, viewBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
