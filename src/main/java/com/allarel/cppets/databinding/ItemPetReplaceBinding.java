/*
 * Exposes the views of the item_pet_replace layout, a ConstraintLayout root with a close icon, a
 * pet image and a pet name. Both inflate overloads end in bind, which resolves the three children
 * in order and throws a NullPointerException naming the first missing id. A returned binding
 * always has all three set.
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

public final class ItemPetReplaceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView petImg;

  @NonNull
  public final TextView petName;

  public ItemPetReplaceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ImageView petImg, @NonNull TextView petName) {
    this.rootView = rootView;
    this.close = close;
    this.petImg = petImg;
    this.petName = petName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies the root's layout params; the root is added to parent in the
    // next step if attachToParent is true, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pet_replace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetReplaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.petImg;
      ImageView petImg = rootView.findViewById(id);
      if (petImg == null) {
        break missingId;
      }

      id = R.id.petName;
      TextView petName = rootView.findViewById(id);
      if (petName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ItemPetReplaceBinding((ConstraintLayout) rootView, close, petImg, petName);
    }
    // For example, if petImg is absent, id still holds R.id.petImg and the message ends with
    // id/petImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
