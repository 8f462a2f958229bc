/*
 * Holds typed references to the views of the item_feed_list_image layout: user info, text, topics,
 * a nine-grid image view, shade views and an included counter block under a RelativeLayout root.
 * Both inflate methods end in bind, and so can a caller that already has the root view. bind looks
 * up every child by ID, then passes the results to the constructor. Every field is final and
 * non-null once built, so adapter code can read them without checks. If any view is missing, bind
 * throws a NullPointerException that names the resource, and no partial object is returned.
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
import com.lzy.ninegrid.NineGridView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFeedListImageBinding implements ViewBinding {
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
   * This is not a plain view: the included layout's root is found by ID and wrapped by
   * IncludeFeedNumberBinding.bind, and its children are reached through that object.
   */
  @NonNull
  public final IncludeFeedNumberBinding layoutOparate;

  @NonNull
  public final LinearLayout layoutShade;

  @NonNull
  public final View line;

  @NonNull
  public final NineGridView nineGridView;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * a lookup.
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
   * The constructor only assigns references and performs no lookups, so code that calls it
   * directly instead of bind must supply every view itself.
   */
  public ItemFeedListImageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout feedContent, @NonNull FeedTopicView feedTopics,
      @NonNull ImageView ivShade, @NonNull RoundedImageView ivUserIcon,
      @NonNull IncludeFeedNumberBinding layoutOparate, @NonNull LinearLayout layoutShade,
      @NonNull View line, @NonNull NineGridView nineGridView, @NonNull RelativeLayout parent,
      @NonNull TextView tvContent, @NonNull TextView tvFeedTime, @NonNull TextView tvUserName,
      @NonNull LinearLayout userInfoBox) {
    this.rootView = rootView;
    this.feedContent = feedContent;
    this.feedTopics = feedTopics;
    this.ivShade = ivShade;
    this.ivUserIcon = ivUserIcon;
    this.layoutOparate = layoutOparate;
    this.layoutShade = layoutShade;
    this.line = line;
    this.nineGridView = nineGridView;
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
  public static ItemFeedListImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params from, so layout_
    // attributes on the layout root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedListImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params, and it returns the layout root rather
    // than the parent, so bind always receives the root it expects.
    View root = inflater.inflate(R.layout.item_feed_list_image, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced below.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedListImageBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break out of this block leaves it holding the ID
    // of the first view not found. Lookups run in a fixed order and stop at the first miss.
    missingId: {
      id = R.id.feed_content;
      // findViewById searches the root and all of its descendants, so these views may sit at any
      // depth.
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
      // This runs only after the null check above, so the include's bind never receives null.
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

      id = R.id.nine_grid_view;
      NineGridView nineGridView = rootView.findViewById(id);
      if (nineGridView == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a RelativeLayout throws
      // ClassCastException here, before the remaining lookups run.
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

      // Reached only when every lookup succeeded. rootView is passed both as the root and as
      // parent.
      return new ItemFeedListImageBinding((RelativeLayout) rootView, feedContent, feedTopics,
          ivShade, ivUserIcon, binding_layoutOparate, layoutShade, line, nineGridView, parent,
          tvContent, tvFeedTime, tvUserName, userInfoBox);
    }
    // Turns the numeric ID into its full resource name for the message; for example, if
    // tv_feed_time is absent, the name ends in id/tv_feed_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
