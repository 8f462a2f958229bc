/*
 * Gives typed access to the EditText and two TextViews of the dialog_user_name layout and to its
 * LinearLayout root. Either inflate overload builds the tree and passes it to bind. bind looks up
 * edit_user_name, tv_username_cancle and tv_username_confirm in turn and throws naming the first
 * one missing; otherwise it fills the final fields once.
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
 * A view binding class for the layout file {@code dialog_user_name.xml}.
 */
public final class DialogUserNameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editUserName;

  @NonNull
  public final TextView tvUsernameCancle;

  @NonNull
  public final TextView tvUsernameConfirm;

  public DialogUserNameBinding(@NonNull LinearLayout rootView, @NonNull EditText editUserName,
      @NonNull TextView tvUsernameCancle, @NonNull TextView tvUsernameConfirm) {
    this.rootView = rootView;
    this.editUserName = editUserName;
    this.tvUsernameCancle = tvUsernameCancle;
    this.tvUsernameConfirm = tvUsernameConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the new root; a true attachToParent then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.dialog_user_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserNameBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup jumps past the return below to the error path, with id naming that
    // view.
    missingId: {
      id = R.id.edit_user_name;
      EditText editUserName = rootView.findViewById(id);
      if (editUserName == null) {
        break missingId;
      }

      id = R.id.tv_username_cancle;
      TextView tvUsernameCancle = rootView.findViewById(id);
      if (tvUsernameCancle == null) {
        break missingId;
      }

      id = R.id.tv_username_confirm;
      TextView tvUsernameConfirm = rootView.findViewById(id);
      if (tvUsernameConfirm == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout for this cast to succeed.
      return new DialogUserNameBinding((LinearLayout) rootView, editUserName, tvUsernameCancle,
          tvUsernameConfirm);
    }
    // Example: an EditText found but no tv_username_cancle leaves id at R.id.tv_username_cancle,
    // which the message then names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
