/*
 * Gives typed access to the views of the activity_login layout: a RelativeLayout root holding two
 * EditTexts, an ImageView, two LinearLayouts and four TextViews. inflate builds the tree, and bind
 * resolves each child by ID in a fixed order. bind returns a complete instance only when all nine
 * children are found, and otherwise throws for the first one that is absent.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText editLoginCode;

  @NonNull
  public final EditText editLoginPhone;

  @NonNull
  public final ImageView ivLoginBack;

  @NonNull
  public final LinearLayout layoutEditCode;

  @NonNull
  public final LinearLayout layoutEditPhone;

  @NonNull
  public final TextView tvLoginGetCode;

  @NonNull
  public final TextView tvLoginGo;

  @NonNull
  public final TextView tvLoginTip3;

  @NonNull
  public final TextView tvLoginTip4;

  public ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull EditText editLoginCode,
      @NonNull EditText editLoginPhone, @NonNull ImageView ivLoginBack,
      @NonNull LinearLayout layoutEditCode, @NonNull LinearLayout layoutEditPhone,
      @NonNull TextView tvLoginGetCode, @NonNull TextView tvLoginGo, @NonNull TextView tvLoginTip3,
      @NonNull TextView tvLoginTip4) {
    this.rootView = rootView;
    this.editLoginCode = editLoginCode;
    this.editLoginPhone = editLoginPhone;
    this.ivLoginBack = ivLoginBack;
    this.layoutEditCode = layoutEditCode;
    this.layoutEditPhone = layoutEditPhone;
    this.tvLoginGetCode = tvLoginGetCode;
    this.tvLoginGo = tvLoginGo;
    this.tvLoginTip3 = tvLoginTip3;
    this.tvLoginTip4 = tvLoginTip4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The return type narrows the View of the ViewBinding interface, so callers get the
    // RelativeLayout without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps parent only as the source of layout parameters. The
    // explicit addView then attaches the root, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Left unassigned on the success path. Every break assigns it first, so it is always set when
    // it is read after the block.
    int id;
    missingId: {
      // findViewById searches the root and its descendants. If the view under this ID is not an
      // EditText, the cast throws ClassCastException instead of reaching the missing-view
      // exception.
      EditText editLoginCode = (EditText) rootView.findViewById(R.id.edit_login_code);
      if (editLoginCode == null) {
        id = R.id.edit_login_code;
        break missingId;
      }
      EditText editLoginPhone = (EditText) rootView.findViewById(R.id.edit_login_phone);
      if (editLoginPhone == null) {
        id = R.id.edit_login_phone;
        break missingId;
      }
      ImageView ivLoginBack = (ImageView) rootView.findViewById(R.id.iv_login_back);
      if (ivLoginBack == null) {
        id = R.id.iv_login_back;
        break missingId;
      }
      // Order decides the message: with both layout_edit_code and layout_edit_phone absent, the
      // search stops at layout_edit_code and the exception names that ID.
      LinearLayout layoutEditCode = (LinearLayout) rootView.findViewById(R.id.layout_edit_code);
      if (layoutEditCode == null) {
        id = R.id.layout_edit_code;
        break missingId;
      }
      LinearLayout layoutEditPhone = (LinearLayout) rootView.findViewById(R.id.layout_edit_phone);
      if (layoutEditPhone == null) {
        id = R.id.layout_edit_phone;
        break missingId;
      }
      TextView tvLoginGetCode = (TextView) rootView.findViewById(R.id.tv_login_get_code);
      if (tvLoginGetCode == null) {
        id = R.id.tv_login_get_code;
        break missingId;
      }
      TextView tvLoginGo = (TextView) rootView.findViewById(R.id.tv_login_go);
      if (tvLoginGo == null) {
        id = R.id.tv_login_go;
        break missingId;
      }
      TextView tvLoginTip3 = (TextView) rootView.findViewById(R.id.tv_login_tip3);
      if (tvLoginTip3 == null) {
        id = R.id.tv_login_tip3;
        break missingId;
      }
      TextView tvLoginTip4 = (TextView) rootView.findViewById(R.id.tv_login_tip4);
      if (tvLoginTip4 == null) {
        id = R.id.tv_login_tip4;
        break missingId;
      }
      // All nine children are non-null here, since each null result broke out above. The root
      // itself is cast, not looked up.
      return new ActivityLoginBinding((RelativeLayout) rootView, editLoginCode, editLoginPhone,
          ivLoginBack, layoutEditCode, layoutEditPhone, tvLoginGetCode, tvLoginGo, tvLoginTip3,
          tvLoginTip4);
    }
    // Reached only through a break. The message carries the full resource name, for example
    // com.allarel.cppets:id/edit_login_code, rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it leaves bind and also escapes both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
