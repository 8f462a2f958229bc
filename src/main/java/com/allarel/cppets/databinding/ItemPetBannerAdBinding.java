/*
 * Binds the item_pet_banner_ad layout: a LinearLayout root exposed twice, as rootView and
 * layoutAdRoot, and a FrameLayout child layoutAd found by ID. The inflate overloads produce the
 * root and defer to bind, which needs only that one lookup to succeed before building the binding.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ItemPetBannerAdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final LinearLayout layoutAdRoot;

  public ItemPetBannerAdBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout layoutAd,
      @NonNull LinearLayout layoutAdRoot) {
    this.rootView = rootView;
    this.layoutAd = layoutAd;
    this.layoutAdRoot = layoutAdRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pet_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetBannerAdBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // layout_ad is the only child that can be missing, so the thrown message can only name this
      // ID.
      id = R.id.layout_ad;
      FrameLayout layoutAd = rootView.findViewById(id);
      if (layoutAd == null) {
        break missingId;
      }

      // The root doubles as layoutAdRoot, so it is cast rather than searched for; a root of any
      // other type throws ClassCastException here.
      LinearLayout layoutAdRoot = (LinearLayout) rootView;

      return new ItemPetBannerAdBinding((LinearLayout) rootView, layoutAd, layoutAdRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
