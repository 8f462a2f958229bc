/*
 * Binds the layout_nest_login view tree, which holds a RelativeLayout root and one required
 * ImageView. The inflate overloads inflate the layout without attaching it and add it to a parent
 * only when asked. bind then either returns the binding or throws a NullPointerException naming
 * iv_nest_login_bg.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class LayoutNestLoginBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNestLoginBg;

  public LayoutNestLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNestLoginBg) {
    this.rootView = rootView;
    this.ivNestLoginBg = ivNestLoginBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNestLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNestLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; attaching, if wanted, happens next, and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_nest_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNestLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_nest_login_bg;
      // This is the only lookup, so it is the only id that can appear in the error.
      ImageView ivNestLoginBg = rootView.findViewById(id);
      if (ivNestLoginBg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or ClassCastException is thrown.
      return new LayoutNestLoginBinding((RelativeLayout) rootView, ivNestLoginBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
