/*
 * Binds the include_setting_change_account layout, a LinearLayout root holding an edit field and a
 * button text. inflate creates the tree and passes the root to bind, which resolves both children
 * by id and only then builds the binding, so neither field is ever null.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

/**
 * 账号设置---换绑账号
 */
public final class IncludeSettingChangeAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * 换绑账号按钮
   */
  @NonNull
  public final TextView changeAccountBtn;

  /**
   * 换绑账号编辑框
   */
  @NonNull
  public final EditText changeAccountEdit;

  public IncludeSettingChangeAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changeAccountBtn, @NonNull EditText changeAccountEdit) {
    this.rootView = rootView;
    this.changeAccountBtn = changeAccountBtn;
    this.changeAccountEdit = changeAccountEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSettingChangeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSettingChangeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached; attachToParent true adds it
    // afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.include_setting_change_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSettingChangeAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // change_account_btn is looked up before change_account_edit, so when both are missing the
    // exception names change_account_btn.
    missingId: {
      id = R.id.change_account_btn;
      TextView changeAccountBtn = rootView.findViewById(id);
      if (changeAccountBtn == null) {
        break missingId;
      }

      id = R.id.change_account_edit;
      // The view under change_account_edit must be an EditText; another type fails with
      // ClassCastException at this assignment.
      EditText changeAccountEdit = rootView.findViewById(id);
      if (changeAccountEdit == null) {
        break missingId;
      }

      return new IncludeSettingChangeAccountBinding((LinearLayout) rootView, changeAccountBtn,
          changeAccountEdit);
    }
    // Reached only by a break from the block, with id holding the failed lookup's id, which
    // getResourceName turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
