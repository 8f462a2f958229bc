/*
 * Gives typed access to the two named views of the dialog_vip_bind_phone layout and to its
 * LinearLayout root. Inflating passes the tree to bind. bind checks iv_close, then tv_bind_phone,
 * and throws naming the first one missing; otherwise it stores both in final fields.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

/**
 * A view binding class for the layout file {@code dialog_vip_bind_phone.xml}.
 */
public final class DialogVipBindPhoneBinding implements ViewBinding {
  /**
   * Object given to bind; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBindPhone;

  public DialogVipBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvBindPhone) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvBindPhone = tvBindPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the new root is returned; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vip_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Either null lookup breaks out with id still set to the view just sought.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone;
      TextView tvBindPhone = rootView.findViewById(id);
      if (tvBindPhone == null) {
        break missingId;
      }

      // Needs a LinearLayout root for the cast.
      return new DialogVipBindPhoneBinding((LinearLayout) rootView, ivClose, tvBindPhone);
    }
    // Example: without tv_bind_phone, id ends at R.id.tv_bind_phone and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
