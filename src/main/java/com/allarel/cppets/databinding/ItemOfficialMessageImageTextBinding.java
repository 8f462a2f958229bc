/*
 * Maps the item_official_message_image_text layout, a ConstraintLayout root, to five typed child
 * views: two images and three text views. Inflation and binding are split, so a caller can either
 * inflate fresh through inflate or wrap a view it already has through bind. bind builds the object
 * only after all five ids resolve, and throws with the name of the first id that does not.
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

public final class ItemOfficialMessageImageTextBinding implements ViewBinding {
  /**
   * The ConstraintLayout given to bind; getRoot exposes it to ViewBinding callers.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOfficialHead;

  @NonNull
  public final ImageView ivOfficialPicture;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvOfficialContent;

  @NonNull
  public final TextView tvOfficialTitle;

  public ItemOfficialMessageImageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOfficialHead, @NonNull ImageView ivOfficialPicture,
      @NonNull TextView tvMessageTime, @NonNull TextView tvOfficialContent,
      @NonNull TextView tvOfficialTitle) {
    this.rootView = rootView;
    this.ivOfficialHead = ivOfficialHead;
    this.ivOfficialPicture = ivOfficialPicture;
    this.tvMessageTime = tvMessageTime;
    this.tvOfficialContent = tvOfficialContent;
    this.tvOfficialTitle = tvOfficialTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfficialMessageImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficialMessageImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping the inflater's attach flag false makes the root passed to bind the new view and not
    // the parent. With attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_official_message_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfficialMessageImageTextBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_official_head;
      ImageView ivOfficialHead = rootView.findViewById(id);
      if (ivOfficialHead == null) {
        break missingId;
      }

      id = R.id.iv_official_picture;
      ImageView ivOfficialPicture = rootView.findViewById(id);
      if (ivOfficialPicture == null) {
        break missingId;
      }

      id = R.id.tv_message_time;
      TextView tvMessageTime = rootView.findViewById(id);
      if (tvMessageTime == null) {
        break missingId;
      }

      id = R.id.tv_official_content;
      TextView tvOfficialContent = rootView.findViewById(id);
      if (tvOfficialContent == null) {
        break missingId;
      }

      id = R.id.tv_official_title;
      TextView tvOfficialTitle = rootView.findViewById(id);
      if (tvOfficialTitle == null) {
        break missingId;
      }

      // A root of a type other than ConstraintLayout throws ClassCastException here, after all
      // children were found.
      return new ItemOfficialMessageImageTextBinding((ConstraintLayout) rootView, ivOfficialHead,
          ivOfficialPicture, tvMessageTime, tvOfficialContent, tvOfficialTitle);
    }
    // For a missing tv_official_title, the four earlier lookups succeeded and id is
    // R.id.tv_official_title, so its resource name is the one in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
