/*
 * Gives direct access to the fragment_pet layout, whose root is a RelativeLayout holding a refresh
 * layout, a search bar, box and coin areas, a list and several plain views. The inflate methods
 * build the root and pass it to bind. bind looks up each view by id in a fixed order and creates
 * the object only when all are present; otherwise it throws with the first missing id. Unlike the
 * layout whose root is itself the refresh container, here the SmartRefreshLayout is a descendant
 * found by its own id.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentPetBinding implements ViewBinding {
  /**
   * The RelativeLayout root returned by getRoot; layoutRefresh is looked up by id beneath it
   * rather than being this view.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBoxClose;

  @NonNull
  public final ImageView ivBoxTimeBg;

  @NonNull
  public final ImageView ivChestOpen;

  @NonNull
  public final ImageView ivCoinGet;

  @NonNull
  public final ImageView ivCoinWait;

  @NonNull
  public final RelativeLayout layoutBox;

  @NonNull
  public final RelativeLayout layoutBoxClose;

  @NonNull
  public final RelativeLayout layoutBoxOpen;

  @NonNull
  public final RelativeLayout layoutCoin;

  @NonNull
  public final FrameLayout layoutPetSerach;

  /**
   * Found by id under the root, so unlike rootView it can be missing, and it is checked like the
   * other views.
   */
  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RelativeLayout layoutSerachBar;

  @NonNull
  public final View pointView;

  @NonNull
  public final View replace;

  @NonNull
  public final RecyclerView rvPetIndex;

  @NonNull
  public final View searchBg;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final TextView tvBoxTime;

  @NonNull
  public final TextView tvCoinTime;

  public FragmentPetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBoxClose,
      @NonNull ImageView ivBoxTimeBg, @NonNull ImageView ivChestOpen, @NonNull ImageView ivCoinGet,
      @NonNull ImageView ivCoinWait, @NonNull RelativeLayout layoutBox,
      @NonNull RelativeLayout layoutBoxClose, @NonNull RelativeLayout layoutBoxOpen,
      @NonNull RelativeLayout layoutCoin, @NonNull FrameLayout layoutPetSerach,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull RelativeLayout layoutSerachBar,
      @NonNull View pointView, @NonNull View replace, @NonNull RecyclerView rvPetIndex,
      @NonNull View searchBg, @NonNull ImageView shadow, @NonNull TextView tvBoxTime,
      @NonNull TextView tvCoinTime) {
    this.rootView = rootView;
    this.ivBoxClose = ivBoxClose;
    this.ivBoxTimeBg = ivBoxTimeBg;
    this.ivChestOpen = ivChestOpen;
    this.ivCoinGet = ivCoinGet;
    this.ivCoinWait = ivCoinWait;
    this.layoutBox = layoutBox;
    this.layoutBoxClose = layoutBoxClose;
    this.layoutBoxOpen = layoutBoxOpen;
    this.layoutCoin = layoutCoin;
    this.layoutPetSerach = layoutPetSerach;
    this.layoutRefresh = layoutRefresh;
    this.layoutSerachBar = layoutSerachBar;
    this.pointView = pointView;
    this.replace = replace;
    this.rvPetIndex = rvPetIndex;
    this.searchBg = searchBg;
    this.shadow = shadow;
    this.tvBoxTime = tvBoxTime;
    this.tvCoinTime = tvCoinTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the root to parent by hand after inflating with attachment off, so
   * parent must then be non-null; otherwise parent only shapes the root's layout params.
   */
  @NonNull
  public static FragmentPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches the root and its descendants; a view found with the wrong class
   * throws ClassCastException at the assignment instead of the missing-view error. Example: if
   * every view except search_bg is present, the fifteen lookups before it succeed, the break
   * leaves id at R.id.search_bg, and the message ends with id/search_bg; shadow and the two time
   * labels are never searched.
   */
  @NonNull
  public static FragmentPetBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A break skips the return inside, so the throw after the block runs only with id set by the
    // lookup that failed.
    missingId: {
      id = R.id.iv_box_close;
      ImageView ivBoxClose = rootView.findViewById(id);
      if (ivBoxClose == null) {
        break missingId;
      }

      id = R.id.iv_box_time_bg;
      ImageView ivBoxTimeBg = rootView.findViewById(id);
      if (ivBoxTimeBg == null) {
        break missingId;
      }

      id = R.id.iv_chest_open;
      ImageView ivChestOpen = rootView.findViewById(id);
      if (ivChestOpen == null) {
        break missingId;
      }

      id = R.id.iv_coin_get;
      ImageView ivCoinGet = rootView.findViewById(id);
      if (ivCoinGet == null) {
        break missingId;
      }

      id = R.id.iv_coin_wait;
      ImageView ivCoinWait = rootView.findViewById(id);
      if (ivCoinWait == null) {
        break missingId;
      }

      id = R.id.layout_box;
      RelativeLayout layoutBox = rootView.findViewById(id);
      if (layoutBox == null) {
        break missingId;
      }

      id = R.id.layout_box_close;
      RelativeLayout layoutBoxClose = rootView.findViewById(id);
      if (layoutBoxClose == null) {
        break missingId;
      }

      id = R.id.layout_box_open;
      RelativeLayout layoutBoxOpen = rootView.findViewById(id);
      if (layoutBoxOpen == null) {
        break missingId;
      }

      id = R.id.layout_coin;
      RelativeLayout layoutCoin = rootView.findViewById(id);
      if (layoutCoin == null) {
        break missingId;
      }

      id = R.id.layout_pet_serach;
      FrameLayout layoutPetSerach = rootView.findViewById(id);
      if (layoutPetSerach == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layout_serach_bar;
      RelativeLayout layoutSerachBar = rootView.findViewById(id);
      if (layoutSerachBar == null) {
        break missingId;
      }

      id = R.id.point_view;
      View pointView = rootView.findViewById(id);
      if (pointView == null) {
        break missingId;
      }

      id = R.id.replace;
      View replace = rootView.findViewById(id);
      if (replace == null) {
        break missingId;
      }

      id = R.id.rv_pet_index;
      RecyclerView rvPetIndex = rootView.findViewById(id);
      if (rvPetIndex == null) {
        break missingId;
      }

      id = R.id.search_bg;
      View searchBg = rootView.findViewById(id);
      if (searchBg == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageView shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tv_box_time;
      TextView tvBoxTime = rootView.findViewById(id);
      if (tvBoxTime == null) {
        break missingId;
      }

      id = R.id.tv_coin_time;
      TextView tvCoinTime = rootView.findViewById(id);
      if (tvCoinTime == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all nineteen lookups pass, so a root of another
      // type clears the missing-view checks before failing here. The arguments follow the
      // constructor's parameter order.
      return new FragmentPetBinding((RelativeLayout) rootView, ivBoxClose, ivBoxTimeBg, ivChestOpen,
          ivCoinGet, ivCoinWait, layoutBox, layoutBoxClose, layoutBoxOpen, layoutCoin,
          layoutPetSerach, layoutRefresh, layoutSerachBar, pointView, replace, rvPetIndex, searchBg,
          shadow, tvBoxTime, tvCoinTime);
    }
    // The resource name, not the raw number, goes into the message, so the failure points straight
    // at the id to look for in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
