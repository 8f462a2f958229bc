/*
 * Binds the item_index_banner layout: a RelativeLayout root containing a FrameLayout
 * (expressContainer) and an ImageView (ivIndexBanner). inflate builds the tree and calls bind.
 * bind resolves both children by id and returns the holder, or throws an exception naming the
 * first id it could not find.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ItemIndexBannerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout expressContainer;

  @NonNull
  public final ImageView ivIndexBanner;

  public ItemIndexBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout expressContainer, @NonNull ImageView ivIndexBanner) {
    this.rootView = rootView;
    this.expressContainer = expressContainer;
    this.ivIndexBanner = ivIndexBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item root for bind. The explicit addView afterwards
    // runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_index_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexBannerBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.express_container;
      // express_container is checked before iv_index_banner. If both are missing, the error names
      // express_container, because id still holds it at the break.
      FrameLayout expressContainer = rootView.findViewById(id);
      if (expressContainer == null) {
        break missingId;
      }

      id = R.id.iv_index_banner;
      ImageView ivIndexBanner = rootView.findViewById(id);
      if (ivIndexBanner == null) {
        break missingId;
      }

      // This is reached only when both views exist. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ItemIndexBannerBinding((RelativeLayout) rootView, expressContainer, ivIndexBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
