/*
 * Binds the layout_inner_rounded layout, whose root RelativeLayout holds an ImageView and an
 * InnerRoundedOverView that bind finds by ID. bind stores the root in two fields, rootView_ and
 * rootView; both end up pointing to the same object, and getRoot reads rootView_. A missing child
 * makes bind throw a NullPointerException naming the first absent ID.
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

import com.allarel.couplepets.module.gift.view.InnerRoundedOverView;
import com.allarel.cppets.R;

public final class LayoutInnerRoundedBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView_;

  @NonNull
  public final ImageView background;

  @NonNull
  public final InnerRoundedOverView over;

  @NonNull
  public final RelativeLayout rootView;

  public LayoutInnerRoundedBinding(@NonNull RelativeLayout rootView_,
      @NonNull ImageView background, @NonNull InnerRoundedOverView over,
      @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.background = background;
    this.over = over;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutInnerRoundedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInnerRoundedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_inner_rounded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInnerRoundedBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // with its ID so the exception can name it.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.over;
      InnerRoundedOverView over = rootView.findViewById(id);
      if (over == null) {
        break missingId;
      }

      // This second reference is taken from the root itself rather than from findViewById, so it
      // cannot be missing. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      // Argument order matters: the first RelativeLayout becomes rootView_ and the last becomes
      // rootView. Here both receive the same view.
      return new LayoutInnerRoundedBinding((RelativeLayout) rootView, background, over, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
