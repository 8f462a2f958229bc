/*
 * Gives direct access to the fragment_pager_aw layout: a LinearLayout root with a TabLayout and a
 * NestedScrollableHost held in viewPager. Callers inflate through either inflate method or bind an
 * existing root. bind looks up the two views in order and builds the object only when both exist.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.NestedScrollableHost;
import com.allarel.cppets.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentPagerAwBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NestedScrollableHost viewPager;

  public FragmentPagerAwBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull NestedScrollableHost viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagerAwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagerAwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the lines below, so the returned view is always the layout root;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_pager_aw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * tab_layout is checked first, so if both views are absent the exception names tab_layout. If
   * only view_pager is absent, the tab lookup succeeds and id is left at R.id.view_pager.
   */
  @NonNull
  public static FragmentPagerAwBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NestedScrollableHost viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed, so a root of the wrong type
      // still gets a missing-view check first.
      return new FragmentPagerAwBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
