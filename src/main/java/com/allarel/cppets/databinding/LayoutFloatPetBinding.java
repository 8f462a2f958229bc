/*
 * Binds the layout_float_pet layout, a FrameLayout root holding a PetImageView. bind finds that
 * view by id and either returns the binding or throws a NullPointerException naming the id; the
 * inflate overloads inflate the layout, attach it to the parent on request and pass the root to
 * bind.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.pet.PetImageView;
import com.allarel.cppets.R;

public final class LayoutFloatPetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PetImageView ivFloatPet;

  public LayoutFloatPetBinding(@NonNull FrameLayout rootView, @NonNull PetImageView ivFloatPet) {
    this.rootView = rootView;
    this.ivFloatPet = ivFloatPet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_float_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatPetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_float_pet;
      // The lookup result is assigned to a PetImageView, so a view with this id but of another
      // type fails with ClassCastException here, not at the null check.
      PetImageView ivFloatPet = rootView.findViewById(id);
      if (ivFloatPet == null) {
        break missingId;
      }

      return new LayoutFloatPetBinding((FrameLayout) rootView, ivFloatPet);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
