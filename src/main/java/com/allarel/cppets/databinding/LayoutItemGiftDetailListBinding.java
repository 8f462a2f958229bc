/*
 * Binds the layout_item_gift_detail_list layout. bind finds four children by ID, takes the root
 * ConstraintLayout itself as a second root reference, then finds the select image, and passes
 * everything to the constructor. Either inflate overload sends its inflated root into bind. If an
 * ID is not found, the NullPointerException names the first absent one.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class LayoutItemGiftDetailListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final ImageView haveIcon;

  @NonNull
  public final ImageView petCover;

  @NonNull
  public final RelativeLayout petCoverCl;

  @NonNull
  public final TextView petName;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView selectImg;

  public LayoutItemGiftDetailListBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView haveIcon, @NonNull ImageView petCover, @NonNull RelativeLayout petCoverCl,
      @NonNull TextView petName, @NonNull ConstraintLayout rootView,
      @NonNull ImageView selectImg) {
    this.rootView_ = rootView_;
    this.haveIcon = haveIcon;
    this.petCover = petCover;
    this.petCoverCl = petCoverCl;
    this.petName = petName;
    this.rootView = rootView;
    this.selectImg = selectImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutItemGiftDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemGiftDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, which bind expects;
    // parent only supplies LayoutParams unless attachToParent adds the view afterwards.
    View root = inflater.inflate(R.layout.layout_item_gift_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemGiftDetailListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // with its ID so the exception can name it.
    int id;
    missingId: {
      id = R.id.have_icon;
      ImageView haveIcon = rootView.findViewById(id);
      if (haveIcon == null) {
        break missingId;
      }

      id = R.id.pet_cover;
      ImageView petCover = rootView.findViewById(id);
      if (petCover == null) {
        break missingId;
      }

      id = R.id.pet_cover_cl;
      // Bound as a RelativeLayout; a view of another class with this ID fails the assignment with
      // ClassCastException.
      RelativeLayout petCoverCl = rootView.findViewById(id);
      if (petCoverCl == null) {
        break missingId;
      }

      id = R.id.pet_name;
      TextView petName = rootView.findViewById(id);
      if (petName == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException only after have_icon, pet_cover, pet_cover_cl and pet_name are all
      // found, and before select_img is checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.select_img;
      ImageView selectImg = rootView.findViewById(id);
      if (selectImg == null) {
        break missingId;
      }

      // The freshly cast parameter becomes rootView_ and the local rootView_ becomes the rootView
      // field. Both are the same view, so getRoot and rootView agree.
      return new LayoutItemGiftDetailListBinding((ConstraintLayout) rootView, haveIcon, petCover,
          petCoverCl, petName, rootView_, selectImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
