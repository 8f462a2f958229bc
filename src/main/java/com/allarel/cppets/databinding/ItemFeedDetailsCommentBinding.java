/*
 * Gives typed, non-null references to the one ImageView and four TextViews of the
 * item_feed_details_comment layout, whose root is a ConstraintLayout. Instances come from inflate,
 * which builds the layout and then calls bind, or from bind on an existing tree. The constructor
 * only stores what it is given, so the non-null guarantee comes from bind, which throws before
 * construction if any of the five children is absent.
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

public final class ItemFeedDetailsCommentBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFeedDetailsCommentHeader;

  @NonNull
  public final TextView tvFeedDetailsCommentContent;

  @NonNull
  public final TextView tvFeedDetailsCommentLike;

  @NonNull
  public final TextView tvFeedDetailsCommentName;

  @NonNull
  public final TextView tvFeedDetailsCommentTime;

  public ItemFeedDetailsCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFeedDetailsCommentHeader,
      @NonNull TextView tvFeedDetailsCommentContent, @NonNull TextView tvFeedDetailsCommentLike,
      @NonNull TextView tvFeedDetailsCommentName, @NonNull TextView tvFeedDetailsCommentTime) {
    this.rootView = rootView;
    this.ivFeedDetailsCommentHeader = ivFeedDetailsCommentHeader;
    this.tvFeedDetailsCommentContent = tvFeedDetailsCommentContent;
    this.tvFeedDetailsCommentLike = tvFeedDetailsCommentLike;
    this.tvFeedDetailsCommentName = tvFeedDetailsCommentName;
    this.tvFeedDetailsCommentTime = tvFeedDetailsCommentTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedDetailsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedDetailsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root for that container
    // without adding it. The addView below does any attaching, and the root is bound the same way
    // in either case.
    View root = inflater.inflate(R.layout.item_feed_details_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedDetailsCommentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the five lookups jump straight to the error path. id always
    // holds the last ID tried, so if header, content and like are found but name is missing, the
    // message names tv_feed_details_comment_name.
    missingId: {
      id = R.id.iv_feed_details_comment_header;
      ImageView ivFeedDetailsCommentHeader = rootView.findViewById(id);
      if (ivFeedDetailsCommentHeader == null) {
        break missingId;
      }

      id = R.id.tv_feed_details_comment_content;
      TextView tvFeedDetailsCommentContent = rootView.findViewById(id);
      if (tvFeedDetailsCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_feed_details_comment_like;
      TextView tvFeedDetailsCommentLike = rootView.findViewById(id);
      if (tvFeedDetailsCommentLike == null) {
        break missingId;
      }

      id = R.id.tv_feed_details_comment_name;
      TextView tvFeedDetailsCommentName = rootView.findViewById(id);
      if (tvFeedDetailsCommentName == null) {
        break missingId;
      }

      id = R.id.tv_feed_details_comment_time;
      TextView tvFeedDetailsCommentTime = rootView.findViewById(id);
      if (tvFeedDetailsCommentTime == null) {
        break missingId;
      }

      return new ItemFeedDetailsCommentBinding((ConstraintLayout) rootView,
          ivFeedDetailsCommentHeader, tvFeedDetailsCommentContent, tvFeedDetailsCommentLike,
          tvFeedDetailsCommentName, tvFeedDetailsCommentTime);
    }
    // The name is resolved only on the failure path and comes back as a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
