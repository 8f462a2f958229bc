/*
 * Gives typed, non-null references to the views of the item_feed_details_header layout, including
 * custom widgets and a nested binding for an included layout. inflate builds the layout and passes
 * its root to bind, which looks up eleven children in a fixed order and throws on the first one
 * missing. The pet_show view is not exposed raw: bind wraps it in IncludePetShowShareBinding, so
 * callers reach its inner views through petShow.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.FeedTopicView;
import com.allarel.couplepets.widget.videoplayer.PlayerViewItem;
import com.allarel.cppets.R;
import com.lzy.ninegrid.NineGridView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFeedDetailsHeaderBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clImg;

  @NonNull
  public final FeedTopicView feedTopics;

  @NonNull
  public final RoundedImageView ivFeedDetailsHeader;

  @NonNull
  public final NineGridView nineGridView;

  /**
   * Holds the binding of the included pet_show layout, not the View found under that ID.
   */
  @NonNull
  public final IncludePetShowShareBinding petShow;

  @NonNull
  public final PlayerViewItem pvVideo;

  @NonNull
  public final TextView tvAllComment;

  @NonNull
  public final TextView tvFeedDetailsContent;

  @NonNull
  public final TextView tvFeedDetailsName;

  @NonNull
  public final TextView tvFeedDetailsTime;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View vLine;

  public ItemFeedDetailsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clImg, @NonNull FeedTopicView feedTopics,
      @NonNull RoundedImageView ivFeedDetailsHeader, @NonNull NineGridView nineGridView,
      @NonNull IncludePetShowShareBinding petShow, @NonNull PlayerViewItem pvVideo,
      @NonNull TextView tvAllComment, @NonNull TextView tvFeedDetailsContent,
      @NonNull TextView tvFeedDetailsName, @NonNull TextView tvFeedDetailsTime,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.clImg = clImg;
    this.feedTopics = feedTopics;
    this.ivFeedDetailsHeader = ivFeedDetailsHeader;
    this.nineGridView = nineGridView;
    this.petShow = petShow;
    this.pvVideo = pvVideo;
    this.tvAllComment = tvAllComment;
    this.tvFeedDetailsContent = tvFeedDetailsContent;
    this.tvFeedDetailsName = tvFeedDetailsName;
    this.tvFeedDetailsTime = tvFeedDetailsTime;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sizes the root against parent but does not attach it. Attaching happens only
    // through the addView below when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_feed_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedDetailsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, leaving id at that ID for the
    // message. If cl_img and feed_topics exist but iv_feed_details_header does not, the exception
    // names iv_feed_details_header and the remaining views are never checked.
    missingId: {
      id = R.id.cl_img;
      ConstraintLayout clImg = rootView.findViewById(id);
      if (clImg == null) {
        break missingId;
      }

      id = R.id.feed_topics;
      FeedTopicView feedTopics = rootView.findViewById(id);
      if (feedTopics == null) {
        break missingId;
      }

      id = R.id.iv_feed_details_header;
      RoundedImageView ivFeedDetailsHeader = rootView.findViewById(id);
      if (ivFeedDetailsHeader == null) {
        break missingId;
      }

      id = R.id.nine_grid_view;
      NineGridView nineGridView = rootView.findViewById(id);
      if (nineGridView == null) {
        break missingId;
      }

      id = R.id.pet_show;
      // The include is fetched as a plain View and only checked for presence here; its typed views
      // come from the nested bind below.
      View petShow = rootView.findViewById(id);
      if (petShow == null) {
        break missingId;
      }
      // The include is bound before pv_video and the later views are looked up. If this nested
      // bind throws, that error surfaces first and this method's own missing-ID message is never
      // reached.
      IncludePetShowShareBinding binding_petShow = IncludePetShowShareBinding.bind(petShow);

      id = R.id.pv_video;
      PlayerViewItem pvVideo = rootView.findViewById(id);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.tv_all_comment;
      TextView tvAllComment = rootView.findViewById(id);
      if (tvAllComment == null) {
        break missingId;
      }

      id = R.id.tv_feed_details_content;
      TextView tvFeedDetailsContent = rootView.findViewById(id);
      if (tvFeedDetailsContent == null) {
        break missingId;
      }

      id = R.id.tv_feed_details_name;
      TextView tvFeedDetailsName = rootView.findViewById(id);
      if (tvFeedDetailsName == null) {
        break missingId;
      }

      id = R.id.tv_feed_details_time;
      TextView tvFeedDetailsTime = rootView.findViewById(id);
      if (tvFeedDetailsTime == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a tree with another root type throws
      // ClassCastException even when all eleven children were found.
      return new ItemFeedDetailsHeaderBinding((ConstraintLayout) rootView, clImg, feedTopics,
          ivFeedDetailsHeader, nineGridView, binding_petShow, pvVideo, tvAllComment,
          tvFeedDetailsContent, tvFeedDetailsName, tvFeedDetailsTime, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
