/*
 * Binds the item_pet_select layout: a cover image inside its own layout, a name, a CheckBox and a
 * timer text, all under a RelativeLayout root. inflate creates the view tree and delegates to
 * bind, which fetches five children by id in a fixed order. A binding is returned only when all of
 * them exist; otherwise a NullPointerException names the first one missing.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ItemPetSelectBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView petCover;

  @NonNull
  public final TextView petName;

  @NonNull
  public final RelativeLayout rlCover;

  @NonNull
  public final CheckBox selectBox;

  @NonNull
  public final TextView tvDownTimer;

  public ItemPetSelectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView petCover,
      @NonNull TextView petName, @NonNull RelativeLayout rlCover, @NonNull CheckBox selectBox,
      @NonNull TextView tvDownTimer) {
    this.rootView = rootView;
    this.petCover = petCover;
    this.petName = petName;
    this.rlCover = rlCover;
    this.selectBox = selectBox;
    this.tvDownTimer = tvDownTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; the root is not attached
    // at this point.
    View root = inflater.inflate(R.layout.item_pet_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetSelectBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor call and leads to the exception, with id still
    // set to the failed lookup.
    missingId: {
      id = R.id.pet_cover;
      ImageView petCover = rootView.findViewById(id);
      if (petCover == null) {
        break missingId;
      }

      id = R.id.pet_name;
      TextView petName = rootView.findViewById(id);
      if (petName == null) {
        break missingId;
      }

      id = R.id.rl_cover;
      RelativeLayout rlCover = rootView.findViewById(id);
      if (rlCover == null) {
        break missingId;
      }

      id = R.id.select_box;
      CheckBox selectBox = rootView.findViewById(id);
      if (selectBox == null) {
        break missingId;
      }

      id = R.id.tv_down_timer;
      TextView tvDownTimer = rootView.findViewById(id);
      if (tvDownTimer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemPetSelectBinding((RelativeLayout) rootView, petCover, petName, rlCover,
          selectBox, tvDownTimer);
    }
    // For example, a layout without select_box stops at that lookup, so tv_down_timer is never
    // checked and the message names select_box.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
