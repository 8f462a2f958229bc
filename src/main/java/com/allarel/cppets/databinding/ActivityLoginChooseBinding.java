/*
 * Gives typed access to the views of the activity_login_choose layout: a CheckBox, five
 * ImageViews, a LinearLayout and three TextViews under a RelativeLayout root. The inflate
 * overloads build the tree and delegate to bind. bind resolves the ten children by ID one after
 * another. It either returns them as one instance or throws a NullPointerException naming the
 * first ID it could not find.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ActivityLoginChooseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox ckAgreen;

  @NonNull
  public final ImageView ivLoginClose;

  @NonNull
  public final ImageView ivLoginLast;

  @NonNull
  public final ImageView ivLoginPhone;

  @NonNull
  public final ImageView ivLoginQq;

  @NonNull
  public final ImageView ivLoginWx;

  @NonNull
  public final LinearLayout layoutAgree;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvLoginTip1;

  @NonNull
  public final TextView tvLoginTip2;

  public ActivityLoginChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox ckAgreen, @NonNull ImageView ivLoginClose, @NonNull ImageView ivLoginLast,
      @NonNull ImageView ivLoginPhone, @NonNull ImageView ivLoginQq, @NonNull ImageView ivLoginWx,
      @NonNull LinearLayout layoutAgree, @NonNull TextView tvAgree, @NonNull TextView tvLoginTip1,
      @NonNull TextView tvLoginTip2) {
    this.rootView = rootView;
    this.ckAgreen = ckAgreen;
    this.ivLoginClose = ivLoginClose;
    this.ivLoginLast = ivLoginLast;
    this.ivLoginPhone = ivLoginPhone;
    this.ivLoginQq = ivLoginQq;
    this.ivLoginWx = ivLoginWx;
    this.layoutAgree = layoutAgree;
    this.tvAgree = tvAgree;
    this.tvLoginTip1 = tvLoginTip1;
    this.tvLoginTip2 = tvLoginTip2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached; the root comes back detached and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given, then added by hand, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginChooseBinding bind(@NonNull View rootView) {
    int id;
    // Java keeps labels apart from variables, so this label and the String missingId declared
    // after the block do not clash.
    missingId: {
      // Children are checked in declaration order. If iv_login_qq is absent, ck_agreen through
      // iv_login_phone pass, id becomes the iv_login_qq ID, and iv_login_wx onward are never
      // searched.
      CheckBox ckAgreen = (CheckBox) rootView.findViewById(R.id.ck_agreen);
      if (ckAgreen == null) {
        id = R.id.ck_agreen;
        break missingId;
      }
      // A view found under this ID that is not an ImageView makes the cast throw
      // ClassCastException rather than reach the missing-view path.
      ImageView ivLoginClose = (ImageView) rootView.findViewById(R.id.iv_login_close);
      if (ivLoginClose == null) {
        id = R.id.iv_login_close;
        break missingId;
      }
      ImageView ivLoginLast = (ImageView) rootView.findViewById(R.id.iv_login_last);
      if (ivLoginLast == null) {
        id = R.id.iv_login_last;
        break missingId;
      }
      ImageView ivLoginPhone = (ImageView) rootView.findViewById(R.id.iv_login_phone);
      if (ivLoginPhone == null) {
        id = R.id.iv_login_phone;
        break missingId;
      }
      ImageView ivLoginQq = (ImageView) rootView.findViewById(R.id.iv_login_qq);
      if (ivLoginQq == null) {
        id = R.id.iv_login_qq;
        break missingId;
      }
      ImageView ivLoginWx = (ImageView) rootView.findViewById(R.id.iv_login_wx);
      if (ivLoginWx == null) {
        id = R.id.iv_login_wx;
        break missingId;
      }
      LinearLayout layoutAgree = (LinearLayout) rootView.findViewById(R.id.layout_agree);
      if (layoutAgree == null) {
        id = R.id.layout_agree;
        break missingId;
      }
      TextView tvAgree = (TextView) rootView.findViewById(R.id.tv_agree);
      if (tvAgree == null) {
        id = R.id.tv_agree;
        break missingId;
      }
      TextView tvLoginTip1 = (TextView) rootView.findViewById(R.id.tv_login_tip1);
      if (tvLoginTip1 == null) {
        id = R.id.tv_login_tip1;
        break missingId;
      }
      TextView tvLoginTip2 = (TextView) rootView.findViewById(R.id.tv_login_tip2);
      if (tvLoginTip2 == null) {
        id = R.id.tv_login_tip2;
        break missingId;
      }
      // Reached only when all ten lookups returned views; the root must be a RelativeLayout for
      // this cast to succeed.
      return new ActivityLoginChooseBinding((RelativeLayout) rootView, ckAgreen, ivLoginClose,
          ivLoginLast, ivLoginPhone, ivLoginQq, ivLoginWx, layoutAgree, tvAgree, tvLoginTip1,
          tvLoginTip2);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
