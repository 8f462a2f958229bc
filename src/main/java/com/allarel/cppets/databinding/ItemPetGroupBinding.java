/*
 * Holds typed references to the views of the item_pet_group layout: a title row with an icon, a
 * group name and a "more" text, plus a nested RecyclerView. Instances come from inflate, which
 * inflates the layout and hands the root to bind, or from calling bind directly on an already
 * inflated view. bind looks up each child by id and fails with the first id it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ItemPetGroupBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPetGroupTitle;

  @NonNull
  public final RelativeLayout layoutPetGroupTitle;

  @NonNull
  public final RecyclerView rvPetGroup;

  @NonNull
  public final TextView tvPetGroupName;

  @NonNull
  public final TextView tvPetMore;

  public ItemPetGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPetGroupTitle, @NonNull RelativeLayout layoutPetGroupTitle,
      @NonNull RecyclerView rvPetGroup, @NonNull TextView tvPetGroupName,
      @NonNull TextView tvPetMore) {
    this.rootView = rootView;
    this.ivPetGroupTitle = ivPetGroupTitle;
    this.layoutPetGroupTitle = layoutPetGroupTitle;
    this.rvPetGroup = rvPetGroup;
    this.tvPetGroupName = tvPetGroupName;
    this.tvPetMore = tvPetMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params suited to the parent
    // for the root, and the attaching is done separately below.
    View root = inflater.inflate(R.layout.item_pet_group, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetGroupBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_pet_group_title;
      ImageView ivPetGroupTitle = rootView.findViewById(id);
      if (ivPetGroupTitle == null) {
        break missingId;
      }

      id = R.id.layout_pet_group_title;
      RelativeLayout layoutPetGroupTitle = rootView.findViewById(id);
      if (layoutPetGroupTitle == null) {
        break missingId;
      }

      id = R.id.rv_pet_group;
      RecyclerView rvPetGroup = rootView.findViewById(id);
      if (rvPetGroup == null) {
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

      // The cast throws ClassCastException if the root of the bound view is not a RelativeLayout.
      return new ItemPetGroupBinding((RelativeLayout) rootView, ivPetGroupTitle,
          layoutPetGroupTitle, rvPetGroup, tvPetGroupName, tvPetMore);
    }
    // getResourceName gives the full name in package:type/entry form; for example, a missing
    // tv_pet_more yields a message ending in id/tv_pet_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
