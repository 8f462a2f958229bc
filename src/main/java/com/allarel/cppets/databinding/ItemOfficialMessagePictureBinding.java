/*
 * Wraps the views of the item_official_message_picture layout so callers reach the sender head
 * image, the picture and the time label through fields instead of repeated ID lookups. Either
 * inflate overload builds the view tree and hands it to bind. bind resolves the three children in
 * order and either returns a binding holding them or throws naming the first ID not found. The
 * binding keeps only these final references, so one instance stays tied to one inflated tree.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ItemOfficialMessagePictureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOfficialHead;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final TextView tvMessageTime;

  public ItemOfficialMessagePictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOfficialHead, @NonNull ImageView ivPicture,
      @NonNull TextView tvMessageTime) {
    this.rootView = rootView;
    this.ivOfficialHead = ivOfficialHead;
    this.ivPicture = ivPicture;
    this.tvMessageTime = tvMessageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfficialMessagePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficialMessagePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it; attaching is left
    // false here and done by hand below, so the item root is what reaches bind either way.
    View root = inflater.inflate(R.layout.item_official_message_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfficialMessagePictureBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_official_head;
      ImageView ivOfficialHead = rootView.findViewById(id);
      if (ivOfficialHead == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tv_message_time;
      TextView tvMessageTime = rootView.findViewById(id);
      if (tvMessageTime == null) {
        break missingId;
      }

      return new ItemOfficialMessagePictureBinding((ConstraintLayout) rootView, ivOfficialHead,
          ivPicture, tvMessageTime);
    }
    // Reached only by a break, while id still holds the ID that failed; for example, a layout
    // without iv_picture stops at the second lookup and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
