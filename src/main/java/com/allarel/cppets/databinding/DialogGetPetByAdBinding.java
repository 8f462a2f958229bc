package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

/**
 * The class that represents the {@code dialog_get_pet_by_ad.xml} layout file.
 */
public final class DialogGetPetByAdBinding implements ViewBinding {

  /** The root view of this layout. */
  @NonNull public final RelativeLayout rootView;

  /** The inflated {@link ImageView} corresponding to the {@code img_get} ID. */
  @NonNull public final ImageView imgGet;

  /** The inflated {@link ImageView} corresponding to the {@code iv_close} ID. */
  @NonNull public final ImageView ivClose;

  /** The inflated {@link TextView} corresponding to the {@code tv_get} ID. */
  @NonNull public final TextView tvGet;

  public DialogGetPetByAdBinding(
      @NonNull RelativeLayout rootView,
      @NonNull ImageView imgGet,
      @NonNull ImageView ivClose,
      @NonNull TextView tvGet) {
    this.rootView = rootView;
    this.imgGet = imgGet;
    this.ivClose = ivClose;
    this.tvGet = tvGet;
  }

  /** Binds a view hierarchy represented by {@code view} and returns it wrapped in this class. */
  @NonNull
  public static DialogGetPetByAdBinding bind(@NonNull View view) {
    // id keeps the last ID tried, which is the one reported if its lookup returns null.
    int id;
    missingId: {
      id = R.id.img_get;
      // Assigning to ImageView casts the result. A view with this ID but another class throws
      // ClassCastException instead of the missing-view error.
      ImageView imgGet = view.findViewById(id);
      if (imgGet == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = view.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_get;
      TextView tvGet = view.findViewById(id);
      if (tvGet == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      RelativeLayout rootView = (RelativeLayout) view;
      return new DialogGetPetByAdBinding(rootView, imgGet, ivClose, tvGet);
    }
    // Reached only through break. It names the first missing view in lookup order.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Inflates and binds a layout identical to the view hierarchy of {@link this}. */
  @NonNull
  public static DialogGetPetByAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates, binds, and attaches the inflated hierarchy if {@code toAttach} is true. */
  @NonNull
  public static DialogGetPetByAdBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean toAttach) {
    // The parent is passed only for layout params. Attaching is left to the check below.
    View root = inflater.inflate(R.layout.dialog_get_pet_by_ad, parent, false);
    if (toAttach) {
      // parent must be non-null when toAttach is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
