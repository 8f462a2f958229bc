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
 * The class that represents the {@code dialog_house_open.xml} layout file.
 */
public final class DialogHouseOpenBinding implements ViewBinding {

  /** The root view of this layout. */
  @NonNull public final LinearLayout rootView;

  /** The inflated {@link ImageView} corresponding to the {@code iv_close} ID. */
  @NonNull public final ImageView ivClose;

  /** The inflated {@link ImageView} corresponding to the {@code iv_house_open} ID. */
  @NonNull public final ImageView ivHouseOpen;

  /** The inflated {@link ImageView} corresponding to the {@code iv_pet_replace} ID. */
  @NonNull public final ImageView ivPetReplace;

  /** The inflated {@link TextView} corresponding to the {@code tv_house_open_content} ID. */
  @NonNull public final TextView tvHouseOpenContent;

  /** The inflated {@link TextView} corresponding to the {@code tv_house_open_title} ID. */
  @NonNull public final TextView tvHouseOpenTitle;

  public DialogHouseOpenBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView ivClose,
      @NonNull ImageView ivHouseOpen,
      @NonNull ImageView ivPetReplace,
      @NonNull TextView tvHouseOpenContent,
      @NonNull TextView tvHouseOpenTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHouseOpen = ivHouseOpen;
    this.ivPetReplace = ivPetReplace;
    this.tvHouseOpenContent = tvHouseOpenContent;
    this.tvHouseOpenTitle = tvHouseOpenTitle;
  }

  /** Binds a view hierarchy represented by {@code view} and returns it wrapped in this class. */
  @NonNull
  public static DialogHouseOpenBinding bind(@NonNull View view) {
    // id always holds the ID being searched, so the exception below reports exactly the lookup
    // that failed.
    int id;
    missingId: {
      // Views are checked in field order. The first missing one ends the block, and later ones are
      // not reported.
      id = R.id.iv_close;
      ImageView ivClose = view.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_house_open;
      // Assigning to ImageView casts the result. A view with this ID but a different class throws
      // ClassCastException.
      ImageView ivHouseOpen = view.findViewById(id);
      if (ivHouseOpen == null) {
        break missingId;
      }

      id = R.id.iv_pet_replace;
      ImageView ivPetReplace = view.findViewById(id);
      if (ivPetReplace == null) {
        break missingId;
      }

      id = R.id.tv_house_open_content;
      TextView tvHouseOpenContent = view.findViewById(id);
      if (tvHouseOpenContent == null) {
        break missingId;
      }

      id = R.id.tv_house_open_title;
      TextView tvHouseOpenTitle = view.findViewById(id);
      if (tvHouseOpenTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other type throws ClassCastException rather than the
      // missing-view exception.
      LinearLayout rootView = (LinearLayout) view;
      return new DialogHouseOpenBinding(rootView, ivClose, ivHouseOpen, ivPetReplace,
          tvHouseOpenContent, tvHouseOpenTitle);
    }
    // Reached only through break. The resource name replaces the raw integer ID in the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Inflates and binds a layout identical to the view hierarchy of {@link this}. */
  @NonNull
  public static DialogHouseOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates, binds, and attaches the inflated hierarchy if {@code toAttach} is true. */
  @NonNull
  public static DialogHouseOpenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean toAttach) {
    // The parent is given only for layout params. attachToRoot stays false so that attaching is
    // controlled by toAttach.
    View root = inflater.inflate(R.layout.dialog_house_open, parent, false);
    if (toAttach) {
      // parent must be non-null when toAttach is true. bind runs after this, so a missing view
      // still throws once the root is attached.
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
