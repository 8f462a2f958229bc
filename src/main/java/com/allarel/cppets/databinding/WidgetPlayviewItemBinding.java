/*
 * Binds the widget_playview_item layout: a RelativeLayout root holding a TXCloudVideoView, an
 * AVLoadingIndicatorView, a CircularCoverView and two ImageViews. Inflation follows the same path
 * in both overloads: inflate builds the tree detached, optionally adds it to parent, then bind
 * resolves the five children and throws on the first one that is missing.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.CircularCoverView;
import com.allarel.cppets.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wang.avi.AVLoadingIndicatorView;

public final class WidgetPlayviewItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView avLoading;

  @NonNull
  public final CircularCoverView coverviewMaskround;

  @NonNull
  public final ImageView imgVideoCover;

  @NonNull
  public final ImageView imgVideoPlay;

  /**
   * The field is declared as TXCloudVideoView, so the view with ID videoview_play must be of that
   * type or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TXCloudVideoView videoviewPlay;

  public WidgetPlayviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AVLoadingIndicatorView avLoading, @NonNull CircularCoverView coverviewMaskround,
      @NonNull ImageView imgVideoCover, @NonNull ImageView imgVideoPlay,
      @NonNull TXCloudVideoView videoviewPlay) {
    this.rootView = rootView;
    this.avLoading = avLoading;
    this.coverviewMaskround = coverviewMaskround;
    this.imgVideoCover = imgVideoCover;
    this.imgVideoPlay = imgVideoPlay;
    this.videoviewPlay = videoviewPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPlayviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPlayviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so root is the RelativeLayout from
    // the layout file, which the cast in bind relies on.
    View root = inflater.inflate(R.layout.widget_playview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPlayviewItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // Each failed check jumps past the return to the error path below, with id still holding the
    // failing lookup's ID. For example, if img_video_cover is absent, av_loading and
    // coverview_maskround were already found and id is R.id.img_video_cover.
    missingId: {
      id = R.id.av_loading;
      AVLoadingIndicatorView avLoading = rootView.findViewById(id);
      if (avLoading == null) {
        break missingId;
      }

      id = R.id.coverview_maskround;
      CircularCoverView coverviewMaskround = rootView.findViewById(id);
      if (coverviewMaskround == null) {
        break missingId;
      }

      id = R.id.img_video_cover;
      ImageView imgVideoCover = rootView.findViewById(id);
      if (imgVideoCover == null) {
        break missingId;
      }

      id = R.id.img_video_play;
      ImageView imgVideoPlay = rootView.findViewById(id);
      if (imgVideoPlay == null) {
        break missingId;
      }

      id = R.id.videoview_play;
      TXCloudVideoView videoviewPlay = rootView.findViewById(id);
      if (videoviewPlay == null) {
        break missingId;
      }

      return new WidgetPlayviewItemBinding((RelativeLayout) rootView, avLoading, coverviewMaskround,
          imgVideoCover, imgVideoPlay, videoviewPlay);
    }
    // Resources come from the root view, so the name is resolved against the context the view was
    // inflated with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
