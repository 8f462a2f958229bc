/*
 * Wraps the single-choice confirm dialog layout, exposing a checkbox, title and tip texts, cancel
 * and save texts, and two plain views as final fields. The inflate overloads build
 * R.layout.dialog_single_choice_confirm and delegate to bind. bind checks the seven child IDs in
 * order and returns a binding rooted at a ConstraintLayout, or throws a NullPointerException
 * carrying the resource name of the first absent ID.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class DialogSingleChoiceConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSingle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChoiceTip;

  @NonNull
  public final TextView tvChoiceTitle;

  @NonNull
  public final TextView tvSave;

  /**
   * vBottom and vLine are typed as plain View, so any view class can carry these IDs without a
   * cast failure.
   */
  @NonNull
  public final View vBottom;

  @NonNull
  public final View vLine;

  /**
   * Assigns fields only and does not verify them; bind is the path that guarantees every argument
   * was found.
   */
  public DialogSingleChoiceConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSingle, @NonNull TextView tvCancel, @NonNull TextView tvChoiceTip,
      @NonNull TextView tvChoiceTitle, @NonNull TextView tvSave, @NonNull View vBottom,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.cbSingle = cbSingle;
    this.tvCancel = tvCancel;
    this.tvChoiceTip = tvChoiceTip;
    this.tvChoiceTitle = tvChoiceTitle;
    this.tvSave = tvSave;
    this.vBottom = vBottom;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleChoiceConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleChoiceConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; adding to it happens afterward through addView,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_single_choice_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleChoiceConfirmBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.cb_single;
      // The assignment casts the result to CheckBox, so a different widget with ID cb_single
      // throws ClassCastException here.
      CheckBox cbSingle = rootView.findViewById(id);
      if (cbSingle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_choice_tip;
      TextView tvChoiceTip = rootView.findViewById(id);
      if (tvChoiceTip == null) {
        break missingId;
      }

      id = R.id.tv_choice_title;
      TextView tvChoiceTitle = rootView.findViewById(id);
      if (tvChoiceTitle == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      // With View as the target type, this lookup can fail only because the ID is absent, never
      // through ClassCastException.
      View vBottom = rootView.findViewById(id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // All seven views were found; the root must itself be a ConstraintLayout, otherwise this
      // cast throws.
      return new DialogSingleChoiceConfirmBinding((ConstraintLayout) rootView, cbSingle, tvCancel,
          tvChoiceTip, tvChoiceTitle, tvSave, vBottom, vLine);
    }
    // Example: if tv_save is missing, the first four lookups pass, id is left at R.id.tv_save, and
    // the message ends in id/tv_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
