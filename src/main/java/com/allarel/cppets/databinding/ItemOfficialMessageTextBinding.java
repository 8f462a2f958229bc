/*
 * Holds typed references to the views of the item_official_message_text layout: the sender head
 * image, the message content and time labels, and a plain View called vTail. The inflate overloads
 * create the tree and pass it to bind, which checks the four children in a fixed order and stops
 * at the first one missing. Callers then fill the row through the fields and use getRoot for the
 * row itself.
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

public final class ItemOfficialMessageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOfficialHead;

  @NonNull
  public final TextView tvMessageContent;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final View vTail;

  public ItemOfficialMessageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOfficialHead, @NonNull TextView tvMessageContent,
      @NonNull TextView tvMessageTime, @NonNull View vTail) {
    this.rootView = rootView;
    this.ivOfficialHead = ivOfficialHead;
    this.tvMessageContent = tvMessageContent;
    this.tvMessageTime = tvMessageTime;
    this.vTail = vTail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfficialMessageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficialMessageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_official_message_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfficialMessageTextBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_official_head;
      ImageView ivOfficialHead = rootView.findViewById(id);
      if (ivOfficialHead == null) {
        break missingId;
      }

      id = R.id.tv_message_content;
      TextView tvMessageContent = rootView.findViewById(id);
      if (tvMessageContent == null) {
        break missingId;
      }

      id = R.id.tv_message_time;
      TextView tvMessageTime = rootView.findViewById(id);
      if (tvMessageTime == null) {
        break missingId;
      }

      // vTail is looked up as a plain View, so any widget type with this ID passes; the other
      // lookups assign to narrower types and need the layout to declare matching widgets, or the
      // assignment throws ClassCastException.
      id = R.id.v_tail;
      View vTail = rootView.findViewById(id);
      if (vTail == null) {
        break missingId;
      }

      return new ItemOfficialMessageTextBinding((ConstraintLayout) rootView, ivOfficialHead,
          tvMessageContent, tvMessageTime, vTail);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
