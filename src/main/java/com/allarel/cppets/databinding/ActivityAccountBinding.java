/*
 * Holds typed references to the views of the activity_account layout, so callers need no lookups
 * of their own. Either inflate overload builds the view tree and passes its root to bind. bind
 * finds each required child by ID, wraps the layout_head child in an IncludeTitlebarBlackBinding,
 * and stores everything in final fields through the constructor. A layout lacking any of these
 * views makes bind throw rather than return a partly filled binding.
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

import com.allarel.cppets.R;

public final class ActivityAccountBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; bind casts the bound view to RelativeLayout, so a root
   * of another type throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAccountOut;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivUserLogout;

  @NonNull
  public final RelativeLayout layoutAccountOut;

  /**
   * Not a view but a nested binding built from the child with ID layout_head, giving typed access
   * to that child's own views.
   */
  @NonNull
  public final IncludeTitlebarBlackBinding layoutHead;

  public ActivityAccountBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAccountOut,
      @NonNull ImageView ivRight, @NonNull ImageView ivUserLogout,
      @NonNull RelativeLayout layoutAccountOut, @NonNull IncludeTitlebarBlackBinding layoutHead) {
    this.rootView = rootView;
    this.ivAccountOut = ivAccountOut;
    this.ivRight = ivRight;
    this.ivUserLogout = ivUserLogout;
    this.layoutAccountOut = layoutAccountOut;
    this.layoutHead = layoutHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the real parent with attach false lets LayoutInflater derive layout params from the
   * parent without adding the view, which is then added by hand. If attachToParent is true, parent
   * must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by name.
    int id;
    missingId: {
      id = R.id.iv_account_out;
      ImageView ivAccountOut = (ImageView) rootView.findViewById(id);
      if (ivAccountOut == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_user_logout;
      ImageView ivUserLogout = (ImageView) rootView.findViewById(id);
      if (ivUserLogout == null) {
        break missingId;
      }

      id = R.id.layout_account_out;
      RelativeLayout layoutAccountOut = (RelativeLayout) rootView.findViewById(id);
      if (layoutAccountOut == null) {
        break missingId;
      }

      id = R.id.layout_head;
      View layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }
      IncludeTitlebarBlackBinding binding_layoutHead = IncludeTitlebarBlackBinding.bind(layoutHead);

      return new ActivityAccountBinding((RelativeLayout) rootView, ivAccountOut, ivRight,
          ivUserLogout, layoutAccountOut, binding_layoutHead);
    }
    // Reached only by a break, so id still holds the ID of the first lookup that returned null; a
    // missing iv_right, for example, yields a message ending in package:id/iv_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
