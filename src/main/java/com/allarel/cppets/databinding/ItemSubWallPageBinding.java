/*
 * Turns the wall-page item layout into a holder object with a RelativeLayout root and one
 * ImageView. Each inflate path creates the views and finishes in bind. bind checks that the image
 * child exists before it builds the holder. A missing child ends in an exception that names its
 * resource id, so a layout that has drifted from this class fails at bind time rather than later
 * on first use.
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

public final class ItemSubWallPageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWallPage;

  public ItemSubWallPageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivWallPage) {
    this.rootView = rootView;
    this.ivWallPage = ivWallPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubWallPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params come from a container and the returned root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubWallPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent, if any, only shapes layout params, and a true
    // attachToParent then needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_sub_wall_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubWallPageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_wall_page;
      ImageView ivWallPage = rootView.findViewById(id);
      if (ivWallPage == null) {
        break missingId;
      }

      // The root must really be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new ItemSubWallPageBinding((RelativeLayout) rootView, ivWallPage);
    }
    // Only the failed lookup reaches this point, so id is iv_wall_page and getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
