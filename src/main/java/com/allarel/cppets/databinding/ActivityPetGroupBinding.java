/*
 * Gives typed access to the views of the activity_pet_group layout. The inflate overloads build
 * the tree and hand its root to bind. bind wraps the layout_head view in a nested
 * IncludeTitlebarBlackBinding, finds the refresh layout and list by ID, and returns one instance
 * whose fields are final. Any missing ID makes bind throw instead.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityPetGroupBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A nested binding over the layout_head view rather than the view itself.
   */
  @NonNull
  public final IncludeTitlebarBlackBinding layoutHead;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView rvPetGroup;

  public ActivityPetGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeTitlebarBlackBinding layoutHead, @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull RecyclerView rvPetGroup) {
    this.rootView = rootView;
    this.layoutHead = layoutHead;
    this.layoutRefresh = layoutRefresh;
    this.rvPetGroup = rvPetGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPetGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout's root instead of the parent. A true
    // attachToParent needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_pet_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPetGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_head;
      View layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }
      // The nested binding is created from the found view before the other two lookups are
      // attempted.
      IncludeTitlebarBlackBinding binding_layoutHead = IncludeTitlebarBlackBinding.bind(layoutHead);

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.rv_pet_group;
      RecyclerView rvPetGroup = rootView.findViewById(id);
      if (rvPetGroup == null) {
        break missingId;
      }

      return new ActivityPetGroupBinding((RelativeLayout) rootView, binding_layoutHead,
          layoutRefresh, rvPetGroup);
    }
    // For example, a layout lacking rv_pet_group reaches here with id equal to R.id.rv_pet_group,
    // and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
