/*
 * Gives typed, non-null references to the views of the item_choice_pet layout. inflate builds the
 * layout from its resource and passes the root to bind, and bind can also be called on a view tree
 * that already exists. bind looks up every required child by ID and either returns a filled
 * instance or throws, so no public field is ever null.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ItemChoicePetBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView rfvPet;

  @NonNull
  public final TextView tvChoiceNum;

  @NonNull
  public final TextView tvDownTimer;

  @NonNull
  public final TextView tvPetMore;

  @NonNull
  public final TextView tvPetName;

  public ItemChoicePetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView rfvPet,
      @NonNull TextView tvChoiceNum, @NonNull TextView tvDownTimer, @NonNull TextView tvPetMore,
      @NonNull TextView tvPetName) {
    this.rootView = rootView;
    this.rfvPet = rfvPet;
    this.tvChoiceNum = tvChoiceNum;
    this.tvDownTimer = tvDownTimer;
    this.tvPetMore = tvPetMore;
    this.tvPetName = tvPetName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoicePetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoicePetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here. Attaching happens below, so
    // calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_choice_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoicePetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing ID, so the
    // exception names the first absent view. For example, if rfv_pet is found but tv_choice_num is
    // not, the message names tv_choice_num.
    missingId: {
      id = R.id.rfv_pet;
      ImageView rfvPet = rootView.findViewById(id);
      if (rfvPet == null) {
        break missingId;
      }

      id = R.id.tv_choice_num;
      TextView tvChoiceNum = rootView.findViewById(id);
      if (tvChoiceNum == null) {
        break missingId;
      }

      id = R.id.tv_down_timer;
      TextView tvDownTimer = rootView.findViewById(id);
      if (tvDownTimer == null) {
        break missingId;
      }

      id = R.id.tv_pet_more;
      TextView tvPetMore = rootView.findViewById(id);
      if (tvPetMore == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = rootView.findViewById(id);
      if (tvPetName == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ItemChoicePetBinding((ConstraintLayout) rootView, rfvPet, tvChoiceNum,
          tvDownTimer, tvPetMore, tvPetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
