/*
 * Gathers typed references to the views of the activity_browser layout: three image views, a
 * SmartRefreshLayout, a LoadingBar, a BrowserView and a nested title-bar binding. Either inflate
 * overload creates the tree and hands the root to bind. bind resolves every child by ID in
 * declaration order and builds the binding through the constructor, or throws, naming the first ID
 * it could not find. Fields are final and set only in the constructor, so a binding keeps pointing
 * at the tree it was bound to.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.BrowserView;
import com.allarel.couplepets.widget.LoadingBar;
import com.allarel.cppets.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGetPet;

  @NonNull
  public final ImageView ivJoinQgroup;

  @NonNull
  public final ImageView ivShakeInvate;

  /**
   * A binding for the child found under layout_head, built by IncludeTitlebarBlackBinding.bind so
   * its inner views can be reached as fields.
   */
  @NonNull
  public final IncludeTitlebarBlackBinding layoutHead;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final LoadingBar loadingbarProgress;

  @NonNull
  public final BrowserView viewBrowser;

  public ActivityBrowserBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGetPet,
      @NonNull ImageView ivJoinQgroup, @NonNull ImageView ivShakeInvate,
      @NonNull IncludeTitlebarBlackBinding layoutHead, @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull LoadingBar loadingbarProgress, @NonNull BrowserView viewBrowser) {
    this.rootView = rootView;
    this.ivGetPet = ivGetPet;
    this.ivJoinQgroup = ivJoinQgroup;
    this.ivShakeInvate = ivShakeInvate;
    this.layoutHead = layoutHead;
    this.layoutRefresh = layoutRefresh;
    this.loadingbarProgress = loadingbarProgress;
    this.viewBrowser = viewBrowser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root view is neither attached nor given layout params from a container.
   */
  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by name.
    int id;
    missingId: {
      id = R.id.iv_get_pet;
      ImageView ivGetPet = (ImageView) rootView.findViewById(id);
      if (ivGetPet == null) {
        break missingId;
      }

      id = R.id.iv_join_qgroup;
      ImageView ivJoinQgroup = (ImageView) rootView.findViewById(id);
      if (ivJoinQgroup == null) {
        break missingId;
      }

      id = R.id.iv_shake_invate;
      ImageView ivShakeInvate = (ImageView) rootView.findViewById(id);
      if (ivShakeInvate == null) {
        break missingId;
      }

      id = R.id.layout_head;
      // Looked up as a plain View because only the nested binding needs the concrete views inside
      // it; the null check still runs before IncludeTitlebarBlackBinding.bind receives it.
      View layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }
      // The nested bind runs mid-sequence, so the lookups after it (layout_refresh,
      // loadingbar_progress, view_browser) happen only once it has returned.
      IncludeTitlebarBlackBinding binding_layoutHead = IncludeTitlebarBlackBinding.bind(layoutHead);

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = (SmartRefreshLayout) rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.loadingbar_progress;
      LoadingBar loadingbarProgress = (LoadingBar) rootView.findViewById(id);
      if (loadingbarProgress == null) {
        break missingId;
      }

      id = R.id.view_browser;
      BrowserView viewBrowser = (BrowserView) rootView.findViewById(id);
      if (viewBrowser == null) {
        break missingId;
      }

      return new ActivityBrowserBinding((RelativeLayout) rootView, ivGetPet, ivJoinQgroup,
          ivShakeInvate, binding_layoutHead, layoutRefresh, loadingbarProgress, viewBrowser);
    }
    // id still holds the ID whose lookup came back null; for example, a layout lacking
    // view_browser passes all earlier checks and reports that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
