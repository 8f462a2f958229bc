/*
 * Binds the eleven views of the sign-in dialog layout to final fields, including the bt_sign text,
 * the rvDay RecyclerView, and the sign7dayContainer group with its icon, background, title and
 * reward texts. inflate produces the tree from R.layout.dialog_sign_in and forwards it to bind.
 * bind finds each child by ID in field order and either returns a new instance or throws a
 * NullPointerException naming the first missing ID. After that, callers use the fields directly,
 * because the binding performs no further lookups and holds no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class DialogSignInBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btSign;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView ivContent7Icon;

  /**
   * Only the reference is stored here and no adapter is set, so the caller must attach one before
   * any items can appear.
   */
  @NonNull
  public final RecyclerView rvDay;

  @NonNull
  public final RelativeLayout sign7dayContainer;

  @NonNull
  public final ImageView title;

  @NonNull
  public final TextView tvDay7Reward;

  @NonNull
  public final TextView tvDay7Title;

  @NonNull
  public final ImageView vBgContent7;

  /**
   * Stores its arguments without checking them, so calling it directly skips the presence and type
   * checks that bind performs.
   */
  public DialogSignInBinding(@NonNull RelativeLayout rootView, @NonNull TextView btSign,
      @NonNull ImageView close, @NonNull RelativeLayout content,
      @NonNull ImageView ivContent7Icon, @NonNull RecyclerView rvDay,
      @NonNull RelativeLayout sign7dayContainer, @NonNull ImageView title,
      @NonNull TextView tvDay7Reward, @NonNull TextView tvDay7Title,
      @NonNull ImageView vBgContent7) {
    this.rootView = rootView;
    this.btSign = btSign;
    this.close = close;
    this.content = content;
    this.ivContent7Icon = ivContent7Icon;
    this.rvDay = rvDay;
    this.sign7dayContainer = sign7dayContainer;
    this.title = title;
    this.tvDay7Reward = tvDay7Reward;
    this.tvDay7Title = tvDay7Title;
    this.vBgContent7 = vBgContent7;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an unparented, unattached inflation, in which the root has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root pick up the parent's layout
    // parameters; attachToParent set to true then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignInBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent only the earliest one is
      // reported; for example, if bt_sign and title are both missing, the message names bt_sign.
      id = R.id.bt_sign;
      TextView btSign = rootView.findViewById(id);
      if (btSign == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_content_7_icon;
      ImageView ivContent7Icon = rootView.findViewById(id);
      if (ivContent7Icon == null) {
        break missingId;
      }

      id = R.id.rv_day;
      RecyclerView rvDay = rootView.findViewById(id);
      if (rvDay == null) {
        break missingId;
      }

      id = R.id.sign_7day_container;
      RelativeLayout sign7dayContainer = rootView.findViewById(id);
      if (sign7dayContainer == null) {
        break missingId;
      }

      id = R.id.title;
      ImageView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_day_7_reward;
      TextView tvDay7Reward = rootView.findViewById(id);
      if (tvDay7Reward == null) {
        break missingId;
      }

      id = R.id.tv_day_7_title;
      TextView tvDay7Title = rootView.findViewById(id);
      if (tvDay7Title == null) {
        break missingId;
      }

      id = R.id.v_bg_content_7;
      ImageView vBgContent7 = rootView.findViewById(id);
      if (vBgContent7 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root is cast to RelativeLayout, which fails
      // with ClassCastException for any other root class.
      return new DialogSignInBinding((RelativeLayout) rootView, btSign, close, content,
          ivContent7Icon, rvDay, sign7dayContainer, title, tvDay7Reward, tvDay7Title, vBgContent7);
    }
    // Example: if only tv_day_7_reward is absent, seven lookups succeed and the eighth breaks out
    // with id set to R.id.tv_day_7_reward, so the message ends in id/tv_day_7_reward and the last
    // two lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
