/*
 * Gives typed access to the views of the item_message_list layout. Both inflate methods build the
 * view tree and hand it to bind, while a caller holding an already inflated view calls bind
 * directly. bind finds six child views by id and passes them with the root to the constructor, so
 * an object from bind never holds a null field. A layout lacking any of those ids makes bind throw
 * instead.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMessageListBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView itemMessageContent;

  @NonNull
  public final RoundedImageView itemMessageCover;

  @NonNull
  public final TextView itemMessageText;

  @NonNull
  public final RoundedImageView itemMessageUserIcon;

  @NonNull
  public final RelativeLayout itemMessageVideo;

  @NonNull
  public final RoundedImageView itemMessageVideoCover;

  public ItemMessageListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemMessageContent, @NonNull RoundedImageView itemMessageCover,
      @NonNull TextView itemMessageText, @NonNull RoundedImageView itemMessageUserIcon,
      @NonNull RelativeLayout itemMessageVideo,
      @NonNull RoundedImageView itemMessageVideoCover) {
    this.rootView = rootView;
    this.itemMessageContent = itemMessageContent;
    this.itemMessageCover = itemMessageCover;
    this.itemMessageText = itemMessageText;
    this.itemMessageUserIcon = itemMessageUserIcon;
    this.itemMessageVideo = itemMessageVideo;
    this.itemMessageVideoCover = itemMessageVideoCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the root is added below only when asked, and a
    // given parent still supplies layout params. attachToParent true needs a non-null parent, as
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageListBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.item_message_content;
      TextView itemMessageContent = rootView.findViewById(id);
      if (itemMessageContent == null) {
        break missingId;
      }

      id = R.id.item_message_cover;
      RoundedImageView itemMessageCover = rootView.findViewById(id);
      if (itemMessageCover == null) {
        break missingId;
      }

      id = R.id.item_message_text;
      TextView itemMessageText = rootView.findViewById(id);
      if (itemMessageText == null) {
        break missingId;
      }

      id = R.id.item_message_user_icon;
      RoundedImageView itemMessageUserIcon = rootView.findViewById(id);
      if (itemMessageUserIcon == null) {
        break missingId;
      }

      id = R.id.item_message_video;
      RelativeLayout itemMessageVideo = rootView.findViewById(id);
      if (itemMessageVideo == null) {
        break missingId;
      }

      id = R.id.item_message_video_cover;
      RoundedImageView itemMessageVideoCover = rootView.findViewById(id);
      if (itemMessageVideoCover == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, else a ClassCastException follows
      // even when all six views were found.
      return new ItemMessageListBinding((LinearLayout) rootView, itemMessageContent,
          itemMessageCover, itemMessageText, itemMessageUserIcon, itemMessageVideo,
          itemMessageVideoCover);
    }
    // id keeps the value set before the failed lookup. If item_message_cover is absent, id is
    // R.id.item_message_cover here, its resource name goes into the message, and the later views
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
