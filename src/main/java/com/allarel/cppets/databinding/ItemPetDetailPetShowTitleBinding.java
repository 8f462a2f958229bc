/*
 * Binds the item_pet_detail_pet_show_title layout, whose RelativeLayout root is exposed as both
 * rootView and petShowTitle, with two labels, morePetShow and tvTitle, found by ID. bind checks
 * more_pet_show first, takes the root by cast, then checks tvTitle. It throws on the first label
 * it cannot find.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ItemPetDetailPetShowTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView morePetShow;

  @NonNull
  public final RelativeLayout petShowTitle;

  @NonNull
  public final TextView tvTitle;

  public ItemPetDetailPetShowTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView morePetShow, @NonNull RelativeLayout petShowTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.morePetShow = morePetShow;
    this.petShowTitle = petShowTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetDetailPetShowTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetDetailPetShowTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pet_detail_pet_show_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetDetailPetShowTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.more_pet_show;
      TextView morePetShow = rootView.findViewById(id);
      if (morePetShow == null) {
        break missingId;
      }

      // The root cast sits between the two lookups, so a wrong root type fails here only after
      // more_pet_show was found and before tvTitle is checked.
      RelativeLayout petShowTitle = (RelativeLayout) rootView;

      // If tvTitle is absent, id has already moved on from more_pet_show, so the message names
      // tvTitle.
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPetDetailPetShowTitleBinding((RelativeLayout) rootView, morePetShow,
          petShowTitle, tvTitle);
    }
    // Reached through either break, so the message names whichever of the two labels was not found
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
