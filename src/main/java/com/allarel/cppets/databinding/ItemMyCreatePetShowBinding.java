/*
 * Wraps the item_my_create_pet_show layout, rooted in a CardView, in an object holding each of its
 * seven named child views. inflate builds the tree and delegates to bind. bind resolves every
 * child by id in a fixed order and only then constructs the object, throwing at the first id it
 * cannot find. cardView is found by the id card_view, apart from the root passed in.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.LoadingImage;
import com.allarel.cppets.R;

public final class ItemMyCreatePetShowBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind casts the view it receives to CardView to fill it.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cardView;

  /**
   * The view with id pet_show_cover must be a LoadingImage, since findViewById's result is cast on
   * assignment in bind and another type fails there.
   */
  @NonNull
  public final LoadingImage petShowCover;

  @NonNull
  public final ImageView petShowMore;

  @NonNull
  public final TextView petShowName;

  @NonNull
  public final TextView petShowPetName;

  @NonNull
  public final TextView petShowUpdateDate;

  @NonNull
  public final TextView petShowUpdateTip;

  public ItemMyCreatePetShowBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull LoadingImage petShowCover, @NonNull ImageView petShowMore,
      @NonNull TextView petShowName, @NonNull TextView petShowPetName,
      @NonNull TextView petShowUpdateDate, @NonNull TextView petShowUpdateTip) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.petShowCover = petShowCover;
    this.petShowMore = petShowMore;
    this.petShowName = petShowName;
    this.petShowPetName = petShowPetName;
    this.petShowUpdateDate = petShowUpdateDate;
    this.petShowUpdateTip = petShowUpdateTip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCreatePetShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent or attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCreatePetShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below instead of by the inflater, so the root handed to
    // bind is the inflated CardView itself either way, not the parent. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_my_create_pet_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCreatePetShowBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.card_view;
      // The seven lookups run in this order, so when several ids are missing the message names the
      // earliest one, here card_view.
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.pet_show_cover;
      LoadingImage petShowCover = rootView.findViewById(id);
      if (petShowCover == null) {
        break missingId;
      }

      id = R.id.pet_show_more;
      ImageView petShowMore = rootView.findViewById(id);
      if (petShowMore == null) {
        break missingId;
      }

      id = R.id.pet_show_name;
      TextView petShowName = rootView.findViewById(id);
      if (petShowName == null) {
        break missingId;
      }

      id = R.id.pet_show_pet_name;
      TextView petShowPetName = rootView.findViewById(id);
      if (petShowPetName == null) {
        break missingId;
      }

      id = R.id.pet_show_update_date;
      TextView petShowUpdateDate = rootView.findViewById(id);
      if (petShowUpdateDate == null) {
        break missingId;
      }

      id = R.id.pet_show_update_tip;
      TextView petShowUpdateTip = rootView.findViewById(id);
      if (petShowUpdateTip == null) {
        break missingId;
      }

      return new ItemMyCreatePetShowBinding((CardView) rootView, cardView, petShowCover,
          petShowMore, petShowName, petShowPetName, petShowUpdateDate, petShowUpdateTip);
    }
    // getResourceName turns the int id into its full package:type/name string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
