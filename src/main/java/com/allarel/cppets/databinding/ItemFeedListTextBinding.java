/*
 * Holds typed references to the views of the item_feed_list_text layout: user info, text content,
 * topics, shade views and an included counter block inside a RelativeLayout root. The inflate
 * overloads create the root and forward it to bind. bind finds each child by ID in a fixed order,
 * stops at the first one absent, and otherwise constructs the object. All fields are final and
 * non-null after construction.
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

import com.allarel.couplepets.widget.FeedTopicView;
import com.allarel.cppets.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFeedListTextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout feedContent;

  @NonNull
  public final FeedTopicView feedTopics;

  @NonNull
  public final ImageView ivShade;

  @NonNull
  public final RoundedImageView ivUserIcon;

  /**
   * This holds the binding of the included counter layout rather than a view; its children are
   * accessed through it.
   */
  @NonNull
  public final IncludeFeedNumberBinding layoutOparate;

  @NonNull
  public final LinearLayout layoutShade;

  @NonNull
  public final View line;

  /**
   * This points to the root itself, the same instance as rootView.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFeedTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final LinearLayout userInfoBox;

  /**
   * The constructor stores the given references without checking or looking anything up.
   */
  public ItemFeedListTextBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout feedContent, @NonNull FeedTopicView feedTopics,
      @NonNull ImageView ivShade, @NonNull RoundedImageView ivUserIcon,
      @NonNull IncludeFeedNumberBinding layoutOparate, @NonNull LinearLayout layoutShade,
      @NonNull View line, @NonNull RelativeLayout parent, @NonNull TextView tvContent,
      @NonNull TextView tvFeedTime, @NonNull TextView tvUserName, @NonNull LinearLayout userInfoBox) {
    this.rootView = rootView;
    this.feedContent = feedContent;
    this.feedTopics = feedTopics;
    this.ivShade = ivShade;
    this.ivUserIcon = ivUserIcon;
    this.layoutOparate = layoutOparate;
    this.layoutShade = layoutShade;
    this.line = line;
    this.parent = parent;
    this.tvContent = tvContent;
    this.tvFeedTime = tvFeedTime;
    this.tvUserName = tvUserName;
    this.userInfoBox = userInfoBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedListTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves layout_ attributes on the layout root without effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedListTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, comes back and goes to bind; a
    // requested attachment is done in the next step.
    View root = inflater.inflate(R.layout.item_feed_list_text, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedListTextBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break on the first null lookup; id then still names that view
    // for the exception thrown after the block.
    missingId: {
      id = R.id.feed_content;
      LinearLayout feedContent = rootView.findViewById(id);
      if (feedContent == null) {
        break missingId;
      }

      id = R.id.feed_topics;
      FeedTopicView feedTopics = rootView.findViewById(id);
      if (feedTopics == null) {
        break missingId;
      }

      id = R.id.iv_shade;
      ImageView ivShade = rootView.findViewById(id);
      if (ivShade == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      RoundedImageView ivUserIcon = rootView.findViewById(id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.layout_oparate;
      View layoutOparate = rootView.findViewById(id);
      if (layoutOparate == null) {
        break missingId;
      }
      // The include's view is wrapped only after its null check passes.
      IncludeFeedNumberBinding binding_layoutOparate = IncludeFeedNumberBinding.bind(layoutOparate);

      id = R.id.layout_shade;
      LinearLayout layoutShade = rootView.findViewById(id);
      if (layoutShade == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // A cast of the root, with no lookup. A root of another type throws ClassCastException here.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_feed_time;
      TextView tvFeedTime = rootView.findViewById(id);
      if (tvFeedTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_info_box;
      LinearLayout userInfoBox = rootView.findViewById(id);
      if (userInfoBox == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; rootView fills both the root and parent slots.
      return new ItemFeedListTextBinding((RelativeLayout) rootView, feedContent, feedTopics,
          ivShade, ivUserIcon, binding_layoutOparate, layoutShade, line, parent, tvContent,
          tvFeedTime, tvUserName, userInfoBox);
    }
    // If, for instance, tv_content is missing, the message ends in id/tv_content, because
    // getResourceName returns the full resource name for the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
