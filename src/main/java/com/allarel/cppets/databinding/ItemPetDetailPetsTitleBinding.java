/*
 * Gives typed access to the item_pet_detail_pets_title layout: a RelativeLayout root, also exposed
 * as layoutPetLike, and one ImageView, ivPetBatch, found by ID. The inflate overloads create the
 * tree, and bind builds the binding once that single lookup succeeds.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ItemPetDetailPetsTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPetBatch;

  @NonNull
  public final RelativeLayout layoutPetLike;

  public ItemPetDetailPetsTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPetBatch, @NonNull RelativeLayout layoutPetLike) {
    this.rootView = rootView;
    this.ivPetBatch = ivPetBatch;
    this.layoutPetLike = layoutPetLike;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetDetailPetsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetDetailPetsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pet_detail_pets_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetDetailPetsTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_pet_batch;
      // iv_pet_batch is the sole lookup, so a missing view can only be reported under this ID.
      ImageView ivPetBatch = rootView.findViewById(id);
      if (ivPetBatch == null) {
        break missingId;
      }

      // layoutPetLike is the root under a second name; changes made through either field affect
      // the same view.
      RelativeLayout layoutPetLike = (RelativeLayout) rootView;

      return new ItemPetDetailPetsTitleBinding((RelativeLayout) rootView, ivPetBatch,
          layoutPetLike);
    }
    // The block has a single break, so this line runs only when iv_pet_batch is absent from the
    // inflated tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
