/*
 * Binds a grid cell layout with no child views: the binding holds only its
 * ImageSquareGrideViewItem root. bind rejects a null root and casts the rest without a check.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.ImageSquareGrideViewItem;
import com.allarel.cppets.R;

public final class ItemAlbumCameraBinding implements ViewBinding {
  @NonNull
  public final ImageSquareGrideViewItem rootView;

  public ItemAlbumCameraBinding(@NonNull ImageSquareGrideViewItem rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageSquareGrideViewItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the cell root, which bind needs as its argument.
    View root = inflater.inflate(R.layout.item_album_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumCameraBinding bind(@NonNull View rootView) {
    // With no child lookups there is no ID to report, so a null root fails here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an ImageSquareGrideViewItem throws ClassCastException at this cast.
    return new ItemAlbumCameraBinding((ImageSquareGrideViewItem) rootView);
  }
}
