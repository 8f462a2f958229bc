/*
 * Wraps the item_photo_detail_big layout, a ScrollView containing a SubsamplingScaleImageView, so
 * callers get both typed views from one object. inflate creates the view tree without attaching
 * it, optionally adds it to parent, then calls bind. bind finds the image view by ID and casts the
 * root to ScrollView.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.allarel.cppets.R;

public final class ItemPhotoDetailBigBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final SubsamplingScaleImageView subivContent;

  public ItemPhotoDetailBigBinding(@NonNull ScrollView rootView,
      @NonNull SubsamplingScaleImageView subivContent) {
    this.rootView = rootView;
    this.subivContent = subivContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoDetailBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoDetailBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_photo_detail_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoDetailBigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one view is required here. If subiv_content is absent, the break leaves id pointing
      // at it, and the code after the block reports its resource name.
      id = R.id.subiv_content;
      SubsamplingScaleImageView subivContent = rootView.findViewById(id);
      if (subivContent == null) {
        break missingId;
      }

      return new ItemPhotoDetailBigBinding((ScrollView) rootView, subivContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
