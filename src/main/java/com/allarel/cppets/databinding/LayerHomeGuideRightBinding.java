/*
 * Gives typed access to the layer_home_guide_right layout, which exposes just its ConstraintLayout
 * root. Both inflate overloads end in bind; the one-argument form passes no parent and no attach,
 * so the root gets no layout params from a container.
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

public final class LayerHomeGuideRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayerHomeGuideRightBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerHomeGuideRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerHomeGuideRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and attaching by hand afterwards keeps the returned view
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.layer_home_guide_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerHomeGuideRightBinding bind(@NonNull View rootView) {
    // Rejects a null view by name before the cast below, which itself throws ClassCastException
    // for a root that is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayerHomeGuideRightBinding((ConstraintLayout) rootView);
  }
}
