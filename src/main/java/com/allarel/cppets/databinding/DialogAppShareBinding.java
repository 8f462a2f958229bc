/*
 * Binds the app share dialog layout to typed fields: the root ConstraintLayout, six TextViews and
 * the shareGroup LinearLayout. Both inflate overloads end in bind, which looks up the seven ids in
 * a fixed order and stops at the first absent one, so one call reports at most one missing id.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class DialogAppShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView QQ;

  @NonNull
  public final TextView QQZone;

  @NonNull
  public final TextView WeChat;

  @NonNull
  public final TextView WeChatMoments;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout shareGroup;

  @NonNull
  public final TextView title;

  public DialogAppShareBinding(@NonNull ConstraintLayout rootView, @NonNull TextView QQ,
      @NonNull TextView QQZone, @NonNull TextView WeChat, @NonNull TextView WeChatMoments,
      @NonNull TextView cancel, @NonNull LinearLayout shareGroup, @NonNull TextView title) {
    this.rootView = rootView;
    this.QQ = QQ;
    this.QQZone = QQZone;
    this.WeChat = WeChat;
    this.WeChatMoments = WeChatMoments;
    this.cancel = cancel;
    this.shareGroup = shareGroup;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes in the XML get no LayoutParams, and the
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the parent's LayoutParams for the root but defers attachment
    // to the explicit addView below; the returned binding wraps the layout root either way.
    View root = inflater.inflate(R.layout.dialog_app_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.QQ;
      // The assignment casts the found view to TextView, so a view of another type under this id
      // throws ClassCastException here instead of reaching the null check.
      TextView QQ = rootView.findViewById(id);
      if (QQ == null) {
        break missingId;
      }

      id = R.id.QQZone;
      TextView QQZone = rootView.findViewById(id);
      if (QQZone == null) {
        break missingId;
      }

      id = R.id.WeChat;
      TextView WeChat = rootView.findViewById(id);
      if (WeChat == null) {
        break missingId;
      }

      id = R.id.WeChatMoments;
      TextView WeChatMoments = rootView.findViewById(id);
      if (WeChatMoments == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.share_group;
      LinearLayout shareGroup = rootView.findViewById(id);
      if (shareGroup == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogAppShareBinding((ConstraintLayout) rootView, QQ, QQZone, WeChat,
          WeChatMoments, cancel, shareGroup, title);
    }
    // This point is reached only through break. For example, with share_group absent but the five
    // earlier views present, id equals R.id.share_group and the message ends in that entry's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
