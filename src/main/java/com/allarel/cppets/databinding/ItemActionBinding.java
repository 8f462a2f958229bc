/*
 * Binds a list item layout with a RelativeLayout root and a single required text view,
 * action_name. inflate inflates the item_action layout and hands the root to bind. bind either
 * finds action_name or throws a NullPointerException naming that ID.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ItemActionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView actionName;

  public ItemActionBinding(@NonNull RelativeLayout rootView, @NonNull TextView actionName) {
    this.rootView = rootView;
    this.actionName = actionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the item's own root, which bind then casts.
    View root = inflater.inflate(R.layout.item_action, parent, false);
    // addView is only reached when attachToParent is true, and it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.action_name;
      // findViewById searches the root and its descendants, so action_name may sit at any depth
      // under the root.
      TextView actionName = rootView.findViewById(id);
      if (actionName == null) {
        break missingId;
      }

      // The cast to RelativeLayout is unchecked; a different root type throws ClassCastException
      // even though action_name was found.
      return new ItemActionBinding((RelativeLayout) rootView, actionName);
    }
    // The only way here is the break above, so id is the action_name ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
