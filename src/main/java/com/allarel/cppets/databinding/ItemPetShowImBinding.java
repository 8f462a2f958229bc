/*
 * Binds the views of the item_pet_show_im layout, a RelativeLayout holding two images and a name
 * label. inflate creates the layout and passes its root to bind. bind resolves each child by ID
 * and throws a NullPointerException naming the first one missing. The root is stored twice, as
 * rootView for getRoot and as itemPetShow, so both fields refer to the same object.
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

public final class ItemPetShowImBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemPetShow;

  @NonNull
  public final ImageView ivPetShow;

  @NonNull
  public final ImageView ivPetShowTip;

  @NonNull
  public final TextView tvPetShowName;

  public ItemPetShowImBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemPetShow, @NonNull ImageView ivPetShow,
      @NonNull ImageView ivPetShowTip, @NonNull TextView tvPetShowName) {
    this.rootView = rootView;
    this.itemPetShow = itemPetShow;
    this.ivPetShow = ivPetShow;
    this.ivPetShowTip = ivPetShowTip;
    this.tvPetShowName = tvPetShowName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetShowImBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetShowImBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pet_show_im, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetShowImBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as itemPetShow, so it needs no lookup and id is not set for it. The
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout itemPetShow = (RelativeLayout) rootView;

      id = R.id.iv_pet_show;
      ImageView ivPetShow = rootView.findViewById(id);
      if (ivPetShow == null) {
        break missingId;
      }

      id = R.id.iv_pet_show_tip;
      ImageView ivPetShowTip = rootView.findViewById(id);
      if (ivPetShowTip == null) {
        break missingId;
      }

      id = R.id.tv_pet_show_name;
      TextView tvPetShowName = rootView.findViewById(id);
      if (tvPetShowName == null) {
        break missingId;
      }

      return new ItemPetShowImBinding((RelativeLayout) rootView, itemPetShow, ivPetShow,
          ivPetShowTip, tvPetShowName);
    }
    // getResourceName turns the stored integer into a readable package:type/entry name for the
    // message, for example one ending in iv_pet_show_tip when that image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
