/*
 * Binds the layout_float_pet_animation layout: a RelativeLayout root exposed twice, as rootView
 * and layoutFloatPetAnimation, plus one ImageView. bind finds the image by id first and only then
 * casts the root, so a missing image is reported by resource name in a NullPointerException before
 * the root's type is checked. The inflate overloads inflate detached, attach on request and
 * delegate to bind.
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

public final class LayoutFloatPetAnimationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFloatPetAnimation;

  @NonNull
  public final RelativeLayout layoutFloatPetAnimation;

  public LayoutFloatPetAnimationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFloatPetAnimation,
      @NonNull RelativeLayout layoutFloatPetAnimation) {
    this.rootView = rootView;
    this.ivFloatPetAnimation = ivFloatPetAnimation;
    this.layoutFloatPetAnimation = layoutFloatPetAnimation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatPetAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatPetAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root even though attaching is left to
    // the next step.
    View root = inflater.inflate(R.layout.layout_float_pet_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatPetAnimationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_float_pet_animation;
      ImageView ivFloatPetAnimation = rootView.findViewById(id);
      if (ivFloatPetAnimation == null) {
        break missingId;
      }

      // findViewById works on any View, so only here, after the lookup, does a root that is not a
      // RelativeLayout fail, with ClassCastException.
      RelativeLayout layoutFloatPetAnimation = (RelativeLayout) rootView;

      return new LayoutFloatPetAnimationBinding((RelativeLayout) rootView, ivFloatPetAnimation,
          layoutFloatPetAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
