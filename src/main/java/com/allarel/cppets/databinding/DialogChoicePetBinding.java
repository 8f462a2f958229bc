package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

/**
 * The class that represents the {@code dialog_choice_pet.xml} layout file.
 */
public final class DialogChoicePetBinding implements ViewBinding {

  /** The root view of this layout. */
  @NonNull public final ConstraintLayout rootView;

  /** The inflated {@link RecyclerView} corresponding to the {@code rv_pet} ID. */
  @NonNull public final RecyclerView rvPet;

  /** The inflated {@link SeekBar} corresponding to the {@code sb_rv} ID. */
  @NonNull public final SeekBar sbRv;

  /** The inflated {@link TextView} corresponding to the {@code tv_choice_cancel} ID. */
  @NonNull public final TextView tvChoiceCancel;

  /** The inflated {@link TextView} corresponding to the {@code tv_dialog_title} ID. */
  @NonNull public final TextView tvDialogTitle;

  /**
   * Every argument is stored as given and never checked for null. A direct call therefore skips
   * the missing-view check that bind performs.
   */
  public DialogChoicePetBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPet,
      @NonNull SeekBar sbRv,
      @NonNull TextView tvChoiceCancel,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.rvPet = rvPet;
    this.sbRv = sbRv;
    this.tvChoiceCancel = tvChoiceCancel;
    this.tvDialogTitle = tvDialogTitle;
  }

  /** Binds a view hierarchy represented by {@code view} and returns it wrapped in this class. */
  @NonNull
  public static DialogChoicePetBinding bind(@NonNull View view) {
    // id always holds the ID being looked up, so a failed lookup reports exactly that view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first missing view. Only that one is reported,
      // even if later views are missing too.
      id = R.id.rv_pet;
      RecyclerView rvPet = view.findViewById(id);
      if (rvPet == null) {
        break missingId;
      }

      id = R.id.sb_rv;
      SeekBar sbRv = view.findViewById(id);
      if (sbRv == null) {
        break missingId;
      }

      id = R.id.tv_choice_cancel;
      TextView tvChoiceCancel = view.findViewById(id);
      if (tvChoiceCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = view.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. Any other root type throws ClassCastException
      // here, not the missing-view exception.
      ConstraintLayout rootView = (ConstraintLayout) view;
      return new DialogChoicePetBinding(rootView, rvPet, sbRv, tvChoiceCancel, tvDialogTitle);
    }
    // Reached only through break. getResourceName turns the numeric ID into a readable name for
    // the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Inflates and binds a layout identical to the view hierarchy of {@link this}. */
  @NonNull
  public static DialogChoicePetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates, binds, and attaches the inflated hierarchy if {@code toAttach} is true. */
  @NonNull
  public static DialogChoicePetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean toAttach) {
    // Passing parent while attachToRoot is false lets the inflater derive the root's layout params
    // from parent without attaching it.
    View root = inflater.inflate(R.layout.dialog_choice_pet, parent, false);
    if (toAttach) {
      // parent must be non-null when toAttach is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
