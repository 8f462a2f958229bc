/*
 * Holds direct references to the views of the fragment_myself layout, whose root is a
 * SmartRefreshLayout. A caller either inflates the layout through one of the inflate methods or
 * passes an already inflated root to bind. Both routes end in bind, which looks up each required
 * view by id and builds the object only if every lookup succeeds. The included account-switch
 * layout gets its own binding, and the refresh layout is the root itself. Once built, the public
 * final fields keep pointing at the same views, so callers read them instead of repeating
 * findViewById.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMyselfBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind passes the same object as layoutRefresh, so both
   * fields refer to one view.
   */
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final TextView goHomepage;

  @NonNull
  public final ImageView ivBgMe;

  @NonNull
  public final ImageView ivIconVip;

  @NonNull
  public final ImageView ivPetGet;

  @NonNull
  public final RoundedImageView ivUserHead;

  @NonNull
  public final ImageView ivVipEntrance;

  /**
   * A binding for the included account-switch layout rather than a plain view; the views of the
   * included layout are reached through this object.
   */
  @NonNull
  public final IncludeSettingChangeAccountBinding layoutChangeAccount;

  @NonNull
  public final LinearLayout layoutPet;

  @NonNull
  public final RelativeLayout layoutPetGet;

  @NonNull
  public final RelativeLayout layoutPetMore;

  /**
   * Never looked up by id: bind fills it by casting the root, so it always holds the same view as
   * rootView.
   */
  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RelativeLayout layoutUserHead;

  @NonNull
  public final RelativeLayout layoutWelfare;

  @NonNull
  public final RecyclerView myOperateMenu;

  @NonNull
  public final RecyclerView rvMyPet;

  @NonNull
  public final RecyclerView rvMyselfWelfare;

  @NonNull
  public final View specialEnter;

  @NonNull
  public final TextView tvClause;

  @NonNull
  public final TextView tvEditInfo;

  @NonNull
  public final TextView tvMyselfCoin;

  @NonNull
  public final TextView tvPetMore;

  @NonNull
  public final TextView tvPetTitle;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWelfareTitle;

  @NonNull
  public final ConsecutiveScrollerLayout viewConsecutive;

  @NonNull
  public final View viewHead;

  @NonNull
  public final View viewInterval;

  /**
   * Stores each argument without checks. bind is the path that ensures none is null, so code that
   * calls this constructor directly must keep that guarantee itself.
   */
  public FragmentMyselfBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull TextView goHomepage, @NonNull ImageView ivBgMe, @NonNull ImageView ivIconVip,
      @NonNull ImageView ivPetGet, @NonNull RoundedImageView ivUserHead,
      @NonNull ImageView ivVipEntrance,
      @NonNull IncludeSettingChangeAccountBinding layoutChangeAccount,
      @NonNull LinearLayout layoutPet, @NonNull RelativeLayout layoutPetGet,
      @NonNull RelativeLayout layoutPetMore, @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull RelativeLayout layoutUserHead, @NonNull RelativeLayout layoutWelfare,
      @NonNull RecyclerView myOperateMenu, @NonNull RecyclerView rvMyPet,
      @NonNull RecyclerView rvMyselfWelfare, @NonNull View specialEnter, @NonNull TextView tvClause,
      @NonNull TextView tvEditInfo, @NonNull TextView tvMyselfCoin, @NonNull TextView tvPetMore,
      @NonNull TextView tvPetTitle, @NonNull TextView tvPrivacy, @NonNull TextView tvUserName,
      @NonNull TextView tvWelfareTitle, @NonNull ConsecutiveScrollerLayout viewConsecutive,
      @NonNull View viewHead, @NonNull View viewInterval) {
    this.rootView = rootView;
    this.goHomepage = goHomepage;
    this.ivBgMe = ivBgMe;
    this.ivIconVip = ivIconVip;
    this.ivPetGet = ivPetGet;
    this.ivUserHead = ivUserHead;
    this.ivVipEntrance = ivVipEntrance;
    this.layoutChangeAccount = layoutChangeAccount;
    this.layoutPet = layoutPet;
    this.layoutPetGet = layoutPetGet;
    this.layoutPetMore = layoutPetMore;
    this.layoutRefresh = layoutRefresh;
    this.layoutUserHead = layoutUserHead;
    this.layoutWelfare = layoutWelfare;
    this.myOperateMenu = myOperateMenu;
    this.rvMyPet = rvMyPet;
    this.rvMyselfWelfare = rvMyselfWelfare;
    this.specialEnter = specialEnter;
    this.tvClause = tvClause;
    this.tvEditInfo = tvEditInfo;
    this.tvMyselfCoin = tvMyselfCoin;
    this.tvPetMore = tvPetMore;
    this.tvPetTitle = tvPetTitle;
    this.tvPrivacy = tvPrivacy;
    this.tvUserName = tvUserName;
    this.tvWelfareTitle = tvWelfareTitle;
    this.viewConsecutive = viewConsecutive;
    this.viewHead = viewHead;
    this.viewInterval = viewInterval;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and stays unattached for the
   * caller to place.
   */
  @NonNull
  public static FragmentMyselfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to build the root's layout params unless attachToParent is
   * true. attachToParent true needs a non-null parent, because the root is then added to it with
   * addView.
   */
  @NonNull
  public static FragmentMyselfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs to cast and search; attachment is done by hand below.
    View root = inflater.inflate(R.layout.fragment_myself, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each required id in a fixed order, stops at the
   * first absent one, and throws a NullPointerException naming it. For example, if iv_icon_vip is
   * absent, goHomepage and ivBgMe are found, id is left at R.id.iv_icon_vip, and the message ends
   * with id/iv_icon_vip; later views are not searched.
   */
  @NonNull
  public static FragmentMyselfBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Only a pass in which every lookup succeeds reaches the return inside; any break falls
    // through to the throw after the block.
    missingId: {
      id = R.id.go_homepage;
      TextView goHomepage = rootView.findViewById(id);
      if (goHomepage == null) {
        break missingId;
      }

      id = R.id.iv_bg_me;
      ImageView ivBgMe = rootView.findViewById(id);
      if (ivBgMe == null) {
        break missingId;
      }

      id = R.id.iv_icon_vip;
      ImageView ivIconVip = rootView.findViewById(id);
      if (ivIconVip == null) {
        break missingId;
      }

      id = R.id.iv_pet_get;
      ImageView ivPetGet = rootView.findViewById(id);
      if (ivPetGet == null) {
        break missingId;
      }

      id = R.id.iv_user_head;
      RoundedImageView ivUserHead = rootView.findViewById(id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.iv_vip_entrance;
      ImageView ivVipEntrance = rootView.findViewById(id);
      if (ivVipEntrance == null) {
        break missingId;
      }

      id = R.id.layout_change_account;
      View layoutChangeAccount = rootView.findViewById(id);
      if (layoutChangeAccount == null) {
        break missingId;
      }
      // The included layout is bound as soon as its root is found, so any failure from that
      // binding surfaces before the later views are searched.
      IncludeSettingChangeAccountBinding binding_layoutChangeAccount = IncludeSettingChangeAccountBinding.bind(layoutChangeAccount);

      id = R.id.layout_pet;
      LinearLayout layoutPet = rootView.findViewById(id);
      if (layoutPet == null) {
        break missingId;
      }

      id = R.id.layout_pet_get;
      RelativeLayout layoutPetGet = rootView.findViewById(id);
      if (layoutPetGet == null) {
        break missingId;
      }

      id = R.id.layout_pet_more;
      RelativeLayout layoutPetMore = rootView.findViewById(id);
      if (layoutPetMore == null) {
        break missingId;
      }

      // No lookup or null check here, because the refresh layout is the root itself; this cast
      // fails only if the root is of another type.
      SmartRefreshLayout layoutRefresh = (SmartRefreshLayout) rootView;

      id = R.id.layout_user_head;
      RelativeLayout layoutUserHead = rootView.findViewById(id);
      if (layoutUserHead == null) {
        break missingId;
      }

      id = R.id.layout_welfare;
      RelativeLayout layoutWelfare = rootView.findViewById(id);
      if (layoutWelfare == null) {
        break missingId;
      }

      id = R.id.my_operate_menu;
      RecyclerView myOperateMenu = rootView.findViewById(id);
      if (myOperateMenu == null) {
        break missingId;
      }

      id = R.id.rv_my_pet;
      RecyclerView rvMyPet = rootView.findViewById(id);
      if (rvMyPet == null) {
        break missingId;
      }

      id = R.id.rv_myself_welfare;
      RecyclerView rvMyselfWelfare = rootView.findViewById(id);
      if (rvMyselfWelfare == null) {
        break missingId;
      }

      id = R.id.special_enter;
      View specialEnter = rootView.findViewById(id);
      if (specialEnter == null) {
        break missingId;
      }

      id = R.id.tv_clause;
      TextView tvClause = rootView.findViewById(id);
      if (tvClause == null) {
        break missingId;
      }

      id = R.id.tv_edit_info;
      TextView tvEditInfo = rootView.findViewById(id);
      if (tvEditInfo == null) {
        break missingId;
      }

      id = R.id.tv_myself_coin;
      TextView tvMyselfCoin = rootView.findViewById(id);
      if (tvMyselfCoin == null) {
        break missingId;
      }

      id = R.id.tv_pet_more;
      TextView tvPetMore = rootView.findViewById(id);
      if (tvPetMore == null) {
        break missingId;
      }

      id = R.id.tv_pet_title;
      TextView tvPetTitle = rootView.findViewById(id);
      if (tvPetTitle == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_welfare_title;
      TextView tvWelfareTitle = rootView.findViewById(id);
      if (tvWelfareTitle == null) {
        break missingId;
      }

      id = R.id.view_consecutive;
      ConsecutiveScrollerLayout viewConsecutive = rootView.findViewById(id);
      if (viewConsecutive == null) {
        break missingId;
      }

      id = R.id.view_head;
      View viewHead = rootView.findViewById(id);
      if (viewHead == null) {
        break missingId;
      }

      id = R.id.view_interval;
      View viewInterval = rootView.findViewById(id);
      if (viewInterval == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Several neighbours share a
      // type, so a swap would still compile and bind the wrong view.
      return new FragmentMyselfBinding((SmartRefreshLayout) rootView, goHomepage, ivBgMe, ivIconVip,
          ivPetGet, ivUserHead, ivVipEntrance, binding_layoutChangeAccount, layoutPet, layoutPetGet,
          layoutPetMore, layoutRefresh, layoutUserHead, layoutWelfare, myOperateMenu, rvMyPet,
          rvMyselfWelfare, specialEnter, tvClause, tvEditInfo, tvMyselfCoin, tvPetMore, tvPetTitle,
          tvPrivacy, tvUserName, tvWelfareTitle, viewConsecutive, viewHead, viewInterval);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here, at bind time, with its name, instead of later at the first use of
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
