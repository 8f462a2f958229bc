/*
 * Binds the layout_float_pet_shake layout. inflate turns the resource into views, and bind finds
 * the close ImageView and the ShakeView under the root and stores them with the root
 * RelativeLayout. A missing child stops bind with a NullPointerException naming the first absent
 * ID, checking the close button before the ShakeView.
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

import com.allarel.couplepets.widget.ShakeView;
import com.allarel.cppets.R;

public final class LayoutFloatPetShakeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivShakeClose;

  /**
   * Typed as ShakeView, so a view with this ID but another class fails the assignment in bind with
   * ClassCastException instead of being reported missing.
   */
  @NonNull
  public final ShakeView viewShake;

  public LayoutFloatPetShakeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivShakeClose, @NonNull ShakeView viewShake) {
    this.rootView = rootView;
    this.ivShakeClose = ivShakeClose;
    this.viewShake = viewShake;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatPetShakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatPetShakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_float_pet_shake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatPetShakeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // with its ID so the exception can name it.
    int id;
    missingId: {
      id = R.id.iv_shake_close;
      ImageView ivShakeClose = rootView.findViewById(id);
      if (ivShakeClose == null) {
        break missingId;
      }

      id = R.id.view_shake;
      ShakeView viewShake = rootView.findViewById(id);
      if (viewShake == null) {
        break missingId;
      }

      // The root is cast last, after both lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new LayoutFloatPetShakeBinding((RelativeLayout) rootView, ivShakeClose, viewShake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
