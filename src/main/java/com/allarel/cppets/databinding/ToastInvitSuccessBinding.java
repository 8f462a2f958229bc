/*
 * Binds the toast_invit_success layout. inflate builds the view tree and passes its root to bind.
 * bind looks up the close image and the invite_success_link text by id and keeps them, with the
 * root LinearLayout, in final fields. A missing view makes bind throw at once, not when the view
 * is first used.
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
 * The class that represents the {@code toast_invit_success.xml} layout file.
 */
public final class ToastInvitSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView inviteSuccessLink;

  private ToastInvitSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close,
      @NonNull TextView inviteSuccessLink) {
    this.rootView = rootView;
    this.close = close;
    this.inviteSuccessLink = inviteSuccessLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastInvitSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastInvitSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params, and attaching
    // is done by hand below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.toast_invit_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastInvitSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this labelled block at the first missing view, leaving id on the
    // one that failed, and the code after the block names it in the exception.
    missingId: {
      id = R.id.close;
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.invite_success_link;
      TextView inviteSuccessLink = (TextView) rootView.findViewById(id);
      if (inviteSuccessLink == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new ToastInvitSuccessBinding((LinearLayout) rootView,
          close,
          inviteSuccessLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
