/*
 * Binds the item_my_pet_show_pet layout, a RelativeLayout root with four child views, to typed
 * fields. Inflation goes through inflate, which ends in bind. bind checks that every child is
 * present and builds the object only when all four are found.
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

public final class ItemMyPetShowPetBinding implements ViewBinding {
  /**
   * Holds the root cast from the view given to bind; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView petCover;

  @NonNull
  public final TextView petName;

  @NonNull
  public final TextView petShowCount;

  @NonNull
  public final ImageView petShowForward;

  public ItemMyPetShowPetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView petCover,
      @NonNull TextView petName, @NonNull TextView petShowCount,
      @NonNull ImageView petShowForward) {
    this.rootView = rootView;
    this.petCover = petCover;
    this.petName = petName;
    this.petShowCount = petShowCount;
    this.petShowForward = petShowForward;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPetShowPetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPetShowPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the value passed to bind the new
    // root in both cases. A true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_my_pet_show_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPetShowPetBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.pet_cover;
      // If pet_cover is missing, the block ends here with id = R.id.pet_cover and no further
      // lookups are made.
      ImageView petCover = rootView.findViewById(id);
      if (petCover == null) {
        break missingId;
      }

      id = R.id.pet_name;
      TextView petName = rootView.findViewById(id);
      if (petName == null) {
        break missingId;
      }

      id = R.id.pet_show_count;
      TextView petShowCount = rootView.findViewById(id);
      if (petShowCount == null) {
        break missingId;
      }

      id = R.id.pet_show_forward;
      ImageView petShowForward = rootView.findViewById(id);
      if (petShowForward == null) {
        break missingId;
      }

      // Reached only when all four views were found; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ItemMyPetShowPetBinding((RelativeLayout) rootView, petCover, petName,
          petShowCount, petShowForward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
