/*
 * Collects typed references to the views of the fragment_feed layout: a header, a tab strip, a
 * paged content area and three menu containers with two mask views. inflate builds the tree and
 * passes its root to bind, or a caller passes an existing root to bind directly. bind looks up
 * twelve children by ID in a fixed order and builds the binding only if every one is present.
 * Otherwise it throws a NullPointerException naming the first ID it could not find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.allarel.cppets.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentFeedBinding implements ViewBinding {
  /**
   * The layout's top view; bind requires the supplied root to be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The view under feed_content must be an androidx ViewPager2, or the typed assignment in bind
   * throws a ClassCastException.
   */
  @NonNull
  public final ViewPager2 feedContent;

  @NonNull
  public final RelativeLayout feedHeader;

  @NonNull
  public final ImageView feedNotificationIcon;

  /**
   * Typed as a plain View, so the layout may use any view class under feed_notification_red_point.
   */
  @NonNull
  public final View feedNotificationRedPoint;

  /**
   * Material Components TabLayout; the binding only holds it and links it to nothing, including
   * feedContent.
   */
  @NonNull
  public final TabLayout feedTabLayout;

  @NonNull
  public final TextView feedTips;

  @NonNull
  public final ImageView ivComposer;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final LinearLayout layoutMenu1;

  @NonNull
  public final LinearLayout layoutMenu2;

  /**
   * Both mask fields are plain Views, so only their IDs, not their classes, are checked by bind.
   */
  @NonNull
  public final View viewMenuMask;

  @NonNull
  public final View viewMenuMask2;

  /**
   * Stores the given references as they are, with no checks; bind is the path that guarantees none
   * of them is null.
   */
  public FragmentFeedBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager2 feedContent,
      @NonNull RelativeLayout feedHeader, @NonNull ImageView feedNotificationIcon,
      @NonNull View feedNotificationRedPoint, @NonNull TabLayout feedTabLayout,
      @NonNull TextView feedTips, @NonNull ImageView ivComposer, @NonNull LinearLayout layoutMenu,
      @NonNull LinearLayout layoutMenu1, @NonNull LinearLayout layoutMenu2,
      @NonNull View viewMenuMask, @NonNull View viewMenuMask2) {
    this.rootView = rootView;
    this.feedContent = feedContent;
    this.feedHeader = feedHeader;
    this.feedNotificationIcon = feedNotificationIcon;
    this.feedNotificationRedPoint = feedNotificationRedPoint;
    this.feedTabLayout = feedTabLayout;
    this.feedTips = feedTips;
    this.ivComposer = ivComposer;
    this.layoutMenu = layoutMenu;
    this.layoutMenu1 = layoutMenu1;
    this.layoutMenu2 = layoutMenu2;
    this.viewMenuMask = viewMenuMask;
    this.viewMenuMask2 = viewMenuMask2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so root layout_ attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBinding bind(@NonNull View rootView) {
    // The first missing child ends the lookup and is reported by its resource name.
    int id;
    // The lookup order fixes which ID gets reported when several views are absent: if feed_header
    // and iv_composer are both missing, id stops at R.id.feed_header and only that name appears in
    // the error.
    missingId: {
      id = R.id.feed_content;
      ViewPager2 feedContent = rootView.findViewById(id);
      if (feedContent == null) {
        break missingId;
      }

      id = R.id.feed_header;
      RelativeLayout feedHeader = rootView.findViewById(id);
      if (feedHeader == null) {
        break missingId;
      }

      id = R.id.feed_notification_icon;
      ImageView feedNotificationIcon = rootView.findViewById(id);
      if (feedNotificationIcon == null) {
        break missingId;
      }

      id = R.id.feed_notification_red_point;
      View feedNotificationRedPoint = rootView.findViewById(id);
      if (feedNotificationRedPoint == null) {
        break missingId;
      }

      id = R.id.feed_tab_layout;
      TabLayout feedTabLayout = rootView.findViewById(id);
      if (feedTabLayout == null) {
        break missingId;
      }

      id = R.id.feed_tips;
      TextView feedTips = rootView.findViewById(id);
      if (feedTips == null) {
        break missingId;
      }

      id = R.id.iv_composer;
      ImageView ivComposer = rootView.findViewById(id);
      if (ivComposer == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      LinearLayout layoutMenu = rootView.findViewById(id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layout_menu1;
      LinearLayout layoutMenu1 = rootView.findViewById(id);
      if (layoutMenu1 == null) {
        break missingId;
      }

      id = R.id.layout_menu2;
      LinearLayout layoutMenu2 = rootView.findViewById(id);
      if (layoutMenu2 == null) {
        break missingId;
      }

      id = R.id.view_menu_mask;
      View viewMenuMask = rootView.findViewById(id);
      if (viewMenuMask == null) {
        break missingId;
      }

      id = R.id.view_menu_mask2;
      View viewMenuMask2 = rootView.findViewById(id);
      if (viewMenuMask2 == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed; a root that is not a RelativeLayout fails this
      // cast with a ClassCastException.
      return new FragmentFeedBinding((RelativeLayout) rootView, feedContent, feedHeader,
          feedNotificationIcon, feedNotificationRedPoint, feedTabLayout, feedTips, ivComposer,
          layoutMenu, layoutMenu1, layoutMenu2, viewMenuMask, viewMenuMask2);
    }
    // Converts the last attempted ID to its package:type/entry resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
