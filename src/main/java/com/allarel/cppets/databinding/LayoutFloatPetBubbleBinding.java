/*
 * Binds the layout_float_pet_bubble layout: a RelativeLayout root, also exposed as
 * layoutBubbleRoot, containing an ImageView and a TextView. bind looks up iv_float_pet_bubble,
 * casts the root, then looks up tv_float_pet_state; the first id not found ends the block and is
 * reported in a NullPointerException, and the binding is built only when both views are present.
 * Its fields match LayoutFloatLineBubbleBinding's plus the bubble image.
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

public final class LayoutFloatPetBubbleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFloatPetBubble;

  @NonNull
  public final RelativeLayout layoutBubbleRoot;

  @NonNull
  public final TextView tvFloatPetState;

  public LayoutFloatPetBubbleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFloatPetBubble, @NonNull RelativeLayout layoutBubbleRoot,
      @NonNull TextView tvFloatPetState) {
    this.rootView = rootView;
    this.ivFloatPetBubble = ivFloatPetBubble;
    this.layoutBubbleRoot = layoutBubbleRoot;
    this.tvFloatPetState = tvFloatPetState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatPetBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatPetBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_float_pet_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatPetBubbleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_float_pet_bubble;
      ImageView ivFloatPetBubble = rootView.findViewById(id);
      if (ivFloatPetBubble == null) {
        break missingId;
      }

      // Placed between the lookups, this cast is reached only after the bubble image was found, so
      // with that image missing the missing-id error comes first and the root type is never
      // checked.
      RelativeLayout layoutBubbleRoot = (RelativeLayout) rootView;

      // id is overwritten here, so when this check fails the message names tv_float_pet_state, not
      // the image id found earlier.
      id = R.id.tv_float_pet_state;
      TextView tvFloatPetState = rootView.findViewById(id);
      if (tvFloatPetState == null) {
        break missingId;
      }

      return new LayoutFloatPetBubbleBinding((RelativeLayout) rootView, ivFloatPetBubble,
          layoutBubbleRoot, tvFloatPetState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
