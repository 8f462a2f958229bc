/*
 * Wraps the head-crop layout, rooted in a RelativeLayout. It exposes cancel and complete text
 * views, a uCrop GestureCropImageView, a guide ImageView, a FrameLayout and a HeadRectView from
 * the pet DIY crop package. inflate builds the tree detached, and bind resolves the six children
 * by id in order, throwing with the first missing id's name. A returned instance has all six
 * fields non-null.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.module.pet.diy.crop.HeadRectView;
import com.allarel.cppets.R;
import com.yalantis.ucrop.view.GestureCropImageView;

public final class ActivityHeadCropBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView complete;

  /**
   * The lookup's type is inferred from this field's class. A view under gesture_crop_view that is
   * not a GestureCropImageView throws ClassCastException during bind rather than producing null.
   */
  @NonNull
  public final GestureCropImageView gestureCropView;

  @NonNull
  public final ImageView guideHead;

  @NonNull
  public final FrameLayout guideHeadFl;

  @NonNull
  public final HeadRectView headRectView;

  public ActivityHeadCropBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull TextView complete, @NonNull GestureCropImageView gestureCropView,
      @NonNull ImageView guideHead, @NonNull FrameLayout guideHeadFl,
      @NonNull HeadRectView headRectView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.complete = complete;
    this.gestureCropView = gestureCropView;
    this.guideHead = guideHead;
    this.guideHeadFl = guideHeadFl;
    this.headRectView = headRectView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadCropBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself, which bind then wraps.
    View root = inflater.inflate(R.layout.activity_head_crop, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadCropBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id records each attempted lookup. For example, if cancel and complete exist but
    // gesture_crop_view does not, the exception names gesture_crop_view.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.complete;
      TextView complete = rootView.findViewById(id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.gesture_crop_view;
      GestureCropImageView gestureCropView = rootView.findViewById(id);
      if (gestureCropView == null) {
        break missingId;
      }

      // guideHead and guideHeadFl are camelCase ids, unlike the snake-case ones around them, and
      // the constants must match the layout exactly.
      id = R.id.guideHead;
      ImageView guideHead = rootView.findViewById(id);
      if (guideHead == null) {
        break missingId;
      }

      id = R.id.guideHeadFl;
      FrameLayout guideHeadFl = rootView.findViewById(id);
      if (guideHeadFl == null) {
        break missingId;
      }

      id = R.id.head_rect_view;
      HeadRectView headRectView = rootView.findViewById(id);
      if (headRectView == null) {
        break missingId;
      }

      // Casting requires a RelativeLayout root. A different root class fails here after all
      // lookups pass.
      return new ActivityHeadCropBinding((RelativeLayout) rootView, cancel, complete,
          gestureCropView, guideHead, guideHeadFl, headRectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
