/*
 * Binds the activity_chat_details layout, whose ConstraintLayout root holds a ChatLayout, a bottom
 * edit bar with an EditText and image views, a title row and an emoji panel. The inflate overloads
 * create the tree and defer to bind. bind walks the thirteen child IDs in a fixed order and stops
 * at the first absent one; otherwise it passes all views, with the root, to the constructor.
 * Callers then reach each view through its final field and the root through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.composer.ComposerEmojiPanel;
import com.allarel.cppets.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public final class ActivityChatDetailsBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts the bound view to ConstraintLayout, so a root
   * of another type throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChatLayout chatLayout;

  @NonNull
  public final ConstraintLayout clBottomEdit;

  @NonNull
  public final EditText etMsg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChatAdd;

  @NonNull
  public final ImageView ivChatPicture;

  @NonNull
  public final ImageView ivFeedExpression;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so any widget carrying this ID satisfies the binding.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final ComposerEmojiPanel viewEmoji;

  public ActivityChatDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatLayout chatLayout, @NonNull ConstraintLayout clBottomEdit,
      @NonNull EditText etMsg, @NonNull ImageView ivBack, @NonNull ImageView ivChatAdd,
      @NonNull ImageView ivChatPicture, @NonNull ImageView ivFeedExpression,
      @NonNull ImageView ivMore, @NonNull RelativeLayout rlTitle, @NonNull TextView tvFollow,
      @NonNull TextView tvTitle, @NonNull View vBg, @NonNull ComposerEmojiPanel viewEmoji) {
    this.rootView = rootView;
    this.chatLayout = chatLayout;
    this.clBottomEdit = clBottomEdit;
    this.etMsg = etMsg;
    this.ivBack = ivBack;
    this.ivChatAdd = ivChatAdd;
    this.ivChatPicture = ivChatPicture;
    this.ivFeedExpression = ivFeedExpression;
    this.ivMore = ivMore;
    this.rlTitle = rlTitle;
    this.tvFollow = tvFollow;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.viewEmoji = viewEmoji;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the inflated root is added to parent, which must then be non-null;
   * with it false, parent only shapes the layout params the inflater gives the root.
   */
  @NonNull
  public static ActivityChatDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by name.
    int id;
    missingId: {
      id = R.id.chat_layout;
      // findViewById searches the root and all its descendants, so IDs nested anywhere in the tree
      // are found; the cast requires the match to be a ChatLayout.
      ChatLayout chatLayout = (ChatLayout) rootView.findViewById(id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.cl_bottom_edit;
      ConstraintLayout clBottomEdit = (ConstraintLayout) rootView.findViewById(id);
      if (clBottomEdit == null) {
        break missingId;
      }

      id = R.id.et_msg;
      EditText etMsg = (EditText) rootView.findViewById(id);
      if (etMsg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_chat_add;
      ImageView ivChatAdd = (ImageView) rootView.findViewById(id);
      if (ivChatAdd == null) {
        break missingId;
      }

      id = R.id.iv_chat_picture;
      ImageView ivChatPicture = (ImageView) rootView.findViewById(id);
      if (ivChatPicture == null) {
        break missingId;
      }

      id = R.id.iv_feed_expression;
      ImageView ivFeedExpression = (ImageView) rootView.findViewById(id);
      if (ivFeedExpression == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = (TextView) rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg;
      // No cast here, unlike the other lookups, so only absence can fail this step.
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.view_emoji;
      ComposerEmojiPanel viewEmoji = (ComposerEmojiPanel) rootView.findViewById(id);
      if (viewEmoji == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so every argument is non-null, as the
      // constructor's annotations demand.
      return new ActivityChatDetailsBinding((ConstraintLayout) rootView, chatLayout, clBottomEdit,
          etMsg, ivBack, ivChatAdd, ivChatPicture, ivFeedExpression, ivMore, rlTitle, tvFollow,
          tvTitle, vBg, viewEmoji);
    }
    // Control lands here only through a break, with id set to the failing lookup. A missing
    // et_msg, say, is reported after chat_layout and cl_bottom_edit have passed, and
    // getResourceName renders it as package:id/et_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
