package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

/**
 * The class that represents the {@code dialog_diy_pet_operation.xml} layout file.
 */
public final class DialogDiyPetOperationBinding implements ViewBinding {

  /** The root view of this layout. */
  @NonNull public final LinearLayout rootView;

  /** The inflated {@link TextView} corresponding to the {@code diy_operation_cancel} ID. */
  @NonNull public final TextView diyOperationCancel;

  /** The inflated {@link TextView} corresponding to the {@code diy_operation_give_up} ID. */
  @NonNull public final TextView diyOperationGiveUp;

  /** The inflated {@link TextView} corresponding to the {@code diy_operation_rename} ID. */
  @NonNull public final TextView diyOperationRename;

  public DialogDiyPetOperationBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView diyOperationCancel,
      @NonNull TextView diyOperationGiveUp,
      @NonNull TextView diyOperationRename) {
    this.rootView = rootView;
    this.diyOperationCancel = diyOperationCancel;
    this.diyOperationGiveUp = diyOperationGiveUp;
    this.diyOperationRename = diyOperationRename;
  }

  /** Binds a view hierarchy represented by {@code view} and returns it wrapped in this class. */
  @NonNull
  public static DialogDiyPetOperationBinding bind(@NonNull View view) {
    // id tracks the lookup in progress so the message below can name the view that was not found.
    int id;
    missingId: {
      // Views are checked in field order. The first missing one ends the block, so a layout
      // lacking several views reports only the first.
      id = R.id.diy_operation_cancel;
      TextView diyOperationCancel = view.findViewById(id);
      if (diyOperationCancel == null) {
        break missingId;
      }

      id = R.id.diy_operation_give_up;
      TextView diyOperationGiveUp = view.findViewById(id);
      if (diyOperationGiveUp == null) {
        break missingId;
      }

      id = R.id.diy_operation_rename;
      TextView diyOperationRename = view.findViewById(id);
      if (diyOperationRename == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Another root type throws ClassCastException, not the
      // missing-view exception.
      LinearLayout rootView = (LinearLayout) view;
      return new DialogDiyPetOperationBinding(rootView, diyOperationCancel, diyOperationGiveUp,
          diyOperationRename);
    }
    // Reached only through break. The resource name makes the message readable instead of a raw
    // integer ID.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Inflates and binds a layout identical to the view hierarchy of {@link this}. */
  @NonNull
  public static DialogDiyPetOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates, binds, and attaches the inflated hierarchy if {@code toAttach} is true. */
  @NonNull
  public static DialogDiyPetOperationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean toAttach) {
    // attachToRoot stays false even when a parent is given. Attaching happens below, and only on
    // request.
    View root = inflater.inflate(R.layout.dialog_diy_pet_operation, parent, false);
    if (toAttach) {
      // Requires a non-null parent whenever toAttach is true.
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
