/*
 * Collects typed references to the views of the activity_album layout, including a square grid, a
 * swipe-to-refresh container and a commit text view. The inflate overloads create the tree from
 * R.layout.activity_album and pass the root to bind. bind checks each required child in a fixed
 * order and constructs the binding only when all are present. The root doubles as layoutRoot, so
 * two fields point at one RelativeLayout.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.ImageSquareGridView;
import com.allarel.cppets.R;

public final class ActivityAlbumBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageSquareGridView gridviewImageselector;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object as rootView; bind assigns it from the root rather than looking it up by ID.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final RelativeLayout layoutTitlebar;

  @NonNull
  public final ImageView lineShadow;

  @NonNull
  public final SwipeRefreshLayout swipelayoutRefresh;

  @NonNull
  public final TextView tvCommit;

  public ActivityAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageSquareGridView gridviewImageselector, @NonNull ImageView ivClose,
      @NonNull RelativeLayout layoutRoot, @NonNull RelativeLayout layoutTitlebar,
      @NonNull ImageView lineShadow, @NonNull SwipeRefreshLayout swipelayoutRefresh,
      @NonNull TextView tvCommit) {
    this.rootView = rootView;
    this.gridviewImageselector = gridviewImageselector;
    this.ivClose = ivClose;
    this.layoutRoot = layoutRoot;
    this.layoutTitlebar = layoutTitlebar;
    this.lineShadow = lineShadow;
    this.swipelayoutRefresh = swipelayoutRefresh;
    this.tvCommit = tvCommit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build the root's layout params
    // for that parent; attaching happens on the next step instead and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by name.
    int id;
    missingId: {
      id = R.id.gridview_imageselector;
      // Each cast assumes the view under this ID has the named type; a view of another type makes
      // bind throw ClassCastException rather than report it as missing.
      ImageSquareGridView gridviewImageselector = (ImageSquareGridView) rootView.findViewById(id);
      if (gridviewImageselector == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself serves as layoutRoot, so this step never
      // sends control to the missing-ID path. A root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.layout_titlebar;
      RelativeLayout layoutTitlebar = (RelativeLayout) rootView.findViewById(id);
      if (layoutTitlebar == null) {
        break missingId;
      }

      id = R.id.line_shadow;
      ImageView lineShadow = (ImageView) rootView.findViewById(id);
      if (lineShadow == null) {
        break missingId;
      }

      id = R.id.swipelayout_refresh;
      SwipeRefreshLayout swipelayoutRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipelayoutRefresh == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = (TextView) rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      return new ActivityAlbumBinding((RelativeLayout) rootView, gridviewImageselector, ivClose,
          layoutRoot, layoutTitlebar, lineShadow, swipelayoutRefresh, tvCommit);
    }
    // Only a break reaches this point, with id left at the first lookup that failed;
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
