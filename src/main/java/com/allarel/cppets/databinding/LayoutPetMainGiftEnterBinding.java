/*
 * Wraps the layout_pet_main_gift_enter layout, whose root is itself an InnerRoundedView, so one
 * object fills both fields. Both inflate variants end in bind, which looks up no children; it only
 * rejects null and casts the root.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.module.gift.view.InnerRoundedView;
import com.allarel.cppets.R;

public final class LayoutPetMainGiftEnterBinding implements ViewBinding {
  @NonNull
  public final InnerRoundedView rootView;

  @NonNull
  public final InnerRoundedView innerRoundedView;

  public LayoutPetMainGiftEnterBinding(@NonNull InnerRoundedView rootView,
      @NonNull InnerRoundedView innerRoundedView) {
    this.rootView = rootView;
    this.innerRoundedView = innerRoundedView;
  }

  @Override
  @NonNull
  public InnerRoundedView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPetMainGiftEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPetMainGiftEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params suit its type. The inflater never
    // attaches; addView does that, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pet_main_gift_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPetMainGiftEnterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here: the root is the rounded view. A root of any other class throws
    // ClassCastException at this cast.
    InnerRoundedView innerRoundedView = (InnerRoundedView) rootView;

    return new LayoutPetMainGiftEnterBinding((InnerRoundedView) rootView, innerRoundedView);
  }
}
