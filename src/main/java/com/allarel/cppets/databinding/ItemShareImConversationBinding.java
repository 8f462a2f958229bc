/*
 * Binds the item_share_im_conversation layout, a ConstraintLayout row with a check image, a
 * RoundFrameImageView header and a name label. inflate creates the row and hands the root to bind.
 * bind looks up the three children in order, stops at the first one missing and throws a
 * NullPointerException carrying that ID's resource name. On success the root is cast to
 * ConstraintLayout and stored with the children.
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
import com.allarel.ui.view.RoundFrameImageView;

public final class ItemShareImConversationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShareCheck;

  @NonNull
  public final RoundFrameImageView rivImHeader;

  @NonNull
  public final TextView tvImName;

  public ItemShareImConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShareCheck, @NonNull RoundFrameImageView rivImHeader,
      @NonNull TextView tvImName) {
    this.rootView = rootView;
    this.ivShareCheck = ivShareCheck;
    this.rivImHeader = rivImHeader;
    this.tvImName = tvImName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareImConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareImConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent.
    // The explicit addView below then attaches it, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_share_im_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareImConversationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_share_check;
      ImageView ivShareCheck = rootView.findViewById(id);
      if (ivShareCheck == null) {
        break missingId;
      }

      // riv_im_header is searched only after iv_share_check was found. A miss here breaks out with
      // id set to the header's ID.
      id = R.id.riv_im_header;
      RoundFrameImageView rivImHeader = rootView.findViewById(id);
      if (rivImHeader == null) {
        break missingId;
      }

      id = R.id.tv_im_name;
      TextView tvImName = rootView.findViewById(id);
      if (tvImName == null) {
        break missingId;
      }

      return new ItemShareImConversationBinding((ConstraintLayout) rootView, ivShareCheck,
          rivImHeader, tvImName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
