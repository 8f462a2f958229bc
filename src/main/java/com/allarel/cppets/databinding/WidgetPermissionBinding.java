/*
 * Binds the permission widget layout: a LinearLayout root, four numbered sets of RelativeLayout,
 * ImageView and TextView, and a separate tips TextView. inflate creates the layout and passes its
 * root to bind. bind resolves all thirteen views by id and returns a binding only when every one
 * of them is present. Otherwise it throws a NullPointerException naming the first id it could not
 * find.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class WidgetPermissionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivPermission1;

  @NonNull
  public final ImageView ivPermission2;

  @NonNull
  public final ImageView ivPermission3;

  @NonNull
  public final ImageView ivPermission4;

  @NonNull
  public final RelativeLayout layoutPermission1;

  @NonNull
  public final RelativeLayout layoutPermission2;

  @NonNull
  public final RelativeLayout layoutPermission3;

  @NonNull
  public final RelativeLayout layoutPermission4;

  @NonNull
  public final TextView tvPermission1;

  @NonNull
  public final TextView tvPermission2;

  @NonNull
  public final TextView tvPermission3;

  @NonNull
  public final TextView tvPermission4;

  @NonNull
  public final TextView tvPermissionTips;

  /**
   * Stores the views exactly as given, with no checks. A binding built here only has the
   * guarantees of bind when the caller passes thirteen non-null views from one tree whose root is
   * rootView.
   */
  public WidgetPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPermission1, @NonNull ImageView ivPermission2,
      @NonNull ImageView ivPermission3, @NonNull ImageView ivPermission4,
      @NonNull RelativeLayout layoutPermission1, @NonNull RelativeLayout layoutPermission2,
      @NonNull RelativeLayout layoutPermission3, @NonNull RelativeLayout layoutPermission4,
      @NonNull TextView tvPermission1, @NonNull TextView tvPermission2,
      @NonNull TextView tvPermission3, @NonNull TextView tvPermission4,
      @NonNull TextView tvPermissionTips) {
    this.rootView = rootView;
    this.ivPermission1 = ivPermission1;
    this.ivPermission2 = ivPermission2;
    this.ivPermission3 = ivPermission3;
    this.ivPermission4 = ivPermission4;
    this.layoutPermission1 = layoutPermission1;
    this.layoutPermission2 = layoutPermission2;
    this.layoutPermission3 = layoutPermission3;
    this.layoutPermission4 = layoutPermission4;
    this.tvPermission1 = tvPermission1;
    this.tvPermission2 = tvPermission2;
    this.tvPermission3 = tvPermission3;
    this.tvPermission4 = tvPermission4;
    this.tvPermissionTips = tvPermissionTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this point. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.widget_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: images, then row layouts, then texts, then the tips text. The
    // first null ends the block with id still set to that view's id. For example, if only
    // tv_permission_2 is absent, the eleven earlier lookups succeed, the break leaves id as
    // R.id.tv_permission_2, and the last two lookups are skipped.
    missingId: {
      id = R.id.iv_permission_1;
      ImageView ivPermission1 = rootView.findViewById(id);
      if (ivPermission1 == null) {
        break missingId;
      }

      id = R.id.iv_permission_2;
      ImageView ivPermission2 = rootView.findViewById(id);
      if (ivPermission2 == null) {
        break missingId;
      }

      id = R.id.iv_permission_3;
      ImageView ivPermission3 = rootView.findViewById(id);
      if (ivPermission3 == null) {
        break missingId;
      }

      id = R.id.iv_permission_4;
      ImageView ivPermission4 = rootView.findViewById(id);
      if (ivPermission4 == null) {
        break missingId;
      }

      id = R.id.layout_permission_1;
      RelativeLayout layoutPermission1 = rootView.findViewById(id);
      if (layoutPermission1 == null) {
        break missingId;
      }

      id = R.id.layout_permission_2;
      RelativeLayout layoutPermission2 = rootView.findViewById(id);
      if (layoutPermission2 == null) {
        break missingId;
      }

      id = R.id.layout_permission_3;
      RelativeLayout layoutPermission3 = rootView.findViewById(id);
      if (layoutPermission3 == null) {
        break missingId;
      }

      id = R.id.layout_permission_4;
      RelativeLayout layoutPermission4 = rootView.findViewById(id);
      if (layoutPermission4 == null) {
        break missingId;
      }

      id = R.id.tv_permission_1;
      TextView tvPermission1 = rootView.findViewById(id);
      if (tvPermission1 == null) {
        break missingId;
      }

      id = R.id.tv_permission_2;
      TextView tvPermission2 = rootView.findViewById(id);
      if (tvPermission2 == null) {
        break missingId;
      }

      id = R.id.tv_permission_3;
      TextView tvPermission3 = rootView.findViewById(id);
      if (tvPermission3 == null) {
        break missingId;
      }

      id = R.id.tv_permission_4;
      TextView tvPermission4 = rootView.findViewById(id);
      if (tvPermission4 == null) {
        break missingId;
      }

      id = R.id.tv_permission_tips;
      TextView tvPermissionTips = rootView.findViewById(id);
      if (tvPermissionTips == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout. This
      // happens only after all thirteen lookups have passed.
      return new WidgetPermissionBinding((LinearLayout) rootView, ivPermission1, ivPermission2,
          ivPermission3, ivPermission4, layoutPermission1, layoutPermission2, layoutPermission3,
          layoutPermission4, tvPermission1, tvPermission2, tvPermission3, tvPermission4,
          tvPermissionTips);
    }
    // The numeric id is converted to its package:type/entry resource name so the exception message
    // identifies which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
