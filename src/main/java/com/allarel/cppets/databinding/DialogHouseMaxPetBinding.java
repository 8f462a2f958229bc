package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

/**
 * The class that represents the {@code dialog_house_max_pet.xml} layout file.
 */
public final class DialogHouseMaxPetBinding implements ViewBinding {

  /** The root view of this layout. */
  @NonNull public final LinearLayout rootView;

  /** The inflated {@link ImageView} corresponding to the {@code iv_close} ID. */
  @NonNull public final ImageView ivClose;

  /** The inflated {@link TextView} corresponding to the {@code iv_house_replace} ID. */
  @NonNull public final TextView ivHouseReplace;

  /** The inflated {@link TextView} corresponding to the {@code iv_pet_replace} ID. */
  @NonNull public final TextView ivPetReplace;

  /** The inflated {@link TextView} corresponding to the {@code tv_house_open_title} ID. */
  @NonNull public final TextView tvHouseOpenTitle;

  public DialogHouseMaxPetBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView ivClose,
      @NonNull TextView ivHouseReplace,
      @NonNull TextView ivPetReplace,
      @NonNull TextView tvHouseOpenTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHouseReplace = ivHouseReplace;
    this.ivPetReplace = ivPetReplace;
    this.tvHouseOpenTitle = tvHouseOpenTitle;
  }

  /** Binds a view hierarchy represented by {@code view} and returns it wrapped in this class. */
  @NonNull
  public static DialogHouseMaxPetBinding bind(@NonNull View view) {
    // id holds the ID of the lookup in progress, so the exception below names the first view not
    // found.
    int id;
    missingId: {
      // The search covers only this hierarchy. An iv_close ID that also appears in other layouts
      // does not conflict.
      id = R.id.iv_close;
      ImageView ivClose = view.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_house_replace;
      // The field is typed TextView. The view with this ID must be a TextView, or the assignment
      // throws ClassCastException.
      TextView ivHouseReplace = view.findViewById(id);
      if (ivHouseReplace == null) {
        break missingId;
      }

      id = R.id.iv_pet_replace;
      // This must be a TextView as well. A different class fails with ClassCastException, not the
      // missing-view message.
      TextView ivPetReplace = view.findViewById(id);
      if (ivPetReplace == null) {
        break missingId;
      }

      id = R.id.tv_house_open_title;
      TextView tvHouseOpenTitle = view.findViewById(id);
      if (tvHouseOpenTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      LinearLayout rootView = (LinearLayout) view;
      return new DialogHouseMaxPetBinding(rootView, ivClose, ivHouseReplace, ivPetReplace,
          tvHouseOpenTitle);
    }
    // Reached only through break. Only the first missing ID in lookup order is reported.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Inflates and binds a layout identical to the view hierarchy of {@link this}. */
  @NonNull
  public static DialogHouseMaxPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates, binds, and attaches the inflated hierarchy if {@code toAttach} is true. */
  @NonNull
  public static DialogHouseMaxPetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean toAttach) {
    // Inflated with attachToRoot false so the root gets parent-based layout params but stays
    // detached until the check below.
    View root = inflater.inflate(R.layout.dialog_house_max_pet, parent, false);
    if (toAttach) {
      // parent must be non-null when toAttach is true. bind runs after attaching, so a missing
      // view still throws once the root is already in parent.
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
