/*
 * Holds typed references to the views of the item_feed_list_pet_show layout. That layout combines
 * user info, text, topics and shade views with two included blocks: a pet-show share section and a
 * counter section. bind resolves each child of an existing root by ID, wraps the two includes in
 * their own binding types, and hands everything to the constructor. The inflate methods create the
 * root first and then delegate to bind. A missing view stops the process with a
 * NullPointerException carrying the resource name, so callers either get a complete object or
 * none.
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

public final class ItemFeedListPetShowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout feedContent;

  @NonNull
  public final FeedTopicView feedTopics;

  /**
   * The included pet-show section, exposed through its own binding. It is built from the view
   * found under include_pet_show.
   */
  @NonNull
  public final IncludePetShowShareBinding includePetShow;

  @NonNull
  public final ImageView ivShade;

  @NonNull
  public final RoundedImageView ivUserIcon;

  /**
   * A second include, wrapped by IncludeFeedNumberBinding, so its children are reached through
   * this object.
   */
  @NonNull
  public final IncludeFeedNumberBinding layoutOparate;

  @NonNull
  public final LinearLayout layoutShade;

  @NonNull
  public final View line;

  /**
   * This is always the same instance as rootView; bind obtains it by casting the root.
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
   * The constructor performs only assignments. Callers who skip bind are responsible for passing
   * non-null views.
   */
  public ItemFeedListPetShowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout feedContent, @NonNull FeedTopicView feedTopics,
      @NonNull IncludePetShowShareBinding includePetShow, @NonNull ImageView ivShade,
      @NonNull RoundedImageView ivUserIcon, @NonNull IncludeFeedNumberBinding layoutOparate,
      @NonNull LinearLayout layoutShade, @NonNull View line, @NonNull RelativeLayout parent,
      @NonNull TextView tvContent, @NonNull TextView tvFeedTime, @NonNull TextView tvUserName,
      @NonNull LinearLayout userInfoBox) {
    this.rootView = rootView;
    this.feedContent = feedContent;
    this.feedTopics = feedTopics;
    this.includePetShow = includePetShow;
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
  public static ItemFeedListPetShowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the layout root are not applied during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedListPetShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs. Adding
    // to parent happens manually below.
    View root = inflater.inflate(R.layout.item_feed_list_pet_show, parent, false);
    if (attachToParent) {
      // This throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedListPetShowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break from this label carries the ID of the
    // first missing view to the error code after the block.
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

      id = R.id.include_pet_show;
      // The include is looked up as a plain View, because only its binding class knows its inner
      // structure.
      View includePetShow = rootView.findViewById(id);
      if (includePetShow == null) {
        break missingId;
      }
      // This is called only once the include's view is confirmed non-null.
      IncludePetShowShareBinding binding_includePetShow = IncludePetShowShareBinding.bind(includePetShow);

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
      // The counter include is handled like the pet-show include: null check first, then wrap.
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

      // The root is reused through a cast, and no lookup happens. A root that is not a
      // RelativeLayout fails here with ClassCastException rather than the missing-view error.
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

      // Only reached once all lookups have passed, so every argument is non-null.
      return new ItemFeedListPetShowBinding((RelativeLayout) rootView, feedContent, feedTopics,
          binding_includePetShow, ivShade, ivUserIcon, binding_layoutOparate, layoutShade, line,
          parent, tvContent, tvFeedTime, tvUserName, userInfoBox);
    }
    // Resolves the failing ID to a readable resource name; a missing user_info_box, for example,
    // gives a name ending in id/user_info_box.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
