/*
 * Binds the activity_photo_detail layout, whose root is a RelativeLayout holding a background
 * view, a photo-number label and a FixMultiViewPager. inflate builds the tree and calls bind. bind
 * looks up three child IDs and reuses the root itself as layoutRoot.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.FixMultiViewPager;
import com.allarel.cppets.R;

public final class ActivityPhotoDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View bgAnimation;

  /**
   * Same object as rootView. bind fills it from the root rather than by searching for an ID.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView tvPhotoNumber;

  @NonNull
  public final FixMultiViewPager vpPhotoDetail;

  public ActivityPhotoDetailBinding(@NonNull RelativeLayout rootView, @NonNull View bgAnimation,
      @NonNull RelativeLayout layoutRoot, @NonNull TextView tvPhotoNumber,
      @NonNull FixMultiViewPager vpPhotoDetail) {
    this.rootView = rootView;
    this.bgAnimation = bgAnimation;
    this.layoutRoot = layoutRoot;
    this.tvPhotoNumber = tvPhotoNumber;
    this.vpPhotoDetail = vpPhotoDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_animation;
      View bgAnimation = rootView.findViewById(R.id.bg_animation);
      if (bgAnimation == null) {
        break missingId;
      }

      // No lookup or null check here: the root is reused directly, so id is not updated. A root of
      // the wrong type fails with ClassCastException, not with the missing-view message.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.tv_photo_number;
      TextView tvPhotoNumber = rootView.findViewById(R.id.tv_photo_number);
      if (tvPhotoNumber == null) {
        break missingId;
      }

      id = R.id.vp_photo_detail;
      FixMultiViewPager vpPhotoDetail = rootView.findViewById(R.id.vp_photo_detail);
      if (vpPhotoDetail == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so the rootView and layoutRoot fields end
      // up referring to the same RelativeLayout.
      return new ActivityPhotoDetailBinding((RelativeLayout) rootView, bgAnimation, layoutRoot,
          tvPhotoNumber, vpPhotoDetail);
    }
    // Only bg_animation, tv_photo_number or vp_photo_detail can be named here, since those are the
    // only IDs ever assigned to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
