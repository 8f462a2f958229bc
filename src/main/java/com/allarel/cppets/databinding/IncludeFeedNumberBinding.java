/*
 * Holds typed references to the views of the include_feed_number layout: a comment icon, a like
 * icon, a like container and two count text views. Either inflate builds the layout and hands its
 * root to bind, or bind is called on a view that is already inflated. bind looks up every child by
 * id and throws if any is absent, so a binding it returns never holds a null view.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

/**
 * 帖子评论与点赞数的view
 */
public final class IncludeFeedNumberBinding implements ViewBinding {
  /**
   * The layout's root; getRoot returns it so callers can add it to a hierarchy or use it as
   * content.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * 评论
   */
  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final ImageView likeIcon;

  /**
   * 点赞
   */
  @NonNull
  public final RelativeLayout likeOperate;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvLikeNum;

  public IncludeFeedNumberBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView commentIcon, @NonNull ImageView likeIcon,
      @NonNull RelativeLayout likeOperate, @NonNull TextView tvCommentNum,
      @NonNull TextView tvLikeNum) {
    this.rootView = rootView;
    this.commentIcon = commentIcon;
    this.likeIcon = likeIcon;
    this.likeOperate = likeOperate;
    this.tvCommentNum = tvCommentNum;
    this.tvLikeNum = tvLikeNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFeedNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFeedNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false lets the parent supply layout params for the
    // root, while attaching stays under attachToParent; passing true needs a non-null parent
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.include_feed_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFeedNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order and the first null breaks out of the block with id still set to
    // that lookup's id, so the error names the first missing view, e.g. like_icon when
    // comment_icon was found but like_icon was not.
    missingId: {
      id = R.id.comment_icon;
      ImageView commentIcon = rootView.findViewById(id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ImageView likeIcon = rootView.findViewById(id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.like_operate;
      RelativeLayout likeOperate = rootView.findViewById(id);
      if (likeOperate == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = rootView.findViewById(id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = rootView.findViewById(id);
      if (tvLikeNum == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a LinearLayout, otherwise a
      // ClassCastException is thrown.
      return new IncludeFeedNumberBinding((LinearLayout) rootView, commentIcon, likeIcon,
          likeOperate, tvCommentNum, tvLikeNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
