/*
 * Gives a typed, non-null reference to the single TextView of the item_feed_details_footer layout,
 * plus its ConstraintLayout root. inflate builds the view and passes it to bind, which checks for
 * tv_all_comment before building an instance.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ItemFeedDetailsFooterBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAllComment;

  public ItemFeedDetailsFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAllComment) {
    this.rootView = rootView;
    this.tvAllComment = tvAllComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedDetailsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is created unattached, and its root layout params are not
    // applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedDetailsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_details_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedDetailsFooterBinding bind(@NonNull View rootView) {
    int id;
    // With only one required child the block has a single exit. A missing tv_all_comment breaks
    // out, and its resource name goes into the exception message.
    missingId: {
      id = R.id.tv_all_comment;
      TextView tvAllComment = rootView.findViewById(id);
      if (tvAllComment == null) {
        break missingId;
      }

      return new ItemFeedDetailsFooterBinding((ConstraintLayout) rootView, tvAllComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
