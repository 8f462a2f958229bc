/*
 * Binds the layout_nest_lovepet view tree: a RelativeLayout root with two ImageViews and one
 * LinearLayout title container, held in final public fields. Both inflate overloads inflate
 * without attaching, add the root to the parent only when asked, and pass it to bind. bind looks
 * up the three children in a fixed order. It returns the binding only when all three exist, and
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class LayoutNestLovepetBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNestBanner;

  @NonNull
  public final ImageView ivNestPetOpen;

  @NonNull
  public final LinearLayout layoutTitle;

  public LayoutNestLovepetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNestBanner, @NonNull ImageView ivNestPetOpen,
      @NonNull LinearLayout layoutTitle) {
    this.rootView = rootView;
    this.ivNestBanner = ivNestBanner;
    this.ivNestPetOpen = ivNestPetOpen;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNestLovepetBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with no parent layout params; the caller attaches getRoot() later if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNestLovepetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, which bind relies on; the parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.layout_nest_lovepet, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNestLovepetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order matters for the error only: if iv_nest_banner and layout_title are both absent, the
      // message names iv_nest_banner.
      id = R.id.iv_nest_banner;
      ImageView ivNestBanner = rootView.findViewById(id);
      if (ivNestBanner == null) {
        break missingId;
      }

      id = R.id.iv_nest_pet_open;
      ImageView ivNestPetOpen = rootView.findViewById(id);
      if (ivNestPetOpen == null) {
        break missingId;
      }

      // findViewById searches only within rootView's subtree, so this finds this layout's
      // layout_title even if other layouts reuse the same id.
      id = R.id.layout_title;
      LinearLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, or ClassCastException is thrown after the lookups
      // succeed.
      return new LayoutNestLovepetBinding((RelativeLayout) rootView, ivNestBanner, ivNestPetOpen,
          layoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
