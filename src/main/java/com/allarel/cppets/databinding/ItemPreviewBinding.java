/*
 * Binds the item_preview layout, a RelativeLayout root holding a ProgressBar and a PhotoView.
 * inflate creates the layout and calls bind. bind finds the two children by ID, reports the first
 * missing one by resource name, and stores both with the cast root.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.photo.PhotoView;
import com.allarel.cppets.R;

public final class ItemPreviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final PhotoView photoView;

  public ItemPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar loadingBar,
      @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // loading_bar is checked before photo_view, so when both are absent the exception names
      // loading_bar. findViewById searches the root and all its descendants, so the bar need not
      // be a direct child.
      id = R.id.loading_bar;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      return new ItemPreviewBinding((RelativeLayout) rootView, loadingBar, photoView);
    }
    // This line runs only when a break left the block, because a successful bind returns inside
    // it. At that point id still holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
