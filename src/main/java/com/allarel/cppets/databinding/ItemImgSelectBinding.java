/*
 * Binds the item_img_select layout: a FrameLayout root holding four ImageViews and two
 * RelativeLayouts (layoutAlbum, rlVideo). It also holds two TextViews and an UploadProgressView
 * from the feed publisher module. The inflate overloads create the tree and call bind. bind
 * resolves the children by id in a fixed order and returns a holder of typed references, or throws
 * naming the first missing id. rlRoot is not looked up: it is the root view exposed under a second
 * field.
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

import com.allarel.couplepets.module.feed.publisher.view.UploadProgressView;
import com.allarel.cppets.R;

public final class ItemImgSelectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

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
  public final FrameLayout rlRoot;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final TextView tvAddTip;

  @NonNull
  public final TextView tvVideoLength;

  @NonNull
  public final UploadProgressView upvView;

  /**
   * When built by bind, rootView and rlRoot are the same FrameLayout. Direct callers must keep
   * that pairing themselves, because nothing here checks it.
   */
  public ItemImgSelectBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAlbum,
      @NonNull ImageView ivAlbumAdd, @NonNull ImageView ivDelete, @NonNull ImageView ivPlayIcon,
      @NonNull RelativeLayout layoutAlbum, @NonNull FrameLayout rlRoot,
      @NonNull RelativeLayout rlVideo, @NonNull TextView tvAddTip, @NonNull TextView tvVideoLength,
      @NonNull UploadProgressView upvView) {
    this.rootView = rootView;
    this.ivAlbum = ivAlbum;
    this.ivAlbumAdd = ivAlbumAdd;
    this.ivDelete = ivDelete;
    this.ivPlayIcon = ivPlayIcon;
    this.layoutAlbum = layoutAlbum;
    this.rlRoot = rlRoot;
    this.rlVideo = rlVideo;
    this.tvAddTip = tvAddTip;
    this.tvVideoLength = tvVideoLength;
    this.upvView = upvView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate makes it return the item root. Parent only shapes layout
    // params, and the manual addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_img_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgSelectBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    missingId: {
      // Nine ids are looked up, in field order. Example: if iv_delete and tv_add_tip are both
      // absent, id holds R.id.iv_delete at the break, so the error names iv_delete only.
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

      // rlRoot is the root itself, so this step has no id and no null check. It cannot trigger the
      // break, and it throws ClassCastException only if the root is not a FrameLayout.
      FrameLayout rlRoot = (FrameLayout) rootView;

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

      id = R.id.upv_view;
      // findViewById infers UploadProgressView from the assignment. A view with this id of another
      // class throws ClassCastException here instead of reaching the missing-view branch.
      UploadProgressView upvView = rootView.findViewById(id);
      if (upvView == null) {
        break missingId;
      }

      // This runs only after all nine lookups succeed. rootView is passed twice in effect, once as
      // the root and once as rlRoot.
      return new ItemImgSelectBinding((FrameLayout) rootView, ivAlbum, ivAlbumAdd, ivDelete,
          ivPlayIcon, layoutAlbum, rlRoot, rlVideo, tvAddTip, tvVideoLength, upvView);
    }
    // The thrown message uses the full resource name of the last id assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
