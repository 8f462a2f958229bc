package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

/**
 * The class that represents the {@code dialog_house_help.xml} layout file.
 */
public final class DialogHouseHelpBinding implements ViewBinding {

  /** The root view of this layout. */
  @NonNull public final LinearLayout rootView;

  /** The inflated {@link ImageView} corresponding to the {@code iv_house_help_cancle} ID. */
  @NonNull public final ImageView ivHouseHelpCancle;

  /** The inflated {@link ImageView} corresponding to the {@code iv_house_help_confirm} ID. */
  @NonNull public final ImageView ivHouseHelpConfirm;

  public DialogHouseHelpBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView ivHouseHelpCancle,
      @NonNull ImageView ivHouseHelpConfirm) {
    this.rootView = rootView;
    this.ivHouseHelpCancle = ivHouseHelpCancle;
    this.ivHouseHelpConfirm = ivHouseHelpConfirm;
  }

  /** Binds a view hierarchy represented by {@code view} and returns it wrapped in this class. */
  @NonNull
  public static DialogHouseHelpBinding bind(@NonNull View view) {
    // id keeps the ID being searched, so the failure message below names the missing view.
    int id;
    missingId: {
      // Checked before iv_house_help_confirm. If both are missing, only this one is reported.
      id = R.id.iv_house_help_cancle;
      ImageView ivHouseHelpCancle = view.findViewById(id);
      if (ivHouseHelpCancle == null) {
        break missingId;
      }

      id = R.id.iv_house_help_confirm;
      ImageView ivHouseHelpConfirm = view.findViewById(id);
      if (ivHouseHelpConfirm == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Another type throws ClassCastException rather than the
      // missing-view exception.
      LinearLayout rootView = (LinearLayout) view;
      return new DialogHouseHelpBinding(rootView, ivHouseHelpCancle, ivHouseHelpConfirm);
    }
    // Reached only through break, after a lookup returned null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Inflates and binds a layout identical to the view hierarchy of {@link this}. */
  @NonNull
  public static DialogHouseHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates, binds, and attaches the inflated hierarchy if {@code toAttach} is true. */
  @NonNull
  public static DialogHouseHelpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean toAttach) {
    // Parent is used only for layout params here. Attaching is left to the check below.
    View root = inflater.inflate(R.layout.dialog_house_help, parent, false);
    if (toAttach) {
      // parent must be non-null when toAttach is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
