/*
 * Binds the shake layout: a `RelativeLayout` root holding one required `ImageView`. `inflate`
 * loads `R.layout.layout_shake` and passes the root to `bind`, which looks up the image by id and
 * throws a `NullPointerException` naming that id if it is absent.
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

public final class LayoutShakeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivShakeResource;

  public LayoutShakeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivShakeResource) {
    this.rootView = rootView;
    this.ivShakeResource = ivShakeResource;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_shake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShakeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the throw after the block can name it.
    int id;
    missingId: {
      id = R.id.iv_shake_resource;
      ImageView ivShakeResource = (ImageView) rootView.findViewById(id);
      if (ivShakeResource == null) {
        break missingId;
      }

      // Returned only when the image was found. The root must be a `RelativeLayout`, or this cast
      // throws.
      return new LayoutShakeBinding((RelativeLayout) rootView, ivShakeResource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
