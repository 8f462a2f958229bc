/*
 * Binds the views of the item_pet_show layout. inflate builds the layout and hands its root to
 * bind. bind looks up the check box, cover card, cover image and title by ID and wraps them, with
 * the LinearLayout root, in one holder whose fields are final. Callers reach the views through the
 * public fields and the root through getRoot. The root must be a LinearLayout and all four IDs
 * must be present, or bind throws.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.LoadingImage;
import com.allarel.cppets.R;

public final class ItemPetShowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox cbScript;

  @NonNull
  public final CardView coverCard;

  @NonNull
  public final LoadingImage petShowCover;

  @NonNull
  public final TextView petShowTitle;

  public ItemPetShowBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbScript,
      @NonNull CardView coverCard, @NonNull LoadingImage petShowCover,
      @NonNull TextView petShowTitle) {
    this.rootView = rootView;
    this.cbScript = cbScript;
    this.coverCard = coverCard;
    this.petShowCover = petShowCover;
    this.petShowTitle = petShowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from parent without adding it. Attaching is done explicitly below, so attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_pet_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetShowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves id naming the view that was
    // not found. Lookups run in field order and stop at the first miss; for example, a missing
    // cover_card leaves id equal to R.id.cover_card, and the image and title are never searched.
    missingId: {
      id = R.id.cb_script;
      CheckBox cbScript = rootView.findViewById(id);
      if (cbScript == null) {
        break missingId;
      }

      id = R.id.cover_card;
      CardView coverCard = rootView.findViewById(id);
      if (coverCard == null) {
        break missingId;
      }

      id = R.id.pet_show_cover;
      LoadingImage petShowCover = rootView.findViewById(id);
      if (petShowCover == null) {
        break missingId;
      }

      id = R.id.pet_show_title;
      TextView petShowTitle = rootView.findViewById(id);
      if (petShowTitle == null) {
        break missingId;
      }

      return new ItemPetShowBinding((LinearLayout) rootView, cbScript, coverCard, petShowCover,
          petShowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
