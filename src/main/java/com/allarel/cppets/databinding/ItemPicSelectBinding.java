/*
 * Binds the item_pic_select layout, a grid cell whose root is an ImageSquareGrideViewItem holding
 * album images, an add tip, a delete icon and a video overlay with a play icon and length text.
 * inflate creates the cell and passes its root to bind, which resolves eight child views by ID in
 * a fixed order. The first ID not found stops the lookup and is reported by resource name in a
 * NullPointerException. Otherwise all eight views and the cast root go into one holder whose final
 * fields callers use directly.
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
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.ImageSquareGrideViewItem;
import com.allarel.cppets.R;

public final class ItemPicSelectBinding implements ViewBinding {
  @NonNull
  public final ImageSquareGrideViewItem rootView;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivAlbumAdd;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final RelativeLayout layoutAlbum;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final TextView tvAddTip;

  @NonNull
  public final TextView tvVideoLength;

  public ItemPicSelectBinding(@NonNull ImageSquareGrideViewItem rootView,
      @NonNull ImageView ivAlbum, @NonNull ImageView ivAlbumAdd, @NonNull ImageView ivDelete,
      @NonNull ImageView ivPlayIcon, @NonNull RelativeLayout layoutAlbum,
      @NonNull RelativeLayout rlVideo, @NonNull TextView tvAddTip,
      @NonNull TextView tvVideoLength) {
    this.rootView = rootView;
    this.ivAlbum = ivAlbum;
    this.ivAlbumAdd = ivAlbumAdd;
    this.ivDelete = ivDelete;
    this.ivPlayIcon = ivPlayIcon;
    this.layoutAlbum = layoutAlbum;
    this.rlVideo = rlVideo;
    this.tvAddTip = tvAddTip;
    this.tvVideoLength = tvVideoLength;
  }

  @Override
  @NonNull
  public ImageSquareGrideViewItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPicSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params. The cell is added below when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_pic_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPicSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from iv_album to tv_video_length, and id is reassigned before each one. If
    // iv_delete is missing, for example, the first two views are found, the break fires with id
    // equal to R.id.iv_delete, and the remaining five are never searched.
    missingId: {
      id = R.id.iv_album;
      ImageView ivAlbum = rootView.findViewById(id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_album_add;
      ImageView ivAlbumAdd = rootView.findViewById(id);
      if (ivAlbumAdd == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = rootView.findViewById(id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.layout_album;
      RelativeLayout layoutAlbum = rootView.findViewById(id);
      if (layoutAlbum == null) {
        break missingId;
      }

      id = R.id.rl_video;
      RelativeLayout rlVideo = rootView.findViewById(id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.tv_add_tip;
      TextView tvAddTip = rootView.findViewById(id);
      if (tvAddTip == null) {
        break missingId;
      }

      id = R.id.tv_video_length;
      TextView tvVideoLength = rootView.findViewById(id);
      if (tvVideoLength == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A layout with a wrong root type
      // therefore fails here with ClassCastException, not with the missing-view message.
      return new ItemPicSelectBinding((ImageSquareGrideViewItem) rootView, ivAlbum, ivAlbumAdd,
          ivDelete, ivPlayIcon, layoutAlbum, rlVideo, tvAddTip, tvVideoLength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
