/*
 * Binds the VIP purchase layout to typed view references. The inflate methods always finish in
 * bind. bind checks seven ids in order inside a labeled block and throws on the first one absent,
 * naming that id. The i_title entry is an included layout, so its found view is wrapped in an
 * IncludeTitlebarBlackBinding, and the binding keeps that nested binding instead of the view. The
 * root must be a ConstraintLayout.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btBuyVip;

  /**
   * Nested binding for the included layout under i_title. The views inside the include are reached
   * through it.
   */
  @NonNull
  public final IncludeTitlebarBlackBinding iTitle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView rvVipBuy;

  @NonNull
  public final TextView tvVipBuyTips;

  @NonNull
  public final TextView tvVipEffective;

  @NonNull
  public final TextView tvVipTips;

  public ActivityVipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btBuyVip,
      @NonNull IncludeTitlebarBlackBinding iTitle, @NonNull ImageView ivIcon,
      @NonNull RecyclerView rvVipBuy, @NonNull TextView tvVipBuyTips,
      @NonNull TextView tvVipEffective, @NonNull TextView tvVipTips) {
    this.rootView = rootView;
    this.btBuyVip = btBuyVip;
    this.iTitle = iTitle;
    this.ivIcon = ivIcon;
    this.rvVipBuy = rvVipBuy;
    this.tvVipBuyTips = tvVipBuyTips;
    this.tvVipEffective = tvVipEffective;
    this.tvVipTips = tvVipTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned. parent still supplies the root's
    // layout parameters when given.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    // Manual attach: a null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Holds the last id searched, so a break can report it in the exception below.
    int id;
    missingId: {
      id = R.id.bt_buy_vip;
      TextView btBuyVip = rootView.findViewById(id);
      if (btBuyVip == null) {
        break missingId;
      }

      id = R.id.i_title;
      // Taken as a plain View because it is only passed on to the nested bind. A null result
      // breaks out before that call.
      View iTitle = rootView.findViewById(id);
      if (iTitle == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind never receives null.
      IncludeTitlebarBlackBinding binding_iTitle = IncludeTitlebarBlackBinding.bind(iTitle);

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rv_vip_buy;
      RecyclerView rvVipBuy = rootView.findViewById(id);
      if (rvVipBuy == null) {
        break missingId;
      }

      id = R.id.tv_vip_buy_tips;
      TextView tvVipBuyTips = rootView.findViewById(id);
      if (tvVipBuyTips == null) {
        break missingId;
      }

      id = R.id.tv_vip_effective;
      TextView tvVipEffective = rootView.findViewById(id);
      if (tvVipEffective == null) {
        break missingId;
      }

      id = R.id.tv_vip_tips;
      TextView tvVipTips = rootView.findViewById(id);
      if (tvVipTips == null) {
        break missingId;
      }

      // Runs only when all seven lookups found a view. The root cast throws ClassCastException if
      // it is not a ConstraintLayout.
      return new ActivityVipBinding((ConstraintLayout) rootView, btBuyVip, binding_iTitle, ivIcon,
          rvVipBuy, tvVipBuyTips, tvVipEffective, tvVipTips);
    }
    // Names the first missing id in package:id/entry form, then aborts the whole bind. No partial
    // binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
