/*
 * Binds the pet show progress layout: cover area, play and pause icons, time labels, two pet
 * avatar slots each with close and switch icons and an action list, and two add icons. Every
 * inflate path ends in bind, which looks up twenty-five children by id in the constructor's
 * parameter order. It returns a holder only when all twenty-five exist. Four children are typed
 * only as View, so any widget with those ids is accepted; the rest must match their field class.
 * The first missing id stops the chain and is reported by resource name.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.module.petshow.edit.view.HsView;
import com.allarel.cppets.R;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;

public final class LayoutPetShowProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView addView1;

  @NonNull
  public final ImageView addView2;

  /**
   * Typed as plain View, so the layout may use any widget class for center_line without failing
   * the cast in bind.
   */
  @NonNull
  public final View centerLine;

  @NonNull
  public final ConstraintLayout controllerCl;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final ConstraintLayout coverLayout;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final View endView;

  /**
   * Held as a plain View, not a constraint Guideline, so bind does not depend on the class of the
   * view with this id.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final HsView hs;

  @NonNull
  public final ImageView pauseImg;

  @NonNull
  public final LinearLayout pet1ActionLayout;

  @NonNull
  public final LinearLayout pet2ActionLayout;

  /**
   * The lookup casts to this circular image class, so a plain ImageView carrying pet_img_1 would
   * throw ClassCastException.
   */
  @NonNull
  public final CircleImageView petImg1;

  @NonNull
  public final ImageView petImg1Close;

  @NonNull
  public final ImageView petImg1Switch;

  @NonNull
  public final CircleImageView petImg2;

  @NonNull
  public final ImageView petImg2Close;

  @NonNull
  public final ImageView petImg2Switch;

  @NonNull
  public final ImageView playImg;

  @NonNull
  public final TextView replace;

  @NonNull
  public final TextView setCoverTv;

  @NonNull
  public final LinearLayout timeLl;

  @NonNull
  public final View timeReplaceView;

  @NonNull
  public final TextView timeTv;

  /**
   * Parameter order matches the bind call exactly. Many parameters share the ImageView or View
   * type, so swapping two of the same type still compiles but binds the wrong widget.
   */
  public LayoutPetShowProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addView1, @NonNull ImageView addView2, @NonNull View centerLine,
      @NonNull ConstraintLayout controllerCl, @NonNull ImageView coverIv,
      @NonNull ConstraintLayout coverLayout, @NonNull TextView endTimeTv, @NonNull View endView,
      @NonNull View guideline, @NonNull HsView hs, @NonNull ImageView pauseImg,
      @NonNull LinearLayout pet1ActionLayout, @NonNull LinearLayout pet2ActionLayout,
      @NonNull CircleImageView petImg1, @NonNull ImageView petImg1Close,
      @NonNull ImageView petImg1Switch, @NonNull CircleImageView petImg2,
      @NonNull ImageView petImg2Close, @NonNull ImageView petImg2Switch,
      @NonNull ImageView playImg, @NonNull TextView replace, @NonNull TextView setCoverTv,
      @NonNull LinearLayout timeLl, @NonNull View timeReplaceView, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.addView1 = addView1;
    this.addView2 = addView2;
    this.centerLine = centerLine;
    this.controllerCl = controllerCl;
    this.coverIv = coverIv;
    this.coverLayout = coverLayout;
    this.endTimeTv = endTimeTv;
    this.endView = endView;
    this.guideline = guideline;
    this.hs = hs;
    this.pauseImg = pauseImg;
    this.pet1ActionLayout = pet1ActionLayout;
    this.pet2ActionLayout = pet2ActionLayout;
    this.petImg1 = petImg1;
    this.petImg1Close = petImg1Close;
    this.petImg1Switch = petImg1Switch;
    this.petImg2 = petImg2;
    this.petImg2Close = petImg2Close;
    this.petImg2Switch = petImg2Switch;
    this.playImg = playImg;
    this.replace = replace;
    this.setCoverTv = setCoverTv;
    this.timeLl = timeLl;
    this.timeReplaceView = timeReplaceView;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPetShowProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPetShowProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the layout root. Attaching is left to addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pet_show_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPetShowProgressBinding bind(@NonNull View rootView) {
    // On the first missing view, the block is left with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in the constructor's parameter order, alphabetical by field name. New children
      // should keep that order so the reported id stays the first missing one.
      id = R.id.addView1;
      ImageView addView1 = rootView.findViewById(id);
      if (addView1 == null) {
        break missingId;
      }

      id = R.id.addView2;
      ImageView addView2 = rootView.findViewById(id);
      if (addView2 == null) {
        break missingId;
      }

      id = R.id.center_line;
      // Typed View, so this step only checks that center_line exists, not its class.
      View centerLine = rootView.findViewById(id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.controller_cl;
      ConstraintLayout controllerCl = rootView.findViewById(id);
      if (controllerCl == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      ImageView coverIv = rootView.findViewById(id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.cover_layout;
      ConstraintLayout coverLayout = rootView.findViewById(id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.end_time_tv;
      TextView endTimeTv = rootView.findViewById(id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.end_view;
      View endView = rootView.findViewById(id);
      if (endView == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hs;
      HsView hs = rootView.findViewById(id);
      if (hs == null) {
        break missingId;
      }

      id = R.id.pause_img;
      ImageView pauseImg = rootView.findViewById(id);
      if (pauseImg == null) {
        break missingId;
      }

      id = R.id.pet_1_action_layout;
      LinearLayout pet1ActionLayout = rootView.findViewById(id);
      if (pet1ActionLayout == null) {
        break missingId;
      }

      id = R.id.pet_2_action_layout;
      LinearLayout pet2ActionLayout = rootView.findViewById(id);
      if (pet2ActionLayout == null) {
        break missingId;
      }

      id = R.id.pet_img_1;
      // The assignment casts to CircleImageView. A view of another class with pet_img_1 throws
      // ClassCastException, not the missing-view NullPointerException.
      CircleImageView petImg1 = rootView.findViewById(id);
      if (petImg1 == null) {
        break missingId;
      }

      id = R.id.pet_img_1_close;
      ImageView petImg1Close = rootView.findViewById(id);
      if (petImg1Close == null) {
        break missingId;
      }

      id = R.id.pet_img_1_switch;
      ImageView petImg1Switch = rootView.findViewById(id);
      if (petImg1Switch == null) {
        break missingId;
      }

      id = R.id.pet_img_2;
      CircleImageView petImg2 = rootView.findViewById(id);
      if (petImg2 == null) {
        break missingId;
      }

      id = R.id.pet_img_2_close;
      ImageView petImg2Close = rootView.findViewById(id);
      if (petImg2Close == null) {
        break missingId;
      }

      id = R.id.pet_img_2_switch;
      ImageView petImg2Switch = rootView.findViewById(id);
      if (petImg2Switch == null) {
        break missingId;
      }

      id = R.id.play_img;
      ImageView playImg = rootView.findViewById(id);
      if (playImg == null) {
        break missingId;
      }

      id = R.id.replace;
      TextView replace = rootView.findViewById(id);
      if (replace == null) {
        break missingId;
      }

      id = R.id.set_cover_tv;
      TextView setCoverTv = rootView.findViewById(id);
      if (setCoverTv == null) {
        break missingId;
      }

      id = R.id.time_ll;
      LinearLayout timeLl = rootView.findViewById(id);
      if (timeLl == null) {
        break missingId;
      }

      id = R.id.time_replace_view;
      View timeReplaceView = rootView.findViewById(id);
      if (timeReplaceView == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // All twenty-five children exist at this point. Only the root cast can still fail, when the
      // root is not a ConstraintLayout.
      return new LayoutPetShowProgressBinding((ConstraintLayout) rootView, addView1, addView2,
          centerLine, controllerCl, coverIv, coverLayout, endTimeTv, endView, guideline, hs,
          pauseImg, pet1ActionLayout, pet2ActionLayout, petImg1, petImg1Close, petImg1Switch,
          petImg2, petImg2Close, petImg2Switch, playImg, replace, setCoverTv, timeLl,
          timeReplaceView, timeTv);
    }
    // For example, if only time_tv is absent, the twenty-four earlier lookups succeed and id stays
    // R.id.time_tv for the message. No partly built holder escapes, because one is created only on
    // the success path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
