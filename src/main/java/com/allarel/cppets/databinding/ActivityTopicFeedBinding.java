/*
 * Binds the topic feed layout and holds its RelativeLayout root plus fifteen child views: header
 * layouts, an app bar with a collapsing toolbar and toolbar, a refresh layout, a recycler list,
 * and several image and text views. inflate always inflates detached, attaches only if asked, then
 * calls bind. bind looks up each view in a fixed order and stops at the first one that is absent.
 * Every field is final and set once by the constructor, so a binding reflects exactly the views
 * found at bind time.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityTopicFeedBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyLayout;

  @NonNull
  public final RecyclerView feedListLayout;

  @NonNull
  public final RelativeLayout headerContent;

  @NonNull
  public final RelativeLayout headerNav;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final AppBarLayout layoutAppbar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ImageView topicBack;

  @NonNull
  public final RoundedImageView topicCover;

  @NonNull
  public final ImageView topicJoin;

  @NonNull
  public final TextView topicSubTitle;

  @NonNull
  public final TextView topicTitle;

  @NonNull
  public final TextView topicTitleCenter;

  /**
   * The arguments are positional and several share a type (three TextView, two RelativeLayout and
   * several image views). Swapping two of the same type still compiles but binds the wrong views,
   * so the order must match the call in bind.
   */
  public ActivityTopicFeedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emptyLayout, @NonNull RecyclerView feedListLayout,
      @NonNull RelativeLayout headerContent, @NonNull RelativeLayout headerNav,
      @NonNull ImageView ivCover, @NonNull AppBarLayout layoutAppbar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull ImageView topicBack,
      @NonNull RoundedImageView topicCover, @NonNull ImageView topicJoin,
      @NonNull TextView topicSubTitle, @NonNull TextView topicTitle,
      @NonNull TextView topicTitleCenter) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.feedListLayout = feedListLayout;
    this.headerContent = headerContent;
    this.headerNav = headerNav;
    this.ivCover = ivCover;
    this.layoutAppbar = layoutAppbar;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.topicBack = topicBack;
    this.topicCover = topicCover;
    this.topicJoin = topicJoin;
    this.topicSubTitle = topicSubTitle;
    this.topicTitle = topicTitle;
    this.topicTitleCenter = topicTitleCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView gives the same result as
    // attaching during inflation, but keeps one code path. A null parent with attachToParent set
    // to true throws at addView.
    View root = inflater.inflate(R.layout.activity_topic_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field declaration order and the first failure wins. If both empty_layout
      // and toolbar were absent, the exception would name empty_layout, because id is never
      // updated past the first break.
      id = R.id.empty_layout;
      ImageView emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.feed_list_layout;
      // findViewById's result is cast to the declared type, so a view of the wrong class under
      // this id fails with a ClassCastException here, not with the missing-view exception.
      RecyclerView feedListLayout = rootView.findViewById(id);
      if (feedListLayout == null) {
        break missingId;
      }

      id = R.id.header_content;
      RelativeLayout headerContent = rootView.findViewById(id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.header_nav;
      RelativeLayout headerNav = rootView.findViewById(id);
      if (headerNav == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layout_appbar;
      AppBarLayout layoutAppbar = rootView.findViewById(id);
      if (layoutAppbar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // SmartRefreshLayout and the views below are library types, and they follow the same rule:
      // only a null result takes the missing-view path.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.topic_back;
      ImageView topicBack = rootView.findViewById(id);
      if (topicBack == null) {
        break missingId;
      }

      id = R.id.topic_cover;
      // The view under topic_cover must be a RoundedImageView. A plain ImageView under that id
      // would fail the cast even though it is found.
      RoundedImageView topicCover = rootView.findViewById(id);
      if (topicCover == null) {
        break missingId;
      }

      id = R.id.topic_join;
      ImageView topicJoin = rootView.findViewById(id);
      if (topicJoin == null) {
        break missingId;
      }

      id = R.id.topic_sub_title;
      TextView topicSubTitle = rootView.findViewById(id);
      if (topicSubTitle == null) {
        break missingId;
      }

      id = R.id.topic_title;
      TextView topicTitle = rootView.findViewById(id);
      if (topicTitle == null) {
        break missingId;
      }

      id = R.id.topic_title_center;
      TextView topicTitleCenter = rootView.findViewById(id);
      if (topicTitleCenter == null) {
        break missingId;
      }

      // This is reached only when all fifteen lookups are non-null, which keeps the @NonNull
      // contract on every field.
      return new ActivityTopicFeedBinding((RelativeLayout) rootView, emptyLayout, feedListLayout,
          headerContent, headerNav, ivCover, layoutAppbar, refreshLayout, toolbar, toolbarLayout,
          topicBack, topicCover, topicJoin, topicSubTitle, topicTitle, topicTitleCenter);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the
    // exact id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
