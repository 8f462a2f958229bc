/*
 * Binds the layer_home_guide_bottom layout, whose root is a ConstraintLayout, and exposes only
 * that root because no child views are bound. inflate inflates without attaching, adds the result
 * to the parent when asked, then hands it to bind, which checks and casts it.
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

public final class LayerHomeGuideBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayerHomeGuideBottomBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerHomeGuideBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerHomeGuideBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layer_home_guide_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerHomeGuideBottomBinding bind(@NonNull View rootView) {
    // bind performs no id lookups, so a null view is the only failure reported by name; a root
    // that is not a ConstraintLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayerHomeGuideBottomBinding((ConstraintLayout) rootView);
  }
}
