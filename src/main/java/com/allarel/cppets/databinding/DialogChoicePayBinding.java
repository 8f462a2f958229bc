/*
 * Binds the payment choice dialog to typed fields for its ConstraintLayout root and fourteen child
 * views: three CheckBoxes, three icons, three RelativeLayout rows, four TextViews and a plain
 * View. Both inflate overloads hand the new tree to bind, which checks the fourteen ids in a fixed
 * order. It constructs the binding only once every one of them is found.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class DialogChoicePayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox aliSelectBox;

  @NonNull
  public final CheckBox chatSelectBox;

  @NonNull
  public final ImageView iconPayAli;

  @NonNull
  public final ImageView iconPayChat;

  @NonNull
  public final ImageView iconPayQq;

  @NonNull
  public final CheckBox qqSelectBox;

  @NonNull
  public final RelativeLayout rlAli;

  @NonNull
  public final RelativeLayout rlChat;

  @NonNull
  public final RelativeLayout rlQq;

  @NonNull
  public final TextView tvConfirmPay;

  @NonNull
  public final TextView tvMoneySum;

  @NonNull
  public final TextView tvMoneyTip;

  @NonNull
  public final TextView tvPayTip;

  /**
   * Typed as a plain View, so whatever widget carries v_money_bg is accepted without a type cast
   * failing.
   */
  @NonNull
  public final View vMoneyBg;

  public DialogChoicePayBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox aliSelectBox,
      @NonNull CheckBox chatSelectBox, @NonNull ImageView iconPayAli,
      @NonNull ImageView iconPayChat, @NonNull ImageView iconPayQq, @NonNull CheckBox qqSelectBox,
      @NonNull RelativeLayout rlAli, @NonNull RelativeLayout rlChat, @NonNull RelativeLayout rlQq,
      @NonNull TextView tvConfirmPay, @NonNull TextView tvMoneySum, @NonNull TextView tvMoneyTip,
      @NonNull TextView tvPayTip, @NonNull View vMoneyBg) {
    this.rootView = rootView;
    this.aliSelectBox = aliSelectBox;
    this.chatSelectBox = chatSelectBox;
    this.iconPayAli = iconPayAli;
    this.iconPayChat = iconPayChat;
    this.iconPayQq = iconPayQq;
    this.qqSelectBox = qqSelectBox;
    this.rlAli = rlAli;
    this.rlChat = rlChat;
    this.rlQq = rlQq;
    this.tvConfirmPay = tvConfirmPay;
    this.tvMoneySum = tvMoneySum;
    this.tvMoneyTip = tvMoneyTip;
    this.tvPayTip = tvPayTip;
    this.vMoneyBg = vMoneyBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view object that bind received, cast to its layout type.
    return rootView;
  }

  @NonNull
  public static DialogChoicePayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoicePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false: a given parent only supplies LayoutParams, and the explicit addView
    // below attaches the root when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_choice_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoicePayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ali_select_box;
      // Assigning to CheckBox casts the found view, so a different widget under ali_select_box
      // throws ClassCastException here rather than the missing-view error.
      CheckBox aliSelectBox = rootView.findViewById(id);
      if (aliSelectBox == null) {
        break missingId;
      }

      id = R.id.chat_select_box;
      CheckBox chatSelectBox = rootView.findViewById(id);
      if (chatSelectBox == null) {
        break missingId;
      }

      id = R.id.icon_pay_ali;
      ImageView iconPayAli = rootView.findViewById(id);
      if (iconPayAli == null) {
        break missingId;
      }

      id = R.id.icon_pay_chat;
      ImageView iconPayChat = rootView.findViewById(id);
      if (iconPayChat == null) {
        break missingId;
      }

      id = R.id.icon_pay_qq;
      ImageView iconPayQq = rootView.findViewById(id);
      if (iconPayQq == null) {
        break missingId;
      }

      // The lookups follow field order, not row order, so the qq box is checked only after all
      // three icons; with several views missing, the message names the earliest in this sequence.
      id = R.id.qq_select_box;
      CheckBox qqSelectBox = rootView.findViewById(id);
      if (qqSelectBox == null) {
        break missingId;
      }

      id = R.id.rl_ali;
      RelativeLayout rlAli = rootView.findViewById(id);
      if (rlAli == null) {
        break missingId;
      }

      id = R.id.rl_chat;
      RelativeLayout rlChat = rootView.findViewById(id);
      if (rlChat == null) {
        break missingId;
      }

      id = R.id.rl_qq;
      RelativeLayout rlQq = rootView.findViewById(id);
      if (rlQq == null) {
        break missingId;
      }

      id = R.id.tv_confirm_pay;
      TextView tvConfirmPay = rootView.findViewById(id);
      if (tvConfirmPay == null) {
        break missingId;
      }

      id = R.id.tv_money_sum;
      TextView tvMoneySum = rootView.findViewById(id);
      if (tvMoneySum == null) {
        break missingId;
      }

      id = R.id.tv_money_tip;
      TextView tvMoneyTip = rootView.findViewById(id);
      if (tvMoneyTip == null) {
        break missingId;
      }

      id = R.id.tv_pay_tip;
      TextView tvPayTip = rootView.findViewById(id);
      if (tvPayTip == null) {
        break missingId;
      }

      id = R.id.v_money_bg;
      View vMoneyBg = rootView.findViewById(id);
      if (vMoneyBg == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the root itself must be a
      // ConstraintLayout or this cast throws.
      return new DialogChoicePayBinding((ConstraintLayout) rootView, aliSelectBox, chatSelectBox,
          iconPayAli, iconPayChat, iconPayQq, qqSelectBox, rlAli, rlChat, rlQq, tvConfirmPay,
          tvMoneySum, tvMoneyTip, tvPayTip, vMoneyBg);
    }
    // For instance, with tv_money_sum absent and the ten earlier views found, id equals
    // R.id.tv_money_sum at the break, and the message names that entry in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
