/*
 * View binding for the reward video layout. It inflates or takes a root RelativeLayout and looks
 * up the ad container and the close and duration text views, failing at once if any of them is
 * absent. inflate always defers to bind, so both paths enforce the same required views.
 */
package com.priteren.atmobad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priteren.atmobad.R;

public final class ActivityIflyRewardVideoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView duration;

  public ActivityIflyRewardVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull TextView close, @NonNull TextView duration) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.close = close;
    this.duration = duration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIflyRewardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIflyRewardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps the returned root
    // as the inflated layout itself; passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_ifly_reward_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIflyRewardVideoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits at the first missing view, and id still holds that view's resource
    // id for the error message.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityIflyRewardVideoBinding((RelativeLayout) rootView, adContainer, close,
          duration);
    }
    // getResourceName returns the full package:type/entry name, which tells exactly which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
