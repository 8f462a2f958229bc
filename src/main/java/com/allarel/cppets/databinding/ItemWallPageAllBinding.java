/*
 * Wraps the full wall-page item layout in a holder with a RelativeLayout root and one ImageView.
 * inflate creates the views and always finishes by calling bind. bind can also wrap a tree
 * inflated by the caller. It returns a holder with both fields set, or throws with the resource
 * name of the image id if that child is missing.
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

public final class ItemWallPageAllBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWallPage;

  public ItemWallPageAllBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivWallPage) {
    this.rootView = rootView;
    this.ivWallPage = ivWallPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallPageAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallPageAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater; when it is true the addView call below
    // attaches the view and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wall_page_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallPageAllBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_wall_page;
      ImageView ivWallPage = rootView.findViewById(id);
      if (ivWallPage == null) {
        break missingId;
      }

      // This cast works only when the root is a RelativeLayout; any other type throws
      // ClassCastException.
      return new ItemWallPageAllBinding((RelativeLayout) rootView, ivWallPage);
    }
    // Only a null result from the lookup gets here, so id is iv_wall_page and its resource name is
    // placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
