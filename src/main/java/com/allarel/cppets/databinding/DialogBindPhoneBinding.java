/*
 * Binds the bind-phone dialog layout, rooted in a RelativeLayout, to its close and go-bind
 * ImageViews, content LinearLayout and tips TextView. Callers inflate it with either overload or
 * call bind on an existing tree; both paths pass through the same four checks in the same order.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class DialogBindPhoneBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final LinearLayout dialogContent;

  @NonNull
  public final ImageView dialogGoBind;

  @NonNull
  public final TextView tvBindPhoneTips;

  public DialogBindPhoneBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dialogClose,
      @NonNull LinearLayout dialogContent, @NonNull ImageView dialogGoBind,
      @NonNull TextView tvBindPhoneTips) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogContent = dialogContent;
    this.dialogGoBind = dialogGoBind;
    this.tvBindPhoneTips = tvBindPhoneTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind always receives the layout root itself; the optional addView then
    // places it in parent, which must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_close;
      // A null result, from an id not present in this tree, leaves the block with id still set to
      // dialog_close.
      ImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      LinearLayout dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_go_bind;
      ImageView dialogGoBind = rootView.findViewById(id);
      if (dialogGoBind == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone_tips;
      TextView tvBindPhoneTips = rootView.findViewById(id);
      if (tvBindPhoneTips == null) {
        break missingId;
      }

      // Only reached after all four lookups succeeded; the root must also be a RelativeLayout for
      // the cast to pass.
      return new DialogBindPhoneBinding((RelativeLayout) rootView, dialogClose, dialogContent,
          dialogGoBind, tvBindPhoneTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
