/*
 * Provides typed fields for the item_nest_state layout: a RelativeLayout root, an icon, an inner
 * RelativeLayout and a text view. bind fetches the three children by id and throws naming the
 * first one absent. The inflate methods just produce the view tree and pass it to bind.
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

public final class ItemNestStateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNestStateIcon;

  /**
   * Found by the id layout_nest_iv_bg, not taken from the root parameter.
   */
  @NonNull
  public final RelativeLayout layoutNestIvBg;

  @NonNull
  public final TextView tvNestStateText;

  public ItemNestStateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNestStateIcon, @NonNull RelativeLayout layoutNestIvBg,
      @NonNull TextView tvNestStateText) {
    this.rootView = rootView;
    this.ivNestStateIcon = ivNestStateIcon;
    this.layoutNestIvBg = layoutNestIvBg;
    this.tvNestStateText = tvNestStateText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNestStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNestStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false and the add happens below instead, so the binding returned is the
    // same whether or not it was attached. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_nest_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNestStateBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_nest_state_icon;
      ImageView ivNestStateIcon = rootView.findViewById(id);
      if (ivNestStateIcon == null) {
        break missingId;
      }

      id = R.id.layout_nest_iv_bg;
      RelativeLayout layoutNestIvBg = rootView.findViewById(id);
      if (layoutNestIvBg == null) {
        break missingId;
      }

      id = R.id.tv_nest_state_text;
      TextView tvNestStateText = rootView.findViewById(id);
      if (tvNestStateText == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout only after the three lookups succeed, so a missing child
      // is reported before a wrong root type.
      return new ItemNestStateBinding((RelativeLayout) rootView, ivNestStateIcon, layoutNestIvBg,
          tvNestStateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
