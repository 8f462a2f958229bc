/*
 * Holds typed references to the views of the item_feed_list_video layout. That layout has user
 * info, text, topics, shade views, an included counter block and a PlayerViewItem, all under a
 * RelativeLayout root. Callers inflate it through an inflate method or pass an existing root to
 * bind. Either way bind looks up each child by ID in a fixed order and builds the object only if
 * all are present. The first view not found ends binding with a NullPointerException naming its
 * resource.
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
import com.allarel.couplepets.widget.videoplayer.PlayerViewItem;
import com.allarel.cppets.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFeedListVideoBinding implements ViewBinding {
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
   * The included counter block, exposed as IncludeFeedNumberBinding so its own children can be
   * reached.
   */
  @NonNull
  public final IncludeFeedNumberBinding layoutOparate;

  @NonNull
  public final LinearLayout layoutShade;

  @NonNull
  public final View line;

  /**
   * This is the same instance as rootView, obtained in bind by a cast.
   */
  @NonNull
  public final RelativeLayout parent;

  /**
   * The player view is looked up by the playviewitem_video ID, and bind fails if it is absent.
   */
  @NonNull
  public final PlayerViewItem playviewitemVideo;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFeedTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final LinearLayout userInfoBox;

  /**
   * The constructor only copies the references into the final fields; no lookup or null check
   * happens here.
   */
  public ItemFeedListVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout feedContent, @NonNull FeedTopicView feedTopics,
      @NonNull ImageView ivShade, @NonNull RoundedImageView ivUserIcon,
      @NonNull IncludeFeedNumberBinding layoutOparate, @NonNull LinearLayout layoutShade,
      @NonNull View line, @NonNull RelativeLayout parent,
      @NonNull PlayerViewItem playviewitemVideo, @NonNull TextView tvContent,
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
    this.playviewitemVideo = playviewitemVideo;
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
  public static ItemFeedListVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot build layout params, so layout_ attributes on the
    // layout root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedListVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root bind expects; attachment,
    // if requested, follows.
    View root = inflater.inflate(R.layout.item_feed_list_video, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedListVideoBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before every lookup, leaving this block through break means id
    // identifies the first missing view.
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
      // The include's view is wrapped only after its null check.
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

      // The root is cast rather than searched for. A non-RelativeLayout root throws
      // ClassCastException here, before playviewitem_video and the later views are checked.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.playviewitem_video;
      PlayerViewItem playviewitemVideo = rootView.findViewById(id);
      if (playviewitemVideo == null) {
        break missingId;
      }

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

      // Reached only after all lookups returned non-null. rootView is supplied as both root and
      // parent.
      return new ItemFeedListVideoBinding((RelativeLayout) rootView, feedContent, feedTopics,
          ivShade, ivUserIcon, binding_layoutOparate, layoutShade, line, parent, playviewitemVideo,
          tvContent, tvFeedTime, tvUserName, userInfoBox);
    }
    // The resource name is used so the message says which view is absent; a missing
    // playviewitem_video, for example, yields a name ending in id/playviewitem_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
