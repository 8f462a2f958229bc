/*
 * Gives typed access to the views of the activity_pet_detail layout, whose root is a
 * ConstraintLayout. The inflate overloads build the tree and pass its root to bind. bind looks up
 * seventeen required IDs in a fixed order and wraps the layout_head view in a nested
 * IncludeTitlebarBlackBinding. It then passes everything to the constructor in that same order.
 * bind throws on the first missing ID, so it never returns a partially filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityPetDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView diyMoreOperationBtn;

  @NonNull
  public final TextView haggleBtn;

  @NonNull
  public final TextView haggleCooldown;

  @NonNull
  public final TextView ivPetGet;

  @NonNull
  public final ImageView ivPetPopupAppraise;

  @NonNull
  public final ImageView ivPetPopupGet;

  @NonNull
  public final ImageView ivPetPrice;

  @NonNull
  public final RelativeLayout layoutGet;

  /**
   * A nested binding wrapping the layout_head view, rather than the view itself.
   */
  @NonNull
  public final IncludeTitlebarBlackBinding layoutHead;

  @NonNull
  public final RelativeLayout layoutPetCoinGet;

  @NonNull
  public final RelativeLayout layoutPetPopupwindow;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView retry;

  @NonNull
  public final TextView tvPetCloseSp;

  @NonNull
  public final TextView tvPetGet;

  @NonNull
  public final TextView tvPetNewPrice;

  public ActivityPetDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView diyMoreOperationBtn, @NonNull TextView haggleBtn,
      @NonNull TextView haggleCooldown, @NonNull TextView ivPetGet,
      @NonNull ImageView ivPetPopupAppraise, @NonNull ImageView ivPetPopupGet,
      @NonNull ImageView ivPetPrice, @NonNull RelativeLayout layoutGet,
      @NonNull IncludeTitlebarBlackBinding layoutHead, @NonNull RelativeLayout layoutPetCoinGet,
      @NonNull RelativeLayout layoutPetPopupwindow, @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull RecyclerView recyclerView, @NonNull TextView retry,
      @NonNull TextView tvPetCloseSp, @NonNull TextView tvPetGet, @NonNull TextView tvPetNewPrice) {
    this.rootView = rootView;
    this.diyMoreOperationBtn = diyMoreOperationBtn;
    this.haggleBtn = haggleBtn;
    this.haggleCooldown = haggleCooldown;
    this.ivPetGet = ivPetGet;
    this.ivPetPopupAppraise = ivPetPopupAppraise;
    this.ivPetPopupGet = ivPetPopupGet;
    this.ivPetPrice = ivPetPrice;
    this.layoutGet = layoutGet;
    this.layoutHead = layoutHead;
    this.layoutPetCoinGet = layoutPetCoinGet;
    this.layoutPetPopupwindow = layoutPetPopupwindow;
    this.layoutRefresh = layoutRefresh;
    this.recyclerView = recyclerView;
    this.retry = retry;
    this.tvPetCloseSp = tvPetCloseSp;
    this.tvPetGet = tvPetGet;
    this.tvPetNewPrice = tvPetNewPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller gets a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's own root, not
    // the parent. When attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_pet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPetDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below sets id first and then breaks out on null. The error path after this
    // block therefore always sees the ID of the lookup that failed.
    missingId: {
      id = R.id.diy_more_operation_btn;
      ImageView diyMoreOperationBtn = rootView.findViewById(id);
      if (diyMoreOperationBtn == null) {
        break missingId;
      }

      id = R.id.haggle_btn;
      TextView haggleBtn = rootView.findViewById(id);
      if (haggleBtn == null) {
        break missingId;
      }

      id = R.id.haggle_cooldown;
      TextView haggleCooldown = rootView.findViewById(id);
      if (haggleCooldown == null) {
        break missingId;
      }

      id = R.id.iv_pet_get;
      // Assignment to TextView is an implicit cast, so a view of another type with this ID throws
      // ClassCastException.
      TextView ivPetGet = rootView.findViewById(id);
      if (ivPetGet == null) {
        break missingId;
      }

      id = R.id.iv_pet_popup_appraise;
      ImageView ivPetPopupAppraise = rootView.findViewById(id);
      if (ivPetPopupAppraise == null) {
        break missingId;
      }

      id = R.id.iv_pet_popup_get;
      ImageView ivPetPopupGet = rootView.findViewById(id);
      if (ivPetPopupGet == null) {
        break missingId;
      }

      id = R.id.iv_pet_price;
      ImageView ivPetPrice = rootView.findViewById(id);
      if (ivPetPrice == null) {
        break missingId;
      }

      id = R.id.layout_get;
      RelativeLayout layoutGet = rootView.findViewById(id);
      if (layoutGet == null) {
        break missingId;
      }

      id = R.id.layout_head;
      View layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }
      // Built before the remaining eight lookups, so the nested binding exists even if a later ID
      // such as retry is missing and bind then throws.
      IncludeTitlebarBlackBinding binding_layoutHead = IncludeTitlebarBlackBinding.bind(layoutHead);

      id = R.id.layout_pet_coin_get;
      RelativeLayout layoutPetCoinGet = rootView.findViewById(id);
      if (layoutPetCoinGet == null) {
        break missingId;
      }

      id = R.id.layout_pet_popupwindow;
      RelativeLayout layoutPetPopupwindow = rootView.findViewById(id);
      if (layoutPetPopupwindow == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.tv_pet_close_sp;
      TextView tvPetCloseSp = rootView.findViewById(id);
      if (tvPetCloseSp == null) {
        break missingId;
      }

      id = R.id.tv_pet_get;
      TextView tvPetGet = rootView.findViewById(id);
      if (tvPetGet == null) {
        break missingId;
      }

      id = R.id.tv_pet_new_price;
      TextView tvPetNewPrice = rootView.findViewById(id);
      if (tvPetNewPrice == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly. The layoutHead slot takes
      // binding_layoutHead, not the raw layout_head view.
      return new ActivityPetDetailBinding((ConstraintLayout) rootView, diyMoreOperationBtn,
          haggleBtn, haggleCooldown, ivPetGet, ivPetPopupAppraise, ivPetPopupGet, ivPetPrice,
          layoutGet, binding_layoutHead, layoutPetCoinGet, layoutPetPopupwindow, layoutRefresh,
          recyclerView, retry, tvPetCloseSp, tvPetGet, tvPetNewPrice);
    }
    // For example, if only tv_pet_new_price is absent, all sixteen earlier lookups pass and id
    // ends at R.id.tv_pet_new_price. The message then names that entry in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
