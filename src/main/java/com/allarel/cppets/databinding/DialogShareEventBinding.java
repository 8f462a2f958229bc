/*
 * Holds direct references to the six views of the share-event dialog layout, so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree from
 * R.layout.dialog_share_event and passes it to bind. bind finds each child by ID and returns a new
 * instance, or throws a NullPointerException naming the first absent ID. bind can also wrap a tree
 * that was inflated elsewhere, and the instance only holds final fields set once.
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

public final class DialogShareEventBinding implements ViewBinding {
  /**
   * The layout's top-level view, which getRoot returns; bind casts the view it is given to
   * RelativeLayout, so a root of any other class throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView goToShare;

  @NonNull
  public final ImageView title;

  @NonNull
  public final ImageView vipLogo;

  public DialogShareEventBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull RelativeLayout content, @NonNull ImageView goToShare, @NonNull ImageView title,
      @NonNull ImageView vipLogo) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.goToShare = goToShare;
    this.title = title;
    this.vipLogo = vipLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply to the root; attaching happens
    // separately through addView, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareEventBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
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

      id = R.id.go_to_share;
      ImageView goToShare = rootView.findViewById(id);
      if (goToShare == null) {
        break missingId;
      }

      id = R.id.title;
      ImageView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vip_logo;
      ImageView vipLogo = rootView.findViewById(id);
      if (vipLogo == null) {
        break missingId;
      }

      return new DialogShareEventBinding((RelativeLayout) rootView, close, content, goToShare,
          title, vipLogo);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into a readable name
    // of the form package:id/go_to_share for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
