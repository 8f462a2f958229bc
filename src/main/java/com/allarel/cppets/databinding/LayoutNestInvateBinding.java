/*
 * Binds the layout_nest_invate view tree, exposing its RelativeLayout root and seventeen other
 * views as final public fields. Sixteen of them are found by id under the root, and layoutBind is
 * the root itself. The inflate overloads inflate the layout, optionally attach it to a parent, and
 * pass the root to bind. bind checks each id in turn and throws a NullPointerException naming the
 * first one that is absent, so a returned binding never holds a null field. The constructor only
 * stores references and performs no checks of its own.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutNestInvateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText editInputCode;

  @NonNull
  public final ImageView ivInvateRefresh;

  @NonNull
  public final ImageView ivLoverLink;

  @NonNull
  public final ImageView ivLoverNext;

  /**
   * Typed as RoundedImageView, as is ivLoverSelf, so the layout must declare these ids with that
   * class; any other widget type makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivLoverOther;

  @NonNull
  public final RoundedImageView ivLoverSelf;

  /**
   * Points to the same RelativeLayout as rootView, so changes made through either field affect one
   * view.
   */
  @NonNull
  public final RelativeLayout layoutBind;

  @NonNull
  public final LinearLayout layoutHelp;

  @NonNull
  public final RelativeLayout layoutInputCode;

  @NonNull
  public final LinearLayout layoutInvateCopy;

  @NonNull
  public final LinearLayout layoutInvateQq;

  @NonNull
  public final LinearLayout layoutInvateWx;

  @NonNull
  public final RelativeLayout layoutLink;

  @NonNull
  public final TextView tvLoverCodeTip;

  @NonNull
  public final TextView tvLoverInvateCode;

  @NonNull
  public final TextView tvLoverOtherRegister;

  /**
   * Declared as plain View, so any widget class carrying view_line satisfies bind.
   */
  @NonNull
  public final View viewLine;

  /**
   * Stores the arguments as given; code that calls this directly instead of bind must supply
   * non-null views itself, since nothing here checks them.
   */
  public LayoutNestInvateBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editInputCode, @NonNull ImageView ivInvateRefresh,
      @NonNull ImageView ivLoverLink, @NonNull ImageView ivLoverNext,
      @NonNull RoundedImageView ivLoverOther, @NonNull RoundedImageView ivLoverSelf,
      @NonNull RelativeLayout layoutBind, @NonNull LinearLayout layoutHelp,
      @NonNull RelativeLayout layoutInputCode, @NonNull LinearLayout layoutInvateCopy,
      @NonNull LinearLayout layoutInvateQq, @NonNull LinearLayout layoutInvateWx,
      @NonNull RelativeLayout layoutLink, @NonNull TextView tvLoverCodeTip,
      @NonNull TextView tvLoverInvateCode, @NonNull TextView tvLoverOtherRegister,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.editInputCode = editInputCode;
    this.ivInvateRefresh = ivInvateRefresh;
    this.ivLoverLink = ivLoverLink;
    this.ivLoverNext = ivLoverNext;
    this.ivLoverOther = ivLoverOther;
    this.ivLoverSelf = ivLoverSelf;
    this.layoutBind = layoutBind;
    this.layoutHelp = layoutHelp;
    this.layoutInputCode = layoutInputCode;
    this.layoutInvateCopy = layoutInvateCopy;
    this.layoutInvateQq = layoutInvateQq;
    this.layoutInvateWx = layoutInvateWx;
    this.layoutLink = layoutLink;
    this.tvLoverCodeTip = tvLoverCodeTip;
    this.tvLoverInvateCode = tvLoverInvateCode;
    this.tvLoverOtherRegister = tvLoverOtherRegister;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNestInvateBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and has no parent-derived layout params; the caller must add
    // getRoot() to a container to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNestInvateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, which bind needs; the parent here only shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.layout_nest_invate, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNestInvateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The sixteen id lookups run in this order; for example, if both edit_input_code and
      // view_line are absent, only edit_input_code is reported.
      id = R.id.edit_input_code;
      EditText editInputCode = rootView.findViewById(id);
      if (editInputCode == null) {
        break missingId;
      }

      id = R.id.iv_invate_refresh;
      ImageView ivInvateRefresh = rootView.findViewById(id);
      if (ivInvateRefresh == null) {
        break missingId;
      }

      id = R.id.iv_lover_link;
      ImageView ivLoverLink = rootView.findViewById(id);
      if (ivLoverLink == null) {
        break missingId;
      }

      id = R.id.iv_lover_next;
      ImageView ivLoverNext = rootView.findViewById(id);
      if (ivLoverNext == null) {
        break missingId;
      }

      // findViewById's result is cast to RoundedImageView on assignment, so a wrong widget type
      // fails here with ClassCastException, not with the missing-view error.
      id = R.id.iv_lover_other;
      RoundedImageView ivLoverOther = rootView.findViewById(id);
      if (ivLoverOther == null) {
        break missingId;
      }

      id = R.id.iv_lover_self;
      RoundedImageView ivLoverSelf = rootView.findViewById(id);
      if (ivLoverSelf == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so this step can never break out and layout_bind
      // never appears in the error; the cast requires a RelativeLayout root.
      RelativeLayout layoutBind = (RelativeLayout) rootView;

      id = R.id.layout_help;
      LinearLayout layoutHelp = rootView.findViewById(id);
      if (layoutHelp == null) {
        break missingId;
      }

      id = R.id.layout_input_code;
      RelativeLayout layoutInputCode = rootView.findViewById(id);
      if (layoutInputCode == null) {
        break missingId;
      }

      id = R.id.layout_invate_copy;
      LinearLayout layoutInvateCopy = rootView.findViewById(id);
      if (layoutInvateCopy == null) {
        break missingId;
      }

      id = R.id.layout_invate_qq;
      LinearLayout layoutInvateQq = rootView.findViewById(id);
      if (layoutInvateQq == null) {
        break missingId;
      }

      id = R.id.layout_invate_wx;
      LinearLayout layoutInvateWx = rootView.findViewById(id);
      if (layoutInvateWx == null) {
        break missingId;
      }

      id = R.id.layout_link;
      RelativeLayout layoutLink = rootView.findViewById(id);
      if (layoutLink == null) {
        break missingId;
      }

      id = R.id.tv_lover_code_tip;
      TextView tvLoverCodeTip = rootView.findViewById(id);
      if (tvLoverCodeTip == null) {
        break missingId;
      }

      id = R.id.tv_lover_invate_code;
      TextView tvLoverInvateCode = rootView.findViewById(id);
      if (tvLoverInvateCode == null) {
        break missingId;
      }

      id = R.id.tv_lover_other_register;
      TextView tvLoverOtherRegister = rootView.findViewById(id);
      if (tvLoverOtherRegister == null) {
        break missingId;
      }

      // Final check; the constructor below runs only after all sixteen lookups have found a view.
      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView and layoutBind are both given the same root object, cast once each to
      // RelativeLayout.
      return new LayoutNestInvateBinding((RelativeLayout) rootView, editInputCode, ivInvateRefresh,
          ivLoverLink, ivLoverNext, ivLoverOther, ivLoverSelf, layoutBind, layoutHelp,
          layoutInputCode, layoutInvateCopy, layoutInvateQq, layoutInvateWx, layoutLink,
          tvLoverCodeTip, tvLoverInvateCode, tvLoverOtherRegister, viewLine);
    }
    // getResourceName turns the int id into its full package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
