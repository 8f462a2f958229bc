/*
 * Binds the layout_float_pet_gold layout, a RelativeLayout root holding an ImageView, with the
 * root also kept as layoutGoldRoot. bind finds the image by id, throwing a NullPointerException
 * with the id's resource name if it is absent, and only then casts the root; the inflate overloads
 * inflate detached, attach on request and hand the root to bind.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class LayoutFloatPetGoldBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFloatPetGold;

  /**
   * Same object as rootView, taken from the cast root and not from an id lookup.
   */
  @NonNull
  public final RelativeLayout layoutGoldRoot;

  public LayoutFloatPetGoldBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFloatPetGold, @NonNull RelativeLayout layoutGoldRoot) {
    this.rootView = rootView;
    this.ivFloatPetGold = ivFloatPetGold;
    this.layoutGoldRoot = layoutGoldRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatPetGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatPetGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_float_pet_gold, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatPetGoldBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_float_pet_gold;
      ImageView ivFloatPetGold = rootView.findViewById(id);
      if (ivFloatPetGold == null) {
        break missingId;
      }

      RelativeLayout layoutGoldRoot = (RelativeLayout) rootView;

      return new LayoutFloatPetGoldBinding((RelativeLayout) rootView, ivFloatPetGold,
          layoutGoldRoot);
    }
    // Reached only through the single break, so id always holds the image's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
