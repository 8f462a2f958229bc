/*
 * Binds the layout holding a title bar include and a RecyclerView. The inflate methods end in
 * bind. bind looks up two ids in order and throws on the first missing one, naming it. The
 * include's root view is wrapped in an IncludeTitlebarBlackBinding, and the root must be a
 * RelativeLayout.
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

public final class ActivityWallPageAllBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Nested binding built from the view found under layout_head, not a view itself.
   */
  @NonNull
  public final IncludeTitlebarBlackBinding layoutHead;

  @NonNull
  public final RecyclerView rvWallPageAll;

  public ActivityWallPageAllBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeTitlebarBlackBinding layoutHead, @NonNull RecyclerView rvWallPageAll) {
    this.rootView = rootView;
    this.layoutHead = layoutHead;
    this.rvWallPageAll = rvWallPageAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallPageAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallPageAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned. parent still supplies layout parameters
    // when given.
    View root = inflater.inflate(R.layout.activity_wall_page_all, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallPageAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_head;
      View layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }
      // Runs only after layout_head was found, so the nested bind never gets null.
      IncludeTitlebarBlackBinding binding_layoutHead = IncludeTitlebarBlackBinding.bind(layoutHead);

      id = R.id.rv_wall_page_all;
      RecyclerView rvWallPageAll = rootView.findViewById(id);
      if (rvWallPageAll == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast throws ClassCastException for a root
      // that is not a RelativeLayout.
      return new ActivityWallPageAllBinding((RelativeLayout) rootView, binding_layoutHead,
          rvWallPageAll);
    }
    // Reports the first missing id by its package:id/entry name. For example, a missing
    // RecyclerView is named by rv_wall_page_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
