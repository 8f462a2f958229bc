/*
 * Binds the coin gold reward layout's root `LinearLayout` and six children to final fields.
 * `inflate` loads `R.layout.layout_reward_coin_gold` and hands the root to `bind`, which finds
 * three image views and three text views by id in a fixed order. If one of them is absent, `bind`
 * stops at that id and throws a `NullPointerException` naming it, so no partial binding is
 * returned.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class LayoutRewardCoinGoldBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCoinGet;

  @NonNull
  public final ImageView ivCoinGetVideo;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvLeftCoin;

  @NonNull
  public final TextView tvRightCoin;

  /**
   * Only stores the references. Unlike `bind`, it does not check that they exist.
   */
  public LayoutRewardCoinGoldBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivCoinGet, @NonNull ImageView ivCoinGetVideo,
      @NonNull TextView tvCoinNum, @NonNull TextView tvLeftCoin, @NonNull TextView tvRightCoin) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCoinGet = ivCoinGet;
    this.ivCoinGetVideo = ivCoinGetVideo;
    this.tvCoinNum = tvCoinNum;
    this.tvLeftCoin = tvLeftCoin;
    this.tvRightCoin = tvRightCoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRewardCoinGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRewardCoinGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `parent` with `attachToRoot` false gives the root layout params suited to `parent`
    // without attaching it. `addView` then attaches it only when asked, which needs `parent` to be
    // non-null.
    View root = inflater.inflate(R.layout.layout_reward_coin_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRewardCoinGoldBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // The labeled block lets any null lookup jump straight to the error path below, with `id`
    // still holding the id that failed. For example, if only `tv_coin_num` is absent, the first
    // three lookups succeed and the message names `tv_coin_num`.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_coin_get;
      ImageView ivCoinGet = (ImageView) rootView.findViewById(id);
      if (ivCoinGet == null) {
        break missingId;
      }

      id = R.id.iv_coin_get_video;
      ImageView ivCoinGetVideo = (ImageView) rootView.findViewById(id);
      if (ivCoinGetVideo == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      TextView tvCoinNum = (TextView) rootView.findViewById(id);
      if (tvCoinNum == null) {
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

      // Runs only after all six lookups succeed. The cast requires the root to be a
      // `LinearLayout`.
      return new LayoutRewardCoinGoldBinding((LinearLayout) rootView, ivClose, ivCoinGet,
          ivCoinGetVideo, tvCoinNum, tvLeftCoin, tvRightCoin);
    }
    // Turns the failing numeric id into its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
