/*
 * Gives typed access to the views of the activity_main layout. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up each required ID in order, wraps the two
 * tab views in nested ItemTabBinding objects, and constructs one instance whose fields are final.
 * If a lookup finds nothing, bind throws rather than returning a partial binding.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.allarel.cppets.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout layoutFragment;

  @NonNull
  public final ItemTabBinding layoutTab1;

  @NonNull
  public final ItemTabBinding layoutTab4;

  @NonNull
  public final LinearLayout layoutTabgroup;

  @NonNull
  public final LinearLayout layoutTabgroupBg;

  /**
   * Same object as rootView; bind casts the one root view and passes it for both parameters.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ViewPager2 viewPager2;

  public ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout layoutFragment, @NonNull ItemTabBinding layoutTab1,
      @NonNull ItemTabBinding layoutTab4, @NonNull LinearLayout layoutTabgroup,
      @NonNull LinearLayout layoutTabgroupBg, @NonNull RelativeLayout root,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.layoutFragment = layoutFragment;
    this.layoutTab1 = layoutTab1;
    this.layoutTab4 = layoutTab4;
    this.layoutTabgroup = layoutTabgroup;
    this.layoutTabgroupBg = layoutTabgroupBg;
    this.root = root;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout params from, and the root
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout's own root rather than the
    // parent; the parent only supplies layout params. A true attachToParent needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the error path, with id still holding the ID
    // that was not found.
    missingId: {
      id = R.id.layout_fragment;
      FrameLayout layoutFragment = rootView.findViewById(id);
      if (layoutFragment == null) {
        break missingId;
      }

      id = R.id.layout_tab1;
      View layoutTab1 = rootView.findViewById(id);
      if (layoutTab1 == null) {
        break missingId;
      }
      ItemTabBinding binding_layoutTab1 = ItemTabBinding.bind(layoutTab1);

      id = R.id.layout_tab4;
      View layoutTab4 = rootView.findViewById(id);
      if (layoutTab4 == null) {
        break missingId;
      }
      ItemTabBinding binding_layoutTab4 = ItemTabBinding.bind(layoutTab4);

      id = R.id.layout_tabgroup;
      LinearLayout layoutTabgroup = rootView.findViewById(id);
      if (layoutTabgroup == null) {
        break missingId;
      }

      id = R.id.layout_tabgroup_bg;
      LinearLayout layoutTabgroupBg = rootView.findViewById(id);
      if (layoutTabgroupBg == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, layoutFragment, binding_layoutTab1,
          binding_layoutTab4, layoutTabgroup, layoutTabgroupBg, root, viewPager2);
    }
    // For example, if layout_tab4 is absent, id still equals R.id.layout_tab4 and the message
    // names that resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
