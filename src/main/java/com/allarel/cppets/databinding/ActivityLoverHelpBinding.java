/*
 * Gives typed access to the activity_lover_help layout: a RelativeLayout root, one ImageView and
 * an included title bar wrapped in IncludeTitlebarBlackBinding. bind resolves the two children by
 * ID and either returns the instance or throws for the first one missing.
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

public final class ActivityLoverHelpBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHelpJoin;

  @NonNull
  public final IncludeTitlebarBlackBinding layoutHead;

  public ActivityLoverHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHelpJoin, @NonNull IncludeTitlebarBlackBinding layoutHead) {
    this.rootView = rootView;
    this.ivHelpJoin = ivHelpJoin;
    this.layoutHead = layoutHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoverHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoverHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lover_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoverHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_help_join is checked first; if it and layout_head are both absent, the message names
      // iv_help_join.
      ImageView ivHelpJoin = (ImageView) rootView.findViewById(R.id.iv_help_join);
      if (ivHelpJoin == null) {
        id = R.id.iv_help_join;
        break missingId;
      }
      View layoutHead = rootView.findViewById(R.id.layout_head);
      if (layoutHead == null) {
        id = R.id.layout_head;
        break missingId;
      }
      // layout_head is fetched as a plain View and handed to IncludeTitlebarBlackBinding.bind,
      // whose result is stored instead of the raw view.
      IncludeTitlebarBlackBinding binding_layoutHead = IncludeTitlebarBlackBinding.bind(layoutHead);
      return new ActivityLoverHelpBinding((RelativeLayout) rootView, ivHelpJoin, binding_layoutHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
