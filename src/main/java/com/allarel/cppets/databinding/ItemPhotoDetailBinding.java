/*
 * Wraps the item_photo_detail layout, whose root is itself a DragPhotoView and which needs no
 * child lookups. inflate builds the layout and passes the root to bind, which only checks for null
 * and casts.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.photo.DragPhotoView;
import com.allarel.cppets.R;

public final class ItemPhotoDetailBinding implements ViewBinding {
  @NonNull
  public final DragPhotoView rootView;

  public ItemPhotoDetailBinding(@NonNull DragPhotoView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DragPhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_photo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoDetailBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else here would dereference rootView. Without this check, a
    // null root would be cast and stored silently instead of failing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPhotoDetailBinding((DragPhotoView) rootView);
  }
}
