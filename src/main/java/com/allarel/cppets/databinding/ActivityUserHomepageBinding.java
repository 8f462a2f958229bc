/*
 * Binds the user homepage layout to typed view references, so callers do not need repeated id
 * lookups. Both inflate methods end in bind, and bind can also take a root that was inflated
 * elsewhere. bind looks up each required id in a fixed order inside a labeled block. The first
 * lookup that returns null jumps past the constructor to an exception naming that id. The root
 * must be a SmartRefreshLayout, and that one object is stored twice, as rootView and as
 * refreshLayout.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 用户主页
 */

public final class ActivityUserHomepageBinding implements ViewBinding {
  /**
   * Outermost view of the layout. bind gets it by casting the view it was given, so it is the same
   * object as refreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final ImageView emptyLayout;

  @NonNull
  public final RelativeLayout headerContent;

  @NonNull
  public final ImageView headerIvChat;

  @NonNull
  public final TextView headerTvAdd;

  @NonNull
  public final ImageView homepageBack;

  @NonNull
  public final ImageView homepageMoreAction;

  @NonNull
  public final TextView homepageSelfIntroduce;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final RoundedImageView ivUserHead;

  @NonNull
  public final AppBarLayout layoutAppbar;

  /**
   * Declared as plain View, so any view type placed under the line id passes the check in bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView navBg;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and rootView refer to
   * one view.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHomepageFeeds;

  @NonNull
  public final ImageView showPetDetail;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCopyUid;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvUserInfoEdit;

  @NonNull
  public final TextView tvUserNickname;

  @NonNull
  public final RelativeLayout userInfoBox;

  /**
   * Stores each reference as given and checks none of them. bind is the path that confirms every
   * view exists before calling this.
   */
  public ActivityUserHomepageBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ImageView emptyLayout, @NonNull RelativeLayout headerContent,
      @NonNull ImageView headerIvChat, @NonNull TextView headerTvAdd,
      @NonNull ImageView homepageBack, @NonNull ImageView homepageMoreAction,
      @NonNull TextView homepageSelfIntroduce, @NonNull ImageView ivChat,
      @NonNull RoundedImageView ivUserHead, @NonNull AppBarLayout layoutAppbar, @NonNull View line,
      @NonNull ImageView navBg, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvHomepageFeeds, @NonNull ImageView showPetDetail,
      @NonNull Toolbar toolbar, @NonNull TextView tvAdd, @NonNull TextView tvCopyUid,
      @NonNull TextView tvTitle, @NonNull TextView tvUid, @NonNull TextView tvUserInfoEdit,
      @NonNull TextView tvUserNickname, @NonNull RelativeLayout userInfoBox) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.headerContent = headerContent;
    this.headerIvChat = headerIvChat;
    this.headerTvAdd = headerTvAdd;
    this.homepageBack = homepageBack;
    this.homepageMoreAction = homepageMoreAction;
    this.homepageSelfIntroduce = homepageSelfIntroduce;
    this.ivChat = ivChat;
    this.ivUserHead = ivUserHead;
    this.layoutAppbar = layoutAppbar;
    this.line = line;
    this.navBg = navBg;
    this.refreshLayout = refreshLayout;
    this.rvHomepageFeeds = rvHomepageFeeds;
    this.showPetDetail = showPetDetail;
    this.toolbar = toolbar;
    this.tvAdd = tvAdd;
    this.tvCopyUid = tvCopyUid;
    this.tvTitle = tvTitle;
    this.tvUid = tvUid;
    this.tvUserInfoEdit = tvUserInfoEdit;
    this.tvUserNickname = tvUserNickname;
    this.userInfoBox = userInfoBox;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    // Returns the SmartRefreshLayout type rather than View, so callers can use refresh methods on
    // the root without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityUserHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container, and attaching it is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so the inflater
    // returns the layout root and not the parent. Passing parent still lets the inflater build the
    // root's layout parameters from it.
    View root = inflater.inflate(R.layout.activity_user_homepage, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null when attachToParent is
    // true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Freshly inflated layouts pass through the same checks as a root supplied from outside.
    return bind(root);
  }

  @NonNull
  public static ActivityUserHomepageBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so that after a break the exception can name the
    // view that was not found.
    int id;
    // Any break out of this block skips the constructor call and falls through to the throw below.
    // Only a run in which every lookup succeeds reaches the return.
    missingId: {
      // Each step assigns id before searching. A new view added here must keep that order, or the
      // error message would name the previous id.
      id = R.id.empty_layout;
      // findViewById searches the root and all its descendants, so a view at any depth of the
      // layout satisfies the check.
      ImageView emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.header_content;
      RelativeLayout headerContent = rootView.findViewById(id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.header_iv_chat;
      ImageView headerIvChat = rootView.findViewById(id);
      if (headerIvChat == null) {
        break missingId;
      }

      id = R.id.header_tv_add;
      TextView headerTvAdd = rootView.findViewById(id);
      if (headerTvAdd == null) {
        break missingId;
      }

      id = R.id.homepage_back;
      ImageView homepageBack = rootView.findViewById(id);
      if (homepageBack == null) {
        break missingId;
      }

      id = R.id.homepage_more_action;
      ImageView homepageMoreAction = rootView.findViewById(id);
      if (homepageMoreAction == null) {
        break missingId;
      }

      id = R.id.homepage_self_introduce;
      TextView homepageSelfIntroduce = rootView.findViewById(id);
      if (homepageSelfIntroduce == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ImageView ivChat = rootView.findViewById(id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_user_head;
      RoundedImageView ivUserHead = rootView.findViewById(id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.layout_appbar;
      AppBarLayout layoutAppbar = rootView.findViewById(id);
      if (layoutAppbar == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.nav_bg;
      ImageView navBg = rootView.findViewById(id);
      if (navBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root of another type. That failure
      // comes after twelve lookups have already succeeded, and it does not go through the
      // missing-id path.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rv_homepage_feeds;
      RecyclerView rvHomepageFeeds = rootView.findViewById(id);
      if (rvHomepageFeeds == null) {
        break missingId;
      }

      id = R.id.show_pet_detail;
      ImageView showPetDetail = rootView.findViewById(id);
      if (showPetDetail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_copy_uid;
      TextView tvCopyUid = rootView.findViewById(id);
      if (tvCopyUid == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = rootView.findViewById(id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tv_user_info_edit;
      TextView tvUserInfoEdit = rootView.findViewById(id);
      if (tvUserInfoEdit == null) {
        break missingId;
      }

      id = R.id.tv_user_nickname;
      TextView tvUserNickname = rootView.findViewById(id);
      if (tvUserNickname == null) {
        break missingId;
      }

      id = R.id.user_info_box;
      RelativeLayout userInfoBox = rootView.findViewById(id);
      if (userInfoBox == null) {
        break missingId;
      }

      // Reached only when all twenty-two id lookups returned a view. The root is cast again here
      // to match the rootView field type.
      return new ActivityUserHomepageBinding((SmartRefreshLayout) rootView, emptyLayout,
          headerContent, headerIvChat, headerTvAdd, homepageBack, homepageMoreAction,
          homepageSelfIntroduce, ivChat, ivUserHead, layoutAppbar, line, navBg, refreshLayout,
          rvHomepageFeeds, showPetDetail, toolbar, tvAdd, tvCopyUid, tvTitle, tvUid, tvUserInfoEdit,
          tvUserNickname, userInfoBox);
    }
    // Turns the numeric id into its resource name. For example, a layout lacking tv_uid yields a
    // message ending in a name of the form package:id/tv_uid.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view aborts the whole bind, so a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
