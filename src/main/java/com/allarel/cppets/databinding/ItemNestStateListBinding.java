/*
 * Binds the item_nest_state_list layout, which holds one RecyclerView under a RelativeLayout root.
 * bind either returns an object with both views or throws naming rv_nest_state_list, and both
 * inflate methods end in bind.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ItemNestStateListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * bind only finds this view by id rv_nest_state_list; nothing here sets an adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView rvNestStateList;

  public ItemNestStateListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvNestStateList) {
    this.rootView = rootView;
    this.rvNestStateList = rvNestStateList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNestStateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNestStateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and done below by hand, so the root is what bind receives. A true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_nest_state_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNestStateListBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.rv_nest_state_list;
      RecyclerView rvNestStateList = rootView.findViewById(id);
      if (rvNestStateList == null) {
        break missingId;
      }

      return new ItemNestStateListBinding((RelativeLayout) rootView, rvNestStateList);
    }
    // Only reached when the single lookup returned null, so id is always R.id.rv_nest_state_list
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
