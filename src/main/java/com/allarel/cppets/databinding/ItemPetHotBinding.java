/*
 * Gives direct access to the views of the item_pet_hot layout: a background image, a cover image
 * and a name text under a RelativeLayout root. inflate builds the tree and delegates to bind. bind
 * searches the root for each id in turn and returns a fully populated binding, or throws a
 * NullPointerException carrying the resource name of the first view it fails to find.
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

public final class ItemPetHotBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHotgroupBg;

  @NonNull
  public final ImageView ivHotgroupCover;

  @NonNull
  public final TextView tvHotgroupName;

  public ItemPetHotBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHotgroupBg,
      @NonNull ImageView ivHotgroupCover, @NonNull TextView tvHotgroupName) {
    this.rootView = rootView;
    this.ivHotgroupBg = ivHotgroupBg;
    this.ivHotgroupCover = ivHotgroupCover;
    this.tvHotgroupName = tvHotgroupName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with parent only to get layout params; the root stays detached unless
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.item_pet_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetHotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so the failure path below can report exactly which
      // view was missing.
      id = R.id.iv_hotgroup_bg;
      ImageView ivHotgroupBg = rootView.findViewById(id);
      if (ivHotgroupBg == null) {
        break missingId;
      }

      id = R.id.iv_hotgroup_cover;
      ImageView ivHotgroupCover = rootView.findViewById(id);
      if (ivHotgroupCover == null) {
        break missingId;
      }

      id = R.id.tv_hotgroup_name;
      TextView tvHotgroupName = rootView.findViewById(id);
      if (tvHotgroupName == null) {
        break missingId;
      }

      return new ItemPetHotBinding((RelativeLayout) rootView, ivHotgroupBg, ivHotgroupCover,
          tvHotgroupName);
    }
    // getResourceName turns the integer id back into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
