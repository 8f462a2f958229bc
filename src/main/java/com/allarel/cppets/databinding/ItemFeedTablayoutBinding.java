/*
 * Binds the item_feed_tablayout layout: a RelativeLayout root holding an ImageView (bottomLine)
 * and a TextView (itemTabText). The inflate overloads build the view tree and pass its root to
 * bind. bind resolves each child by id and returns a holder whose final fields give typed access,
 * so callers skip repeated lookups.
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

public final class ItemFeedTablayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomLine;

  @NonNull
  public final TextView itemTabText;

  public ItemFeedTablayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bottomLine,
      @NonNull TextView itemTabText) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.itemTabText = itemTabText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedTablayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent, which bind
    // needs. parent still supplies layout params, and attaching happens by hand below. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_feed_tablayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedTablayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.bottom_line;
      ImageView bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.item_tab_text;
      TextView itemTabText = rootView.findViewById(id);
      if (itemTabText == null) {
        break missingId;
      }

      // This is reached only after both lookups succeed. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ItemFeedTablayoutBinding((RelativeLayout) rootView, bottomLine, itemTabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
