/*
 * Holds typed references to the root RelativeLayout of the layout_float_pet_message layout and to
 * twenty-one views beneath it, so callers can use them without looking each one up by ID. Both
 * inflate overloads turn the layout resource into a view tree and pass its root to bind. bind
 * finds every child by ID and throws, naming the first one absent; otherwise it passes all of them
 * to the constructor. Each field is final and is assigned once, in the constructor.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

/**
 * Implements ViewBinding, so code written against that interface can reach the layout's top view
 * through getRoot without knowing this concrete class.
 */
public final class LayoutFloatPetMessageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText editInputMessage;

  @NonNull
  public final ImageView ivInputBg;

  @NonNull
  public final ImageView ivInputClose;

  @NonNull
  public final ImageView ivInputSend;

  @NonNull
  public final ImageView ivReadBg;

  @NonNull
  public final ImageView ivReadClose;

  @NonNull
  public final ImageView ivReadLast;

  @NonNull
  public final ImageView ivReadNext;

  @NonNull
  public final ImageView ivReadReply;

  @NonNull
  public final ImageView ivTipBg;

  @NonNull
  public final ImageView ivTipClose;

  @NonNull
  public final ImageView ivTipWrite;

  @NonNull
  public final RelativeLayout layoutInput;

  @NonNull
  public final RelativeLayout layoutInputBg;

  @NonNull
  public final RelativeLayout layoutRead;

  @NonNull
  public final RelativeLayout layoutReadBg;

  @NonNull
  public final RelativeLayout layoutTip;

  @NonNull
  public final TextView tvReadMessage;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView tvTipMessage;

  @NonNull
  public final TextView tvTipTitle;

  public LayoutFloatPetMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editInputMessage, @NonNull ImageView ivInputBg,
      @NonNull ImageView ivInputClose, @NonNull ImageView ivInputSend, @NonNull ImageView ivReadBg,
      @NonNull ImageView ivReadClose, @NonNull ImageView ivReadLast, @NonNull ImageView ivReadNext,
      @NonNull ImageView ivReadReply, @NonNull ImageView ivTipBg, @NonNull ImageView ivTipClose,
      @NonNull ImageView ivTipWrite, @NonNull RelativeLayout layoutInput,
      @NonNull RelativeLayout layoutInputBg, @NonNull RelativeLayout layoutRead,
      @NonNull RelativeLayout layoutReadBg, @NonNull RelativeLayout layoutTip,
      @NonNull TextView tvReadMessage, @NonNull TextView tvReadNum,
      @NonNull TextView tvTipMessage, @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.editInputMessage = editInputMessage;
    this.ivInputBg = ivInputBg;
    this.ivInputClose = ivInputClose;
    this.ivInputSend = ivInputSend;
    this.ivReadBg = ivReadBg;
    this.ivReadClose = ivReadClose;
    this.ivReadLast = ivReadLast;
    this.ivReadNext = ivReadNext;
    this.ivReadReply = ivReadReply;
    this.ivTipBg = ivTipBg;
    this.ivTipClose = ivTipClose;
    this.ivTipWrite = ivTipWrite;
    this.layoutInput = layoutInput;
    this.layoutInputBg = layoutInputBg;
    this.layoutRead = layoutRead;
    this.layoutReadBg = layoutReadBg;
    this.layoutTip = layoutTip;
    this.tvReadMessage = tvReadMessage;
    this.tvReadNum = tvReadNum;
    this.tvTipMessage = tvTipMessage;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatPetMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatPetMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent. parent is still passed so the root gets LayoutParams built for that parent's type.
    View root = inflater.inflate(R.layout.layout_float_pet_message, parent, false);
    // Attachment is done by hand after inflation. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing-ID failure leaves the inflated view already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutFloatPetMessageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // with its ID so the exception can name it.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, so when several views are missing only
      // the earliest in this sequence is named.
      id = R.id.edit_input_message;
      EditText editInputMessage = rootView.findViewById(id);
      if (editInputMessage == null) {
        break missingId;
      }

      id = R.id.iv_input_bg;
      ImageView ivInputBg = rootView.findViewById(id);
      if (ivInputBg == null) {
        break missingId;
      }

      id = R.id.iv_input_close;
      ImageView ivInputClose = rootView.findViewById(id);
      if (ivInputClose == null) {
        break missingId;
      }

      id = R.id.iv_input_send;
      ImageView ivInputSend = rootView.findViewById(id);
      if (ivInputSend == null) {
        break missingId;
      }

      id = R.id.iv_read_bg;
      ImageView ivReadBg = rootView.findViewById(id);
      if (ivReadBg == null) {
        break missingId;
      }

      id = R.id.iv_read_close;
      ImageView ivReadClose = rootView.findViewById(id);
      if (ivReadClose == null) {
        break missingId;
      }

      id = R.id.iv_read_last;
      ImageView ivReadLast = rootView.findViewById(id);
      if (ivReadLast == null) {
        break missingId;
      }

      id = R.id.iv_read_next;
      ImageView ivReadNext = rootView.findViewById(id);
      if (ivReadNext == null) {
        break missingId;
      }

      id = R.id.iv_read_reply;
      ImageView ivReadReply = rootView.findViewById(id);
      if (ivReadReply == null) {
        break missingId;
      }

      id = R.id.iv_tip_bg;
      ImageView ivTipBg = rootView.findViewById(id);
      if (ivTipBg == null) {
        break missingId;
      }

      id = R.id.iv_tip_close;
      ImageView ivTipClose = rootView.findViewById(id);
      if (ivTipClose == null) {
        break missingId;
      }

      id = R.id.iv_tip_write;
      ImageView ivTipWrite = rootView.findViewById(id);
      if (ivTipWrite == null) {
        break missingId;
      }

      id = R.id.layout_input;
      RelativeLayout layoutInput = rootView.findViewById(id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.layout_input_bg;
      RelativeLayout layoutInputBg = rootView.findViewById(id);
      if (layoutInputBg == null) {
        break missingId;
      }

      id = R.id.layout_read;
      RelativeLayout layoutRead = rootView.findViewById(id);
      if (layoutRead == null) {
        break missingId;
      }

      id = R.id.layout_read_bg;
      RelativeLayout layoutReadBg = rootView.findViewById(id);
      if (layoutReadBg == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      RelativeLayout layoutTip = rootView.findViewById(id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.tv_read_message;
      TextView tvReadMessage = rootView.findViewById(id);
      if (tvReadMessage == null) {
        break missingId;
      }

      id = R.id.tv_read_num;
      TextView tvReadNum = rootView.findViewById(id);
      if (tvReadNum == null) {
        break missingId;
      }

      id = R.id.tv_tip_message;
      TextView tvTipMessage = rootView.findViewById(id);
      if (tvTipMessage == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = rootView.findViewById(id);
      if (tvTipTitle == null) {
        break missingId;
      }

      // The root is cast only after all twenty-one lookups succeed, so a root of the wrong type
      // with every ID present fails here with ClassCastException rather than with the missing-view
      // message.
      return new LayoutFloatPetMessageBinding((RelativeLayout) rootView, editInputMessage,
          ivInputBg, ivInputClose, ivInputSend, ivReadBg, ivReadClose, ivReadLast, ivReadNext,
          ivReadReply, ivTipBg, ivTipClose, ivTipWrite, layoutInput, layoutInputBg, layoutRead,
          layoutReadBg, layoutTip, tvReadMessage, tvReadNum, tvTipMessage, tvTipTitle);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if only
    // tv_tip_title is absent, the first twenty checks pass, id is R.id.tv_tip_title, and
    // getResourceName yields the package:type/entry name ending in id/tv_tip_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
