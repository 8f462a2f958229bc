/*
 * Holds the root ConstraintLayout of layer_home_guide_left_bottom, with no child fields. Callers
 * get it either from inflate, which inflates detached, adds the view to the parent when
 * attachToParent is true and then calls bind, or by passing an already inflated root straight to
 * bind.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class LayerHomeGuideLeftBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayerHomeGuideLeftBottomBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerHomeGuideLeftBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerHomeGuideLeftBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layer_home_guide_left_bottom, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerHomeGuideLeftBottomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the given view is not a ConstraintLayout.
    return new LayerHomeGuideLeftBottomBinding((ConstraintLayout) rootView);
  }
}
