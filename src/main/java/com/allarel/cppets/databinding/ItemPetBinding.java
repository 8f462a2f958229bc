/*
 * Gives typed access to the views of the item_pet layout: a cover image, a second image named as a
 * tag, a RelativeLayout container and a name label, all under a LinearLayout root. Inflation
 * creates the tree, and bind resolves the four children by ID in a fixed order. bind returns a
 * binding only when all four exist and otherwise throws with the first absent ID.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ItemPetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemPetCover;

  @NonNull
  public final ImageView ivItemPetGetTag;

  @NonNull
  public final RelativeLayout layoutItemPet;

  @NonNull
  public final TextView tvItemPetName;

  public ItemPetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItemPetCover,
      @NonNull ImageView ivItemPetGetTag, @NonNull RelativeLayout layoutItemPet,
      @NonNull TextView tvItemPetName) {
    this.rootView = rootView;
    this.ivItemPetCover = ivItemPetCover;
    this.ivItemPetGetTag = ivItemPetGetTag;
    this.layoutItemPet = layoutItemPet;
    this.tvItemPetName = tvItemPetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps the returned view the item
    // root itself rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.item_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups search the whole subtree below rootView, so a child can sit inside layout_item_pet
      // and still be found.
      id = R.id.iv_item_pet_cover;
      ImageView ivItemPetCover = rootView.findViewById(id);
      if (ivItemPetCover == null) {
        break missingId;
      }

      id = R.id.iv_item_pet_get_tag;
      ImageView ivItemPetGetTag = rootView.findViewById(id);
      if (ivItemPetGetTag == null) {
        break missingId;
      }

      id = R.id.layout_item_pet;
      RelativeLayout layoutItemPet = rootView.findViewById(id);
      if (layoutItemPet == null) {
        break missingId;
      }

      id = R.id.tv_item_pet_name;
      TextView tvItemPetName = rootView.findViewById(id);
      if (tvItemPetName == null) {
        break missingId;
      }

      // The root cast happens only after every lookup passes, so a missing child is reported
      // before a wrong root type.
      return new ItemPetBinding((LinearLayout) rootView, ivItemPetCover, ivItemPetGetTag,
          layoutItemPet, tvItemPetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
