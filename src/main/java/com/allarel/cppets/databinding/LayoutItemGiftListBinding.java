/*
 * Binds the layout_item_gift_list layout, whose root ConstraintLayout holds a single
 * InnerRoundedView found by ID. inflate produces the view tree, and bind checks for that child,
 * throwing a NullPointerException with its resource name if it is absent, before storing both in
 * final fields.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.module.gift.view.InnerRoundedView;
import com.allarel.cppets.R;

public final class LayoutItemGiftListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final InnerRoundedView innerRoundedView;

  public LayoutItemGiftListBinding(@NonNull ConstraintLayout rootView,
      @NonNull InnerRoundedView innerRoundedView) {
    this.rootView = rootView;
    this.innerRoundedView = innerRoundedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's root, not parent, reaches bind; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_item_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemGiftListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID so the exception can name it.
    int id;
    missingId: {
      id = R.id.inner_rounded_view;
      InnerRoundedView innerRoundedView = rootView.findViewById(id);
      if (innerRoundedView == null) {
        break missingId;
      }

      // The root cast runs only after the child is found, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new LayoutItemGiftListBinding((ConstraintLayout) rootView, innerRoundedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
