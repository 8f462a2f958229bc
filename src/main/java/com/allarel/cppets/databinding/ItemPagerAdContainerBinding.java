/*
 * Binds the item_pager_ad_container layout, whose root LinearLayout is itself the ad container, so
 * both fields point at the same view. There are no child lookups, so bind cannot fail on a missing
 * ID.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ItemPagerAdContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  public ItemPagerAdContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagerAdContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagerAdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pager_ad_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagerAdContainerBinding bind(@NonNull View rootView) {
    // The only failure bind reports itself is a null root; a root that is not a LinearLayout fails
    // at the cast below with a ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // adContainer and rootView are one object, so views added to adContainer become direct
    // children of the root.
    LinearLayout adContainer = (LinearLayout) rootView;

    return new ItemPagerAdContainerBinding((LinearLayout) rootView, adContainer);
  }
}
