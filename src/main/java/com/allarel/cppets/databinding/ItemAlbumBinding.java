/*
 * Binds one album grid cell, whose root is an ImageSquareGrideViewItem, to nine required child
 * views: the album images, the check-number views, and the video views. inflate inflates
 * item_album and passes the root to bind. bind looks up each child in field order and stops at the
 * first one absent, throwing a NullPointerException that names it. Only a complete lookup produces
 * a binding, so every field of a returned instance is non-null.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.ImageSquareGrideViewItem;
import com.allarel.cppets.R;

public final class ItemAlbumBinding implements ViewBinding {
  @NonNull
  public final ImageSquareGrideViewItem rootView;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivAlbumMask;

  /**
   * The view behind this field is a TextView, not an ImageView, despite its prefix.
   */
  @NonNull
  public final TextView ivCheckNumber;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final FrameLayout layoutAlbum;

  @NonNull
  public final FrameLayout layoutCheckNumber;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final TextView tvBigimgBig;

  @NonNull
  public final TextView tvVideoLength;

  public ItemAlbumBinding(@NonNull ImageSquareGrideViewItem rootView, @NonNull ImageView ivAlbum,
      @NonNull ImageView ivAlbumMask, @NonNull TextView ivCheckNumber,
      @NonNull ImageView ivPlayIcon, @NonNull FrameLayout layoutAlbum,
      @NonNull FrameLayout layoutCheckNumber, @NonNull RelativeLayout rlVideo,
      @NonNull TextView tvBigimgBig, @NonNull TextView tvVideoLength) {
    this.rootView = rootView;
    this.ivAlbum = ivAlbum;
    this.ivAlbumMask = ivAlbumMask;
    this.ivCheckNumber = ivCheckNumber;
    this.ivPlayIcon = ivPlayIcon;
    this.layoutAlbum = layoutAlbum;
    this.layoutCheckNumber = layoutCheckNumber;
    this.rlVideo = rlVideo;
    this.tvBigimgBig = tvBigimgBig;
    this.tvVideoLength = tvVideoLength;
  }

  @Override
  @NonNull
  public ImageSquareGrideViewItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item's own root rather than the parent, so bind can cast it to the cell type.
    View root = inflater.inflate(R.layout.item_album, parent, false);
    // Passing true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      // The order of the lookups decides which ID is reported when several are missing. For
      // example, if both iv_album_mask and rl_video are absent, the error names iv_album_mask
      // because it is checked first.
      id = R.id.iv_album;
      ImageView ivAlbum = rootView.findViewById(id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_album_mask;
      ImageView ivAlbumMask = rootView.findViewById(id);
      if (ivAlbumMask == null) {
        break missingId;
      }

      // The lookup is typed as TextView to match the field; a view of another type under this ID
      // would throw ClassCastException instead of being reported missing.
      id = R.id.iv_check_number;
      TextView ivCheckNumber = rootView.findViewById(id);
      if (ivCheckNumber == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = rootView.findViewById(id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.layout_album;
      FrameLayout layoutAlbum = rootView.findViewById(id);
      if (layoutAlbum == null) {
        break missingId;
      }

      id = R.id.layout_check_number;
      FrameLayout layoutCheckNumber = rootView.findViewById(id);
      if (layoutCheckNumber == null) {
        break missingId;
      }

      id = R.id.rl_video;
      RelativeLayout rlVideo = rootView.findViewById(id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.tv_bigimg_big;
      TextView tvBigimgBig = rootView.findViewById(id);
      if (tvBigimgBig == null) {
        break missingId;
      }

      id = R.id.tv_video_length;
      TextView tvVideoLength = rootView.findViewById(id);
      if (tvVideoLength == null) {
        break missingId;
      }

      // The root is cast last and without a check, so a root that is not an
      // ImageSquareGrideViewItem throws ClassCastException only after all nine children were
      // found.
      return new ItemAlbumBinding((ImageSquareGrideViewItem) rootView, ivAlbum, ivAlbumMask,
          ivCheckNumber, ivPlayIcon, layoutAlbum, layoutCheckNumber, rlVideo, tvBigimgBig,
          tvVideoLength);
    }
    // id holds the ID of the lookup that broke out of the block, which getResourceName turns into
    // the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
