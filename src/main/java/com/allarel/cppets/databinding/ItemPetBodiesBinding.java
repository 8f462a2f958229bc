/*
 * Binds the item_pet_bodies layout, a RelativeLayout row holding a CardView, a lock image, a cover
 * image, a CheckBox selector and a title label. The inflate overloads inflate this layout and pass
 * its root to bind, which resolves the five children in a fixed order. Only when every lookup
 * succeeds is the binding built; the first failure aborts with that view's resource name.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ItemPetBodiesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView lockCover;

  @NonNull
  public final ImageView petBodyCover;

  @NonNull
  public final CheckBox petBodySelector;

  @NonNull
  public final TextView petBodyTitle;

  public ItemPetBodiesBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView lockCover, @NonNull ImageView petBodyCover,
      @NonNull CheckBox petBodySelector, @NonNull TextView petBodyTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.lockCover = lockCover;
    this.petBodyCover = petBodyCover;
    this.petBodySelector = petBodySelector;
    this.petBodyTitle = petBodyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetBodiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetBodiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pet_bodies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetBodiesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Order matters for error reporting: if both card_view and lock_cover are absent, the
      // message names card_view.
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.lock_cover;
      ImageView lockCover = rootView.findViewById(id);
      if (lockCover == null) {
        break missingId;
      }

      id = R.id.pet_body_cover;
      ImageView petBodyCover = rootView.findViewById(id);
      if (petBodyCover == null) {
        break missingId;
      }

      // petBodySelector is a CheckBox, so its checked state lives in the widget; the binding holds
      // only the reference.
      id = R.id.pet_body_selector;
      CheckBox petBodySelector = rootView.findViewById(id);
      if (petBodySelector == null) {
        break missingId;
      }

      id = R.id.pet_body_title;
      TextView petBodyTitle = rootView.findViewById(id);
      if (petBodyTitle == null) {
        break missingId;
      }

      // The five references are final, so a binding cannot be pointed at another tree; calling
      // bind on a new root gives a fresh one.
      return new ItemPetBodiesBinding((RelativeLayout) rootView, cardView, lockCover, petBodyCover,
          petBodySelector, petBodyTitle);
    }
    // When no ID is missing this line is not reached; when one or more are, id still carries the
    // earliest one tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
