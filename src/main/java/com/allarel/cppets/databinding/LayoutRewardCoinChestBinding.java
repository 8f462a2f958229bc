/*
 * Binds the views of the coin chest reward layout to typed fields, so callers reach each child
 * without looking it up again. `inflate` loads `R.layout.layout_reward_coin_chest` and passes the
 * root to `bind`. `bind` finds each required child by id, casts it and hands all of them to the
 * constructor. An instance holds final references to the root `LinearLayout` and nineteen
 * children: nine image, text and layout views and ten plain tab views. If any child is absent,
 * `bind` throws a `NullPointerException` naming that id instead of returning a partial binding.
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

import com.allarel.cppets.R;

public final class LayoutRewardCoinChestBinding implements ViewBinding {
  /**
   * Root of the inflated layout. `bind` casts whatever view it receives to `LinearLayout`, so
   * binding a root of another type fails with a `ClassCastException` rather than the missing-view
   * error.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBoxGetCoin;

  @NonNull
  public final ImageView ivBoxGetVideo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout layoutReward;

  @NonNull
  public final TextView tvBoxGetCoin;

  @NonNull
  public final TextView tvBoxGetTips;

  @NonNull
  public final TextView tvLeftCoin;

  @NonNull
  public final TextView tvRightCoin;

  /**
   * The ten tab views are typed as plain `View`, so `bind` does no cast for them. Any widget type
   * with the matching id is accepted.
   */
  @NonNull
  public final View viewRewardTab1;

  @NonNull
  public final View viewRewardTab10;

  @NonNull
  public final View viewRewardTab2;

  @NonNull
  public final View viewRewardTab3;

  @NonNull
  public final View viewRewardTab4;

  @NonNull
  public final View viewRewardTab5;

  @NonNull
  public final View viewRewardTab6;

  @NonNull
  public final View viewRewardTab7;

  @NonNull
  public final View viewRewardTab8;

  @NonNull
  public final View viewRewardTab9;

  /**
   * Stores the given views as they are, with no lookup or null check. `bind` is the path that
   * first confirms every one exists.
   */
  public LayoutRewardCoinChestBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivBoxGetCoin, @NonNull ImageView ivBoxGetVideo,
      @NonNull ImageView ivClose, @NonNull RelativeLayout layoutReward,
      @NonNull TextView tvBoxGetCoin, @NonNull TextView tvBoxGetTips, @NonNull TextView tvLeftCoin,
      @NonNull TextView tvRightCoin, @NonNull View viewRewardTab1, @NonNull View viewRewardTab10,
      @NonNull View viewRewardTab2, @NonNull View viewRewardTab3, @NonNull View viewRewardTab4,
      @NonNull View viewRewardTab5, @NonNull View viewRewardTab6, @NonNull View viewRewardTab7,
      @NonNull View viewRewardTab8, @NonNull View viewRewardTab9) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBoxGetCoin = ivBoxGetCoin;
    this.ivBoxGetVideo = ivBoxGetVideo;
    this.ivClose = ivClose;
    this.layoutReward = layoutReward;
    this.tvBoxGetCoin = tvBoxGetCoin;
    this.tvBoxGetTips = tvBoxGetTips;
    this.tvLeftCoin = tvLeftCoin;
    this.tvRightCoin = tvRightCoin;
    this.viewRewardTab1 = viewRewardTab1;
    this.viewRewardTab10 = viewRewardTab10;
    this.viewRewardTab2 = viewRewardTab2;
    this.viewRewardTab3 = viewRewardTab3;
    this.viewRewardTab4 = viewRewardTab4;
    this.viewRewardTab5 = viewRewardTab5;
    this.viewRewardTab6 = viewRewardTab6;
    this.viewRewardTab7 = viewRewardTab7;
    this.viewRewardTab8 = viewRewardTab8;
    this.viewRewardTab9 = viewRewardTab9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRewardCoinChestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRewardCoinChestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `parent` with `attachToRoot` false lets `LayoutInflater` build layout params suited
    // to `parent` for the root while keeping attachment as a separate step. If `attachToParent` is
    // true, `parent` must be non-null.
    View root = inflater.inflate(R.layout.layout_reward_coin_chest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any `addView`, so the returned object refers to the same views that
    // are now in `parent`.
    return bind(root);
  }

  @NonNull
  public static LayoutRewardCoinChestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.iv_bg;
      // `findViewById` searches `rootView` and its descendants. The cast fails with a
      // `ClassCastException` if the view under this id is not an `ImageView`.
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_box_get_coin;
      ImageView ivBoxGetCoin = (ImageView) rootView.findViewById(id);
      if (ivBoxGetCoin == null) {
        break missingId;
      }

      id = R.id.iv_box_get_video;
      ImageView ivBoxGetVideo = (ImageView) rootView.findViewById(id);
      if (ivBoxGetVideo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_reward;
      RelativeLayout layoutReward = (RelativeLayout) rootView.findViewById(id);
      if (layoutReward == null) {
        break missingId;
      }

      id = R.id.tv_box_get_coin;
      TextView tvBoxGetCoin = (TextView) rootView.findViewById(id);
      if (tvBoxGetCoin == null) {
        break missingId;
      }

      id = R.id.tv_box_get_tips;
      TextView tvBoxGetTips = (TextView) rootView.findViewById(id);
      if (tvBoxGetTips == null) {
        break missingId;
      }

      id = R.id.tv_left_coin;
      TextView tvLeftCoin = (TextView) rootView.findViewById(id);
      if (tvLeftCoin == null) {
        break missingId;
      }

      id = R.id.tv_right_coin;
      TextView tvRightCoin = (TextView) rootView.findViewById(id);
      if (tvRightCoin == null) {
        break missingId;
      }

      id = R.id.view_reward_tab_1;
      View viewRewardTab1 = rootView.findViewById(id);
      if (viewRewardTab1 == null) {
        break missingId;
      }

      // Tab 10 is checked before tab 2, so if both were absent the error would name
      // `view_reward_tab_10`, not `view_reward_tab_2`.
      id = R.id.view_reward_tab_10;
      View viewRewardTab10 = rootView.findViewById(id);
      if (viewRewardTab10 == null) {
        break missingId;
      }

      id = R.id.view_reward_tab_2;
      View viewRewardTab2 = rootView.findViewById(id);
      if (viewRewardTab2 == null) {
        break missingId;
      }

      id = R.id.view_reward_tab_3;
      View viewRewardTab3 = rootView.findViewById(id);
      if (viewRewardTab3 == null) {
        break missingId;
      }

      id = R.id.view_reward_tab_4;
      View viewRewardTab4 = rootView.findViewById(id);
      if (viewRewardTab4 == null) {
        break missingId;
      }

      id = R.id.view_reward_tab_5;
      View viewRewardTab5 = rootView.findViewById(id);
      if (viewRewardTab5 == null) {
        break missingId;
      }

      id = R.id.view_reward_tab_6;
      View viewRewardTab6 = rootView.findViewById(id);
      if (viewRewardTab6 == null) {
        break missingId;
      }

      id = R.id.view_reward_tab_7;
      View viewRewardTab7 = rootView.findViewById(id);
      if (viewRewardTab7 == null) {
        break missingId;
      }

      id = R.id.view_reward_tab_8;
      View viewRewardTab8 = rootView.findViewById(id);
      if (viewRewardTab8 == null) {
        break missingId;
      }

      id = R.id.view_reward_tab_9;
      View viewRewardTab9 = rootView.findViewById(id);
      if (viewRewardTab9 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view, so every argument here is
      // non-null.
      return new LayoutRewardCoinChestBinding((LinearLayout) rootView, ivBg, ivBoxGetCoin,
          ivBoxGetVideo, ivClose, layoutReward, tvBoxGetCoin, tvBoxGetTips, tvLeftCoin, tvRightCoin,
          viewRewardTab1, viewRewardTab10, viewRewardTab2, viewRewardTab3, viewRewardTab4,
          viewRewardTab5, viewRewardTab6, viewRewardTab7, viewRewardTab8, viewRewardTab9);
    }
    // `getResourceName` turns the numeric id left in `id` into its full name, of the form
    // `package:id/iv_bg`, so the message names the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
