/*
 * Binds the invitation dialog layout to typed fields for its RelativeLayout root, a content
 * RelativeLayout, three ImageViews and two TextViews. The inflate overloads parse the layout and
 * defer to bind, which verifies all six ids in field order before constructing the binding. A
 * binding that is returned therefore has every field set.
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
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class DialogBeInvitedBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView goToShare;

  @NonNull
  public final ImageView iconHelp;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  public DialogBeInvitedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull RelativeLayout content, @NonNull ImageView goToShare, @NonNull ImageView iconHelp,
      @NonNull TextView tips, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.goToShare = goToShare;
    this.iconHelp = iconHelp;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBeInvitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeInvitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument here only influences LayoutParams; attaching with addView afterwards
    // keeps the returned root the layout's own root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_be_invited, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeInvitedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.close;
      // Each lookup sets id first, so at any break id names exactly the view that was not found.
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.go_to_share;
      ImageView goToShare = rootView.findViewById(id);
      if (goToShare == null) {
        break missingId;
      }

      id = R.id.icon_help;
      ImageView iconHelp = rootView.findViewById(id);
      if (iconHelp == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root passed in must be a RelativeLayout; other roots throw ClassCastException.
      return new DialogBeInvitedBinding((RelativeLayout) rootView, close, content, goToShare,
          iconHelp, tips, title);
    }
    // For example, a tree lacking icon_help but holding close, content and go_to_share reaches
    // here with id equal to R.id.icon_help, and the exception text names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
