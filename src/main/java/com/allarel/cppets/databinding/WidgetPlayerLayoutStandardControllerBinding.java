/*
 * Binds the widget_player_layout_standard_controller layout, a FrameLayout root with nine required
 * child views, among them a PlayerViewItem, a SeekBar and two LinearLayout containers. The inflate
 * overloads build the tree and pass its root to bind, which fetches every child through
 * findViewById and constructs the binding only if all nine are found. The fields are final and set
 * once, so the binding keeps the views that were present when bind ran.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.videoplayer.PlayerViewItem;
import com.allarel.cppets.R;

public final class WidgetPlayerLayoutStandardControllerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final TextView currTime;

  @NonNull
  public final ImageView ivPlay;

  /**
   * The field is typed as PlayerViewItem, so the view declared as playviewitem_video must be that
   * class or a subclass. The generic findViewById result is cast to it on assignment in bind.
   */
  @NonNull
  public final PlayerViewItem playviewitemVideo;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView totalTime;

  public WidgetPlayerLayoutStandardControllerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView back, @NonNull LinearLayout bottomContainer,
      @NonNull ProgressBar bottomProgress, @NonNull TextView currTime, @NonNull ImageView ivPlay,
      @NonNull PlayerViewItem playviewitemVideo, @NonNull SeekBar seekBar,
      @NonNull LinearLayout topContainer, @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.back = back;
    this.bottomContainer = bottomContainer;
    this.bottomProgress = bottomProgress;
    this.currTime = currTime;
    this.ivPlay = ivPlay;
    this.playviewitemVideo = playviewitemVideo;
    this.seekBar = seekBar;
    this.topContainer = topContainer;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPlayerLayoutStandardControllerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This is the same as the three-argument form with a null parent and attachToParent false, so
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPlayerLayoutStandardControllerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the controller's root. With true it would return
    // parent, and bind would then look up IDs and cast from the parent instead.
    View root = inflater.inflate(R.layout.widget_player_layout_standard_controller, parent, false);
    // On this path parent must be non-null. It is @Nullable only for the detached case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPlayerLayoutStandardControllerBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order, so if several views are absent only the first one, starting with
    // back, appears in the exception.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_progress;
      ProgressBar bottomProgress = rootView.findViewById(id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.curr_time;
      TextView currTime = rootView.findViewById(id);
      if (currTime == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.playviewitem_video;
      PlayerViewItem playviewitemVideo = rootView.findViewById(id);
      if (playviewitemVideo == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = rootView.findViewById(id);
      if (totalTime == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups succeeded, and the root must be a
      // FrameLayout for the cast to succeed.
      return new WidgetPlayerLayoutStandardControllerBinding((FrameLayout) rootView, back,
          bottomContainer, bottomProgress, currTime, ivPlay, playviewitemVideo, seekBar,
          topContainer, totalTime);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. For example, a
    // missing seekBar is reported by a name ending in id/seekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
