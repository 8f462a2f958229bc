/*
 * Binds the item_pet_group_title layout, whose root is a LinearLayout holding a title icon, a
 * group name and a "more" label. Callers either inflate the layout through one of the two inflate
 * overloads or pass an existing root to bind. Both routes end in bind, which checks the three
 * children and throws if any is absent.
 */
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

public final class ItemPetGroupTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivPetGroupTitle;

  @NonNull
  public final TextView tvPetGroupName;

  @NonNull
  public final TextView tvPetMore;

  public ItemPetGroupTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPetGroupTitle, @NonNull TextView tvPetGroupName,
      @NonNull TextView tvPetMore) {
    this.rootView = rootView;
    this.ivPetGroupTitle = ivPetGroupTitle;
    this.tvPetGroupName = tvPetGroupName;
    this.tvPetMore = tvPetMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pet_group_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetGroupTitleBinding bind(@NonNull View rootView) {
    // Lookups run icon, then name, then "more" label; only the first missing id is reported, so a
    // layout lacking two of them names just one.
    int id;
    missingId: {
      id = R.id.iv_pet_group_title;
      ImageView ivPetGroupTitle = rootView.findViewById(id);
      if (ivPetGroupTitle == null) {
        break missingId;
      }

      id = R.id.tv_pet_group_name;
      TextView tvPetGroupName = rootView.findViewById(id);
      if (tvPetGroupName == null) {
        break missingId;
      }

      id = R.id.tv_pet_more;
      TextView tvPetMore = rootView.findViewById(id);
      if (tvPetMore == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ItemPetGroupTitleBinding((LinearLayout) rootView, ivPetGroupTitle, tvPetGroupName,
          tvPetMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
