/*
 * Binds the dialog_pet_show_move_edit layout to typed fields. inflate creates the view tree and
 * hands its root to bind. bind looks up each of the 53 child IDs in a fixed order, casts each
 * match to its declared type and passes all of them with the cast root to the private constructor.
 * The first ID it cannot find stops the process with a NullPointerException naming that ID, so an
 * instance exists only when every lookup has succeeded, and each field is then non-null. The order
 * of the fields, constructor parameters and lookups is the same throughout, so adding a view means
 * changing all of them in step.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.AudioRecordingView;

import com.allarel.cppets.R;

/**
 * The class that represents the {@code dialog_pet_show_move_edit.xml} layout file.
 */
public final class DialogPetShowMoveEditBinding implements ViewBinding {
  /**
   * The layout's root, cast to ConstraintLayout in bind, so the root element of the XML must be
   * that class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView audioBubble;

  /**
   * Declared with the app's own AudioRecordingView type, so the view at this ID must be of that
   * class or bind's cast fails.
   */
  @NonNull
  public final AudioRecordingView audioRecorder;

  @NonNull
  public final ConstraintLayout bubbleControllerCl;

  @NonNull
  public final TextView bubbleTv;

  @NonNull
  public final ConstraintLayout clBubble;

  @NonNull
  public final ConstraintLayout clStop;

  @NonNull
  public final ConstraintLayout endPointCl;

  @NonNull
  public final ConstraintLayout endPointControllerCl;

  @NonNull
  public final ConstraintLayout endPointTipsCl;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final TextView enterTv;

  /**
   * The only EditText here; a view of another type at this ID would fail the cast in bind.
   */
  @NonNull
  public final EditText etBubble;

  @NonNull
  public final TextView etNumSize;

  @NonNull
  public final TextView jumpTv;

  /**
   * Bound as LinearLayout, so the layout must declare that class at this ID.
   */
  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final ConstraintLayout moveControllerCl;

  @NonNull
  public final TextView moveTv;

  @NonNull
  public final ImageView moveTvRectangle;

  @NonNull
  public final TextView petShowBottomTv;

  @NonNull
  public final ImageView petShowBottomTvRectangle;

  @NonNull
  public final TextView petShowEndPointBottomTv;

  @NonNull
  public final ImageView petShowEndPointBottomTvRectangle;

  @NonNull
  public final TextView petShowEndPointLeftWallTv;

  @NonNull
  public final ImageView petShowEndPointLeftWallTvRectangle;

  @NonNull
  public final TextView petShowEndPointRange1Tv;

  @NonNull
  public final TextView petShowEndPointRange2Tv;

  @NonNull
  public final TextView petShowEndPointRange3Tv;

  @NonNull
  public final TextView petShowEndPointRange4Tv;

  @NonNull
  public final TextView petShowEndPointRange5Tv;

  @NonNull
  public final TextView petShowEndPointRightWallTv;

  @NonNull
  public final ImageView petShowEndPointRightWallTvRectangle;

  @NonNull
  public final TextView petShowEndPointTopTv;

  @NonNull
  public final ImageView petShowEndPointTopTvRectangle;

  @NonNull
  public final TextView petShowLeftWallTv;

  @NonNull
  public final ImageView petShowLeftWallTvRectangle;

  @NonNull
  public final TextView petShowRange1Tv;

  @NonNull
  public final TextView petShowRange2Tv;

  @NonNull
  public final TextView petShowRange3Tv;

  @NonNull
  public final TextView petShowRange4Tv;

  @NonNull
  public final TextView petShowRange5Tv;

  @NonNull
  public final TextView petShowRightWallTv;

  @NonNull
  public final ImageView petShowRightWallTvRectangle;

  @NonNull
  public final TextView petShowSecondsTv;

  @NonNull
  public final TextView petShowTopTv;

  @NonNull
  public final ImageView petShowTopTvRectangle;

  @NonNull
  public final TextView recordAgain;

  @NonNull
  public final TextView recorderTime;

  @NonNull
  public final TextView removeOrCancelTv;

  /**
   * Bound as SeekBar, so the view at this ID must be a SeekBar or a subclass of it.
   */
  @NonNull
  public final SeekBar sbRv;

  @NonNull
  public final ConstraintLayout startPointControllerCl;

  @NonNull
  public final TextView stopTv;

  @NonNull
  public final TextView textBubble;

  @NonNull
  public final TextView wallWalkTv;

  /**
   * Private, so bind is the only way in, and it calls this only after every lookup has found its
   * view.
   */
  private DialogPetShowMoveEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audioBubble,
      @NonNull AudioRecordingView audioRecorder,
      @NonNull ConstraintLayout bubbleControllerCl,
      @NonNull TextView bubbleTv,
      @NonNull ConstraintLayout clBubble,
      @NonNull ConstraintLayout clStop,
      @NonNull ConstraintLayout endPointCl,
      @NonNull ConstraintLayout endPointControllerCl,
      @NonNull ConstraintLayout endPointTipsCl,
      @NonNull TextView endTimeTv,
      @NonNull TextView enterTv,
      @NonNull EditText etBubble,
      @NonNull TextView etNumSize,
      @NonNull TextView jumpTv,
      @NonNull LinearLayout llAudio,
      @NonNull ConstraintLayout moveControllerCl,
      @NonNull TextView moveTv,
      @NonNull ImageView moveTvRectangle,
      @NonNull TextView petShowBottomTv,
      @NonNull ImageView petShowBottomTvRectangle,
      @NonNull TextView petShowEndPointBottomTv,
      @NonNull ImageView petShowEndPointBottomTvRectangle,
      @NonNull TextView petShowEndPointLeftWallTv,
      @NonNull ImageView petShowEndPointLeftWallTvRectangle,
      @NonNull TextView petShowEndPointRange1Tv,
      @NonNull TextView petShowEndPointRange2Tv,
      @NonNull TextView petShowEndPointRange3Tv,
      @NonNull TextView petShowEndPointRange4Tv,
      @NonNull TextView petShowEndPointRange5Tv,
      @NonNull TextView petShowEndPointRightWallTv,
      @NonNull ImageView petShowEndPointRightWallTvRectangle,
      @NonNull TextView petShowEndPointTopTv,
      @NonNull ImageView petShowEndPointTopTvRectangle,
      @NonNull TextView petShowLeftWallTv,
      @NonNull ImageView petShowLeftWallTvRectangle,
      @NonNull TextView petShowRange1Tv,
      @NonNull TextView petShowRange2Tv,
      @NonNull TextView petShowRange3Tv,
      @NonNull TextView petShowRange4Tv,
      @NonNull TextView petShowRange5Tv,
      @NonNull TextView petShowRightWallTv,
      @NonNull ImageView petShowRightWallTvRectangle,
      @NonNull TextView petShowSecondsTv,
      @NonNull TextView petShowTopTv,
      @NonNull ImageView petShowTopTvRectangle,
      @NonNull TextView recordAgain,
      @NonNull TextView recorderTime,
      @NonNull TextView removeOrCancelTv,
      @NonNull SeekBar sbRv,
      @NonNull ConstraintLayout startPointControllerCl,
      @NonNull TextView stopTv,
      @NonNull TextView textBubble,
      @NonNull TextView wallWalkTv) {
    this.rootView = rootView;
    this.audioBubble = audioBubble;
    this.audioRecorder = audioRecorder;
    this.bubbleControllerCl = bubbleControllerCl;
    this.bubbleTv = bubbleTv;
    this.clBubble = clBubble;
    this.clStop = clStop;
    this.endPointCl = endPointCl;
    this.endPointControllerCl = endPointControllerCl;
    this.endPointTipsCl = endPointTipsCl;
    this.endTimeTv = endTimeTv;
    this.enterTv = enterTv;
    this.etBubble = etBubble;
    this.etNumSize = etNumSize;
    this.jumpTv = jumpTv;
    this.llAudio = llAudio;
    this.moveControllerCl = moveControllerCl;
    this.moveTv = moveTv;
    this.moveTvRectangle = moveTvRectangle;
    this.petShowBottomTv = petShowBottomTv;
    this.petShowBottomTvRectangle = petShowBottomTvRectangle;
    this.petShowEndPointBottomTv = petShowEndPointBottomTv;
    this.petShowEndPointBottomTvRectangle = petShowEndPointBottomTvRectangle;
    this.petShowEndPointLeftWallTv = petShowEndPointLeftWallTv;
    this.petShowEndPointLeftWallTvRectangle = petShowEndPointLeftWallTvRectangle;
    this.petShowEndPointRange1Tv = petShowEndPointRange1Tv;
    this.petShowEndPointRange2Tv = petShowEndPointRange2Tv;
    this.petShowEndPointRange3Tv = petShowEndPointRange3Tv;
    this.petShowEndPointRange4Tv = petShowEndPointRange4Tv;
    this.petShowEndPointRange5Tv = petShowEndPointRange5Tv;
    this.petShowEndPointRightWallTv = petShowEndPointRightWallTv;
    this.petShowEndPointRightWallTvRectangle = petShowEndPointRightWallTvRectangle;
    this.petShowEndPointTopTv = petShowEndPointTopTv;
    this.petShowEndPointTopTvRectangle = petShowEndPointTopTvRectangle;
    this.petShowLeftWallTv = petShowLeftWallTv;
    this.petShowLeftWallTvRectangle = petShowLeftWallTvRectangle;
    this.petShowRange1Tv = petShowRange1Tv;
    this.petShowRange2Tv = petShowRange2Tv;
    this.petShowRange3Tv = petShowRange3Tv;
    this.petShowRange4Tv = petShowRange4Tv;
    this.petShowRange5Tv = petShowRange5Tv;
    this.petShowRightWallTv = petShowRightWallTv;
    this.petShowRightWallTvRectangle = petShowRightWallTvRectangle;
    this.petShowSecondsTv = petShowSecondsTv;
    this.petShowTopTv = petShowTopTv;
    this.petShowTopTvRectangle = petShowTopTvRectangle;
    this.recordAgain = recordAgain;
    this.recorderTime = recorderTime;
    this.removeOrCancelTv = removeOrCancelTv;
    this.sbRv = sbRv;
    this.startPointControllerCl = startPointControllerCl;
    this.stopTv = stopTv;
    this.textBubble = textBubble;
    this.wallWalkTv = wallWalkTv;
  }

  /**
   * Returns the same root instance that bind received, not a copy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes in XML get no params object until the root is
   * added somewhere.
   */
  @NonNull
  public static DialogPetShowMoveEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPetShowMoveEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned root is the layout's root rather than the
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.dialog_pet_show_move_edit, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws; the params from
      // inflating against the parent are used here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPetShowMoveEditBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the ID whose lookup
    // failed.
    int id;
    // Any break leaves this block before the return and falls through to the throw below.
    missingId: {
      id = R.id.audio_bubble;
      // findViewById also checks the root itself and searches the whole subtree. If an ID appears
      // twice, the first match found is bound.
      TextView audioBubble = (TextView) rootView.findViewById(id);
      if (audioBubble == null) {
        break missingId;
      }

      id = R.id.audio_recorder;
      // A view of the wrong class at this ID throws ClassCastException here, not the missing-view
      // error below.
      AudioRecordingView audioRecorder = (AudioRecordingView) rootView.findViewById(id);
      if (audioRecorder == null) {
        break missingId;
      }

      id = R.id.bubble_controller_cl;
      ConstraintLayout bubbleControllerCl = (ConstraintLayout) rootView.findViewById(id);
      if (bubbleControllerCl == null) {
        break missingId;
      }

      id = R.id.bubble_tv;
      TextView bubbleTv = (TextView) rootView.findViewById(id);
      if (bubbleTv == null) {
        break missingId;
      }

      id = R.id.cl_bubble;
      ConstraintLayout clBubble = (ConstraintLayout) rootView.findViewById(id);
      if (clBubble == null) {
        break missingId;
      }

      id = R.id.cl_stop;
      ConstraintLayout clStop = (ConstraintLayout) rootView.findViewById(id);
      if (clStop == null) {
        break missingId;
      }

      id = R.id.end_point_cl;
      ConstraintLayout endPointCl = (ConstraintLayout) rootView.findViewById(id);
      if (endPointCl == null) {
        break missingId;
      }

      id = R.id.end_point_controller_cl;
      ConstraintLayout endPointControllerCl = (ConstraintLayout) rootView.findViewById(id);
      if (endPointControllerCl == null) {
        break missingId;
      }

      id = R.id.end_point_tips_cl;
      ConstraintLayout endPointTipsCl = (ConstraintLayout) rootView.findViewById(id);
      if (endPointTipsCl == null) {
        break missingId;
      }

      id = R.id.end_time_tv;
      TextView endTimeTv = (TextView) rootView.findViewById(id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.enter_tv;
      TextView enterTv = (TextView) rootView.findViewById(id);
      if (enterTv == null) {
        break missingId;
      }

      id = R.id.et_bubble;
      // The cast requires an EditText or a subclass of it.
      EditText etBubble = (EditText) rootView.findViewById(id);
      if (etBubble == null) {
        break missingId;
      }

      id = R.id.et_num_size;
      TextView etNumSize = (TextView) rootView.findViewById(id);
      if (etNumSize == null) {
        break missingId;
      }

      id = R.id.jump_tv;
      TextView jumpTv = (TextView) rootView.findViewById(id);
      if (jumpTv == null) {
        break missingId;
      }

      id = R.id.ll_audio;
      // The cast requires a LinearLayout or a subclass of it.
      LinearLayout llAudio = (LinearLayout) rootView.findViewById(id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.move_controller_cl;
      ConstraintLayout moveControllerCl = (ConstraintLayout) rootView.findViewById(id);
      if (moveControllerCl == null) {
        break missingId;
      }

      id = R.id.move_tv;
      TextView moveTv = (TextView) rootView.findViewById(id);
      if (moveTv == null) {
        break missingId;
      }

      id = R.id.move_tv_rectangle;
      ImageView moveTvRectangle = (ImageView) rootView.findViewById(id);
      if (moveTvRectangle == null) {
        break missingId;
      }

      id = R.id.pet_show_bottom_tv;
      TextView petShowBottomTv = (TextView) rootView.findViewById(id);
      if (petShowBottomTv == null) {
        break missingId;
      }

      id = R.id.pet_show_bottom_tv_rectangle;
      ImageView petShowBottomTvRectangle = (ImageView) rootView.findViewById(id);
      if (petShowBottomTvRectangle == null) {
        break missingId;
      }

      id = R.id.pet_show_end_point_bottom_tv;
      TextView petShowEndPointBottomTv = (TextView) rootView.findViewById(id);
      if (petShowEndPointBottomTv == null) {
        break missingId;
      }

      id = R.id.pet_show_end_point_bottom_tv_rectangle;
      ImageView petShowEndPointBottomTvRectangle = (ImageView) rootView.findViewById(id);
      if (petShowEndPointBottomTvRectangle == null) {
        break missingId;
      }

      id = R.id.pet_show_end_point_left_wall_tv;
      TextView petShowEndPointLeftWallTv = (TextView) rootView.findViewById(id);
      if (petShowEndPointLeftWallTv == null) {
        break missingId;
      }

      id = R.id.pet_show_end_point_left_wall_tv_rectangle;
      ImageView petShowEndPointLeftWallTvRectangle = (ImageView) rootView.findViewById(id);
      if (petShowEndPointLeftWallTvRectangle == null) {
        break missingId;
      }

      // The five numbered range lookups run in order, so when several are missing, the error names
      // the lowest-numbered one.
      id = R.id.pet_show_end_point_range1_tv;
      TextView petShowEndPointRange1Tv = (TextView) rootView.findViewById(id);
      if (petShowEndPointRange1Tv == null) {
        break missingId;
      }

      id = R.id.pet_show_end_point_range2_tv;
      TextView petShowEndPointRange2Tv = (TextView) rootView.findViewById(id);
      if (petShowEndPointRange2Tv == null) {
        break missingId;
      }

      id = R.id.pet_show_end_point_range3_tv;
      TextView petShowEndPointRange3Tv = (TextView) rootView.findViewById(id);
      if (petShowEndPointRange3Tv == null) {
        break missingId;
      }

      id = R.id.pet_show_end_point_range4_tv;
      TextView petShowEndPointRange4Tv = (TextView) rootView.findViewById(id);
      if (petShowEndPointRange4Tv == null) {
        break missingId;
      }

      id = R.id.pet_show_end_point_range5_tv;
      TextView petShowEndPointRange5Tv = (TextView) rootView.findViewById(id);
      if (petShowEndPointRange5Tv == null) {
        break missingId;
      }

      id = R.id.pet_show_end_point_right_wall_tv;
      TextView petShowEndPointRightWallTv = (TextView) rootView.findViewById(id);
      if (petShowEndPointRightWallTv == null) {
        break missingId;
      }

      id = R.id.pet_show_end_point_right_wall_tv_rectangle;
      ImageView petShowEndPointRightWallTvRectangle = (ImageView) rootView.findViewById(id);
      if (petShowEndPointRightWallTvRectangle == null) {
        break missingId;
      }

      id = R.id.pet_show_end_point_top_tv;
      TextView petShowEndPointTopTv = (TextView) rootView.findViewById(id);
      if (petShowEndPointTopTv == null) {
        break missingId;
      }

      id = R.id.pet_show_end_point_top_tv_rectangle;
      ImageView petShowEndPointTopTvRectangle = (ImageView) rootView.findViewById(id);
      if (petShowEndPointTopTvRectangle == null) {
        break missingId;
      }

      id = R.id.pet_show_left_wall_tv;
      TextView petShowLeftWallTv = (TextView) rootView.findViewById(id);
      if (petShowLeftWallTv == null) {
        break missingId;
      }

      id = R.id.pet_show_left_wall_tv_rectangle;
      ImageView petShowLeftWallTvRectangle = (ImageView) rootView.findViewById(id);
      if (petShowLeftWallTvRectangle == null) {
        break missingId;
      }

      // The second group of numbered range views follows the same order rule as the first.
      id = R.id.pet_show_range1_tv;
      TextView petShowRange1Tv = (TextView) rootView.findViewById(id);
      if (petShowRange1Tv == null) {
        break missingId;
      }

      id = R.id.pet_show_range2_tv;
      TextView petShowRange2Tv = (TextView) rootView.findViewById(id);
      if (petShowRange2Tv == null) {
        break missingId;
      }

      id = R.id.pet_show_range3_tv;
      TextView petShowRange3Tv = (TextView) rootView.findViewById(id);
      if (petShowRange3Tv == null) {
        break missingId;
      }

      id = R.id.pet_show_range4_tv;
      TextView petShowRange4Tv = (TextView) rootView.findViewById(id);
      if (petShowRange4Tv == null) {
        break missingId;
      }

      id = R.id.pet_show_range5_tv;
      TextView petShowRange5Tv = (TextView) rootView.findViewById(id);
      if (petShowRange5Tv == null) {
        break missingId;
      }

      id = R.id.pet_show_right_wall_tv;
      TextView petShowRightWallTv = (TextView) rootView.findViewById(id);
      if (petShowRightWallTv == null) {
        break missingId;
      }

      id = R.id.pet_show_right_wall_tv_rectangle;
      ImageView petShowRightWallTvRectangle = (ImageView) rootView.findViewById(id);
      if (petShowRightWallTvRectangle == null) {
        break missingId;
      }

      id = R.id.pet_show_seconds_tv;
      TextView petShowSecondsTv = (TextView) rootView.findViewById(id);
      if (petShowSecondsTv == null) {
        break missingId;
      }

      id = R.id.pet_show_top_tv;
      TextView petShowTopTv = (TextView) rootView.findViewById(id);
      if (petShowTopTv == null) {
        break missingId;
      }

      id = R.id.pet_show_top_tv_rectangle;
      ImageView petShowTopTvRectangle = (ImageView) rootView.findViewById(id);
      if (petShowTopTvRectangle == null) {
        break missingId;
      }

      id = R.id.record_again;
      TextView recordAgain = (TextView) rootView.findViewById(id);
      if (recordAgain == null) {
        break missingId;
      }

      id = R.id.recorder_time;
      TextView recorderTime = (TextView) rootView.findViewById(id);
      if (recorderTime == null) {
        break missingId;
      }

      id = R.id.remove_or_cancel_tv;
      TextView removeOrCancelTv = (TextView) rootView.findViewById(id);
      if (removeOrCancelTv == null) {
        break missingId;
      }

      id = R.id.sb_rv;
      // The cast requires a SeekBar or a subclass of it.
      SeekBar sbRv = (SeekBar) rootView.findViewById(id);
      if (sbRv == null) {
        break missingId;
      }

      id = R.id.start_point_controller_cl;
      ConstraintLayout startPointControllerCl = (ConstraintLayout) rootView.findViewById(id);
      if (startPointControllerCl == null) {
        break missingId;
      }

      id = R.id.stop_tv;
      TextView stopTv = (TextView) rootView.findViewById(id);
      if (stopTv == null) {
        break missingId;
      }

      id = R.id.text_bubble;
      TextView textBubble = (TextView) rootView.findViewById(id);
      if (textBubble == null) {
        break missingId;
      }

      id = R.id.wall_walk_tv;
      TextView wallWalkTv = (TextView) rootView.findViewById(id);
      if (wallWalkTv == null) {
        break missingId;
      }

      // Reached only when every lookup above has found its view. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogPetShowMoveEditBinding((ConstraintLayout) rootView,
          audioBubble,
          audioRecorder,
          bubbleControllerCl,
          bubbleTv,
          clBubble,
          clStop,
          endPointCl,
          endPointControllerCl,
          endPointTipsCl,
          endTimeTv,
          enterTv,
          etBubble,
          etNumSize,
          jumpTv,
          llAudio,
          moveControllerCl,
          moveTv,
          moveTvRectangle,
          petShowBottomTv,
          petShowBottomTvRectangle,
          petShowEndPointBottomTv,
          petShowEndPointBottomTvRectangle,
          petShowEndPointLeftWallTv,
          petShowEndPointLeftWallTvRectangle,
          petShowEndPointRange1Tv,
          petShowEndPointRange2Tv,
          petShowEndPointRange3Tv,
          petShowEndPointRange4Tv,
          petShowEndPointRange5Tv,
          petShowEndPointRightWallTv,
          petShowEndPointRightWallTvRectangle,
          petShowEndPointTopTv,
          petShowEndPointTopTvRectangle,
          petShowLeftWallTv,
          petShowLeftWallTvRectangle,
          petShowRange1Tv,
          petShowRange2Tv,
          petShowRange3Tv,
          petShowRange4Tv,
          petShowRange5Tv,
          petShowRightWallTv,
          petShowRightWallTvRectangle,
          petShowSecondsTv,
          petShowTopTv,
          petShowTopTvRectangle,
          recordAgain,
          recorderTime,
          removeOrCancelTv,
          sbRv,
          startPointControllerCl,
          stopTv,
          textBubble,
          wallWalkTv);
    }
    // getResourceName gives the full name in package:type/entry form, so the message identifies
    // the ID in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported; later lookups never run, so more views may be
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
