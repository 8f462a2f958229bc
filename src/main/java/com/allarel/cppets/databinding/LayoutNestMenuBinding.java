/*
 * Binds the layout_nest_menu view tree, which holds a RelativeLayout root, a LinearLayout title
 * container and a ViewPager2, each kept in a final public field. The inflate overloads inflate the
 * layout, attach it to a parent only when asked, and pass the root to bind. bind resolves both
 * children. It throws a NullPointerException naming the first missing id, so a returned binding
 * always has both views.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.allarel.cppets.R;

public final class LayoutNestMenuBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final ViewPager2 vp2NestAction;

  public LayoutNestMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutTitle, @NonNull ViewPager2 vp2NestAction) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.vp2NestAction = vp2NestAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNestMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNestMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; with attachToParent true the parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_nest_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNestMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Searched within rootView's subtree only, so this layout's layout_title is found even
      // though other layouts use the same id.
      id = R.id.layout_title;
      LinearLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.vp2_nest_action;
      // The result is cast to ViewPager2 on assignment, so a different widget with this id throws
      // ClassCastException rather than the missing-view error.
      ViewPager2 vp2NestAction = rootView.findViewById(id);
      if (vp2NestAction == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new LayoutNestMenuBinding((RelativeLayout) rootView, layoutTitle, vp2NestAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
