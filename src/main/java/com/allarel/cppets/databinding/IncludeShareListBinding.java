/*
 * Binds the share-list layout to typed view fields. inflate builds the view tree and passes its
 * root to bind. bind looks up each required child by ID and either returns a binding holding all
 * of them or throws, naming the first one that is absent. The root ConstraintLayout is stored
 * twice, as rootView and as clShareList, so both fields refer to one object. The binding only
 * keeps view references; it sets no listeners or text.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class IncludeShareListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind sets this from the same root view as rootView, so a change made through either field
   * affects the same layout.
   */
  @NonNull
  public final ConstraintLayout clShareList;

  @NonNull
  public final ImageView ivShareQq;

  @NonNull
  public final ImageView ivShareQz;

  @NonNull
  public final ImageView ivShareSquare;

  @NonNull
  public final ImageView ivShareWechat;

  @NonNull
  public final ImageView ivShareWechatMoments;

  @NonNull
  public final TextView tvDialogShare;

  @NonNull
  public final TextView tvShareQq;

  @NonNull
  public final TextView tvShareQz;

  @NonNull
  public final TextView tvShareSquare;

  @NonNull
  public final TextView tvShareWechat;

  @NonNull
  public final TextView tvShareWechatMoments;

  /**
   * Stores the views exactly as given; bind is the path that checks each one is present before
   * calling this.
   */
  public IncludeShareListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clShareList, @NonNull ImageView ivShareQq,
      @NonNull ImageView ivShareQz, @NonNull ImageView ivShareSquare,
      @NonNull ImageView ivShareWechat, @NonNull ImageView ivShareWechatMoments,
      @NonNull TextView tvDialogShare, @NonNull TextView tvShareQq, @NonNull TextView tvShareQz,
      @NonNull TextView tvShareSquare, @NonNull TextView tvShareWechat,
      @NonNull TextView tvShareWechatMoments) {
    this.rootView = rootView;
    this.clShareList = clShareList;
    this.ivShareQq = ivShareQq;
    this.ivShareQz = ivShareQz;
    this.ivShareSquare = ivShareSquare;
    this.ivShareWechat = ivShareWechat;
    this.ivShareWechatMoments = ivShareWechatMoments;
    this.tvDialogShare = tvDialogShare;
    this.tvShareQq = tvShareQq;
    this.tvShareQz = tvShareQz;
    this.tvShareSquare = tvShareSquare;
    this.tvShareWechat = tvShareWechat;
    this.tvShareWechatMoments = tvShareWechatMoments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeShareListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left detached, so the
    // caller must add it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself, which is what bind
    // expects; a non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.include_share_list, parent, false);
    // Attaching here rather than through the inflater keeps the new root as the value handed to
    // bind. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeShareListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      // The root is cast without a check, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child lookup.
      ConstraintLayout clShareList = (ConstraintLayout) rootView;

      // Lookups run in field order and stop at the first miss. For example, if iv_share_qq is
      // found but iv_share_qz is not, id still holds the iv_share_qz ID when the block is left,
      // and the error names that view.
      id = R.id.iv_share_qq;
      ImageView ivShareQq = rootView.findViewById(id);
      if (ivShareQq == null) {
        break missingId;
      }

      id = R.id.iv_share_qz;
      ImageView ivShareQz = rootView.findViewById(id);
      if (ivShareQz == null) {
        break missingId;
      }

      id = R.id.iv_share_square;
      ImageView ivShareSquare = rootView.findViewById(id);
      if (ivShareSquare == null) {
        break missingId;
      }

      id = R.id.iv_share_wechat;
      ImageView ivShareWechat = rootView.findViewById(id);
      if (ivShareWechat == null) {
        break missingId;
      }

      id = R.id.iv_share_wechat_moments;
      ImageView ivShareWechatMoments = rootView.findViewById(id);
      if (ivShareWechatMoments == null) {
        break missingId;
      }

      id = R.id.tv_dialog_share;
      TextView tvDialogShare = rootView.findViewById(id);
      if (tvDialogShare == null) {
        break missingId;
      }

      id = R.id.tv_share_qq;
      TextView tvShareQq = rootView.findViewById(id);
      if (tvShareQq == null) {
        break missingId;
      }

      id = R.id.tv_share_qz;
      TextView tvShareQz = rootView.findViewById(id);
      if (tvShareQz == null) {
        break missingId;
      }

      id = R.id.tv_share_square;
      TextView tvShareSquare = rootView.findViewById(id);
      if (tvShareSquare == null) {
        break missingId;
      }

      id = R.id.tv_share_wechat;
      TextView tvShareWechat = rootView.findViewById(id);
      if (tvShareWechat == null) {
        break missingId;
      }

      id = R.id.tv_share_wechat_moments;
      TextView tvShareWechatMoments = rootView.findViewById(id);
      if (tvShareWechatMoments == null) {
        break missingId;
      }

      return new IncludeShareListBinding((ConstraintLayout) rootView, clShareList, ivShareQq,
          ivShareQz, ivShareSquare, ivShareWechat, ivShareWechatMoments, tvDialogShare, tvShareQq,
          tvShareQz, tvShareSquare, tvShareWechat, tvShareWechatMoments);
    }
    // This is reached only through a break, so id is always the ID of the missing view;
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
