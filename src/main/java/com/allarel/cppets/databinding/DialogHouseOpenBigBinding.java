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
 * The class that represents the {@code dialog_house_open_big.xml} layout file.
 */
public final class DialogHouseOpenBigBinding implements ViewBinding {

  /** The root view of this layout. */
  @NonNull public final LinearLayout rootView;

  /** The inflated {@link ImageView} corresponding to the {@code iv_close} ID. */
  @NonNull public final ImageView ivClose;

  /** The inflated {@link ImageView} corresponding to the {@code iv_house_more} ID. */
  @NonNull public final ImageView ivHouseMore;

  /** The inflated {@link ImageView} corresponding to the {@code iv_pet_replace} ID. */
  @NonNull public final ImageView ivPetReplace;

  /** The inflated {@link TextView} corresponding to the {@code tv_house_open_content} ID. */
  @NonNull public final TextView tvHouseOpenContent;

  /** The inflated {@link TextView} corresponding to the {@code tv_house_open_title} ID. */
  @NonNull public final TextView tvHouseOpenTitle;

  public DialogHouseOpenBigBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView ivClose,
      @NonNull ImageView ivHouseMore,
      @NonNull ImageView ivPetReplace,
      @NonNull TextView tvHouseOpenContent,
      @NonNull TextView tvHouseOpenTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHouseMore = ivHouseMore;
    this.ivPetReplace = ivPetReplace;
    this.tvHouseOpenContent = tvHouseOpenContent;
    this.tvHouseOpenTitle = tvHouseOpenTitle;
  }

  /** Binds a view hierarchy represented by {@code view} and returns it wrapped in this class. */
  @NonNull
  public static DialogHouseOpenBigBinding bind(@NonNull View view) {
    // id tracks the ID currently looked up, so the message below names the view that was missing.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. A layout lacking several views
      // reports only the first.
      id = R.id.iv_close;
      ImageView ivClose = view.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_house_more;
      // Assigning to ImageView casts the result. A view with this ID but another class throws
      // ClassCastException.
      ImageView ivHouseMore = view.findViewById(id);
      if (ivHouseMore == null) {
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

      // The root must be a LinearLayout. Another root type throws ClassCastException instead of
      // the missing-view exception.
      LinearLayout rootView = (LinearLayout) view;
      return new DialogHouseOpenBigBinding(rootView, ivClose, ivHouseMore, ivPetReplace,
          tvHouseOpenContent, tvHouseOpenTitle);
    }
    // Reached only through break. getResourceName turns the integer ID into a readable name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Inflates and binds a layout identical to the view hierarchy of {@link this}. */
  @NonNull
  public static DialogHouseOpenBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates, binds, and attaches the inflated hierarchy if {@code toAttach} is true. */
  @NonNull
  public static DialogHouseOpenBigBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean toAttach) {
    // Passing parent with attachToRoot false gives the root parent-based layout params without
    // attaching it yet.
    View root = inflater.inflate(R.layout.dialog_house_open_big, parent, false);
    if (toAttach) {
      // parent must be non-null when toAttach is true. Attaching happens before bind, so a missing
      // view throws after the root is already added.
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
