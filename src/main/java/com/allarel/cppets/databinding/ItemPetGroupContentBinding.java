/*
 * Wraps the item_pet_group_content layout, exposing a cover image, a tag image, an inner layout
 * and a name text as final fields. inflate creates the view tree and passes its root to bind,
 * which resolves the four children in a fixed order and throws, naming the first one absent. A
 * binding object is returned only when all four are found.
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
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ItemPetGroupContentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemPetCover;

  @NonNull
  public final ImageView ivItemPetGetTag;

  @NonNull
  public final RelativeLayout layoutItemPet;

  @NonNull
  public final TextView tvItemPetName;

  public ItemPetGroupContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemPetCover, @NonNull ImageView ivItemPetGetTag,
      @NonNull RelativeLayout layoutItemPet, @NonNull TextView tvItemPetName) {
    this.rootView = rootView;
    this.ivItemPetCover = ivItemPetCover;
    this.ivItemPetGetTag = ivItemPetGetTag;
    this.layoutItemPet = layoutItemPet;
    this.tvItemPetName = tvItemPetName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetGroupContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetGroupContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params matching the
    // parent's type, and attaching happens only in the next step.
    View root = inflater.inflate(R.layout.item_pet_group_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetGroupContentBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips the return and falls through to the exception; the
    // block cannot finish normally because it ends in a return.
    missingId: {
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

      return new ItemPetGroupContentBinding((RelativeLayout) rootView, ivItemPetCover,
          ivItemPetGetTag, layoutItemPet, tvItemPetName);
    }
    // Reaching here means id holds the first missing child; for example, if the cover and tag both
    // exist but layout_item_pet does not, the message names layout_item_pet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
