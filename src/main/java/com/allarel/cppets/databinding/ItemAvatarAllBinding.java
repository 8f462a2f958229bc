/*
 * Binds an item layout with a RelativeLayout root and one required image view, iv_wall_page.
 * inflate inflates item_avatar_all and passes the root to bind. bind returns the binding once that
 * view is found, or throws a NullPointerException naming it.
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

public final class ItemAvatarAllBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWallPage;

  public ItemAvatarAllBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivWallPage) {
    this.rootView = rootView;
    this.ivWallPage = ivWallPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflated root, not the parent, is returned. The parent, when
    // given, only supplies layout params at this step.
    View root = inflater.inflate(R.layout.item_avatar_all, parent, false);
    // attachToParent true needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarAllBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      // The search covers the whole subtree under the root, so the image view need not be a direct
      // child.
      id = R.id.iv_wall_page;
      ImageView ivWallPage = rootView.findViewById(id);
      if (ivWallPage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, after the lookup; another root type
      // throws ClassCastException.
      return new ItemAvatarAllBinding((RelativeLayout) rootView, ivWallPage);
    }
    // Reached only on a failed lookup, so the message names iv_wall_page.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
