/*
 * Binds the user info layout to typed view references. Both inflate methods end in bind. bind
 * checks each required id in turn inside a labeled block and throws on the first one that is
 * absent, naming it. One entry, layout_head, is an included layout: bind finds its root view and
 * wraps it in an IncludeTitlebarBlackBinding, so this binding holds a nested binding rather than a
 * plain view. The root passed to bind must be a RelativeLayout.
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
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 用户信息页面,用于展示用户基本信息
 *
 */

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRightBirthday;

  @NonNull
  public final ImageView ivRightHead;

  @NonNull
  public final ImageView ivRightNickname;

  @NonNull
  public final ImageView ivRightSex;

  @NonNull
  public final RoundedImageView ivUserHead;

  /**
   * Nested binding built from the view found under layout_head, not a view itself. The views
   * inside the include are reached through this object.
   */
  @NonNull
  public final IncludeTitlebarBlackBinding layoutHead;

  @NonNull
  public final RelativeLayout layoutUserBrithday;

  @NonNull
  public final RelativeLayout layoutUserHead;

  @NonNull
  public final RelativeLayout layoutUserNickname;

  @NonNull
  public final RelativeLayout layoutUserSex;

  @NonNull
  public final TextView tvUserBirthday;

  @NonNull
  public final TextView tvUserNickname;

  @NonNull
  public final TextView tvUserSex;

  /**
   * Stores each reference unchecked. bind performs the lookups and null checks before calling
   * this.
   */
  public ActivityUserInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRightBirthday, @NonNull ImageView ivRightHead,
      @NonNull ImageView ivRightNickname, @NonNull ImageView ivRightSex,
      @NonNull RoundedImageView ivUserHead, @NonNull IncludeTitlebarBlackBinding layoutHead,
      @NonNull RelativeLayout layoutUserBrithday, @NonNull RelativeLayout layoutUserHead,
      @NonNull RelativeLayout layoutUserNickname, @NonNull RelativeLayout layoutUserSex,
      @NonNull TextView tvUserBirthday, @NonNull TextView tvUserNickname,
      @NonNull TextView tvUserSex) {
    this.rootView = rootView;
    this.ivRightBirthday = ivRightBirthday;
    this.ivRightHead = ivRightHead;
    this.ivRightNickname = ivRightNickname;
    this.ivRightSex = ivRightSex;
    this.ivUserHead = ivUserHead;
    this.layoutHead = layoutHead;
    this.layoutUserBrithday = layoutUserBrithday;
    this.layoutUserHead = layoutUserHead;
    this.layoutUserNickname = layoutUserNickname;
    this.layoutUserSex = layoutUserSex;
    this.tvUserBirthday = tvUserBirthday;
    this.tvUserNickname = tvUserNickname;
    this.tvUserSex = tvUserSex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Typed as RelativeLayout, matching the cast that bind applies to the root.
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root comes back rather than the parent. Parent is
    // still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the throw below can report which one failed.
    int id;
    // A break from anywhere in this block skips the return and lands on the throw. Only a full run
    // of thirteen successful lookups constructs the binding.
    missingId: {
      id = R.id.iv_right_birthday;
      ImageView ivRightBirthday = rootView.findViewById(id);
      if (ivRightBirthday == null) {
        break missingId;
      }

      id = R.id.iv_right_head;
      ImageView ivRightHead = rootView.findViewById(id);
      if (ivRightHead == null) {
        break missingId;
      }

      id = R.id.iv_right_nickname;
      ImageView ivRightNickname = rootView.findViewById(id);
      if (ivRightNickname == null) {
        break missingId;
      }

      id = R.id.iv_right_sex;
      ImageView ivRightSex = rootView.findViewById(id);
      if (ivRightSex == null) {
        break missingId;
      }

      id = R.id.iv_user_head;
      RoundedImageView ivUserHead = rootView.findViewById(id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.layout_head;
      // Looked up as a plain View, since only the include's root is needed here to build its own
      // binding. A missing include breaks out before the nested bind runs.
      View layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind is never handed null.
      IncludeTitlebarBlackBinding binding_layoutHead = IncludeTitlebarBlackBinding.bind(layoutHead);

      id = R.id.layout_user_brithday;
      RelativeLayout layoutUserBrithday = rootView.findViewById(id);
      if (layoutUserBrithday == null) {
        break missingId;
      }

      id = R.id.layout_user_head;
      RelativeLayout layoutUserHead = rootView.findViewById(id);
      if (layoutUserHead == null) {
        break missingId;
      }

      id = R.id.layout_user_nickname;
      RelativeLayout layoutUserNickname = rootView.findViewById(id);
      if (layoutUserNickname == null) {
        break missingId;
      }

      id = R.id.layout_user_sex;
      RelativeLayout layoutUserSex = rootView.findViewById(id);
      if (layoutUserSex == null) {
        break missingId;
      }

      id = R.id.tv_user_birthday;
      TextView tvUserBirthday = rootView.findViewById(id);
      if (tvUserBirthday == null) {
        break missingId;
      }

      id = R.id.tv_user_nickname;
      TextView tvUserNickname = rootView.findViewById(id);
      if (tvUserNickname == null) {
        break missingId;
      }

      id = R.id.tv_user_sex;
      TextView tvUserSex = rootView.findViewById(id);
      if (tvUserSex == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout. That happens
      // only after every id lookup has succeeded.
      return new ActivityUserInfoBinding((RelativeLayout) rootView, ivRightBirthday, ivRightHead,
          ivRightNickname, ivRightSex, ivUserHead, binding_layoutHead, layoutUserBrithday,
          layoutUserHead, layoutUserNickname, layoutUserSex, tvUserBirthday, tvUserNickname,
          tvUserSex);
    }
    // Converts the failing id into its package:id/entry name for the message. For example, a
    // layout without tv_user_sex is reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
