/*
 * Binds the pet show action row layout, whose root is a ConstraintLayout, to an action name, a
 * duration text, an edit icon with its label, and one more child. bind checks the five looked-up
 * children in order and fails on the first absent one. clBg is not looked up but taken from the
 * root, so rootView and clBg always name the same object.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class LayoutPetShowActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionName;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final ImageView editImg;

  @NonNull
  public final TextView editTxt;

  @NonNull
  public final Guideline gl;

  public LayoutPetShowActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionName, @NonNull ConstraintLayout clBg, @NonNull TextView durationTv,
      @NonNull ImageView editImg, @NonNull TextView editTxt, @NonNull Guideline gl) {
    this.rootView = rootView;
    this.actionName = actionName;
    this.clBg = clBg;
    this.durationTv = durationTv;
    this.editImg = editImg;
    this.editTxt = editTxt;
    this.gl = gl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPetShowActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPetShowActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the inflater never attaches. addView below does, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_pet_show_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPetShowActionBinding bind(@NonNull View rootView) {
    // On the first missing view, the block is left with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.action_name;
      TextView actionName = rootView.findViewById(id);
      if (actionName == null) {
        break missingId;
      }

      // clBg comes from a cast of the root, not a lookup, so id is left unchanged and this step
      // cannot break out. A root that is not a ConstraintLayout throws ClassCastException here,
      // after action_name was already found.
      ConstraintLayout clBg = (ConstraintLayout) rootView;

      id = R.id.duration_tv;
      TextView durationTv = rootView.findViewById(id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.edit_img;
      // The assignment casts whatever view carries edit_img to ImageView, so a view of another
      // class throws ClassCastException rather than being reported as missing.
      ImageView editImg = rootView.findViewById(id);
      if (editImg == null) {
        break missingId;
      }

      id = R.id.edit_txt;
      TextView editTxt = rootView.findViewById(id);
      if (editTxt == null) {
        break missingId;
      }

      id = R.id.gl;
      Guideline gl = rootView.findViewById(id);
      if (gl == null) {
        break missingId;
      }

      return new LayoutPetShowActionBinding((ConstraintLayout) rootView, actionName, clBg,
          durationTv, editImg, editTxt, gl);
    }
    // For example, if only duration_tv is absent, action_name passed and clBg came from the root.
    // id still holds R.id.duration_tv, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
