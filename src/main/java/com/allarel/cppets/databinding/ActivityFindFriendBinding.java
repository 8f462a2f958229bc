/*
 * Wraps the find-friend screen layout so callers get its search field, user list, empty-search
 * image and tip, background view and included title bar as typed fields. The inflate overloads
 * build the view tree and pass its root to bind. bind resolves each required child by id and
 * constructs the object. A returned instance has every field non-null and holds nothing beyond
 * these final references.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ActivityFindFriendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etUserSearch;

  /**
   * Holds the binding object for the included title bar, not the bare View; bind builds it from
   * the view with id i_title.
   */
  @NonNull
  public final IncludeTitlebarBlackBinding iTitle;

  @NonNull
  public final ImageView ivLook;

  @NonNull
  public final ImageView ivSearchEmpty;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchEmptyTip;

  @NonNull
  public final View vSearchBg;

  public ActivityFindFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etUserSearch, @NonNull IncludeTitlebarBlackBinding iTitle,
      @NonNull ImageView ivLook, @NonNull ImageView ivSearchEmpty, @NonNull RecyclerView rvUser,
      @NonNull TextView tvSearch, @NonNull TextView tvSearchEmptyTip, @NonNull View vSearchBg) {
    this.rootView = rootView;
    this.etUserSearch = etUserSearch;
    this.iTitle = iTitle;
    this.ivLook = ivLook;
    this.ivSearchEmpty = ivSearchEmpty;
    this.rvUser = rvUser;
    this.tvSearch = tvSearch;
    this.tvSearchEmptyTip = tvSearchEmptyTip;
    this.vSearchBg = vSearchBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root rather than the parent, and
    // bind needs that root. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_find_friend, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindFriendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order. For example, if et_user_search is found but i_title is
    // absent, id holds R.id.i_title when the break leaves the block, so the error names that
    // resource.
    missingId: {
      id = R.id.et_user_search;
      EditText etUserSearch = rootView.findViewById(id);
      if (etUserSearch == null) {
        break missingId;
      }

      id = R.id.i_title;
      View iTitle = rootView.findViewById(id);
      if (iTitle == null) {
        break missingId;
      }
      // The title bar is wrapped as soon as it is found, before the remaining children are
      // checked.
      IncludeTitlebarBlackBinding binditITitle = IncludeTitlebarBlackBinding.bind(iTitle);

      id = R.id.iv_look;
      ImageView ivLook = rootView.findViewById(id);
      if (ivLook == null) {
        break missingId;
      }

      id = R.id.iv_search_empty;
      ImageView ivSearchEmpty = rootView.findViewById(id);
      if (ivSearchEmpty == null) {
        break missingId;
      }

      id = R.id.rv_user;
      RecyclerView rvUser = rootView.findViewById(id);
      if (rvUser == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_empty_tip;
      TextView tvSearchEmptyTip = rootView.findViewById(id);
      if (tvSearchEmptyTip == null) {
        break missingId;
      }

      id = R.id.v_search_bg;
      View vSearchBg = rootView.findViewById(id);
      if (vSearchBg == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after every child lookup has passed.
      return new ActivityFindFriendBinding((ConstraintLayout) rootView, etUserSearch, binditITitle,
          ivLook, ivSearchEmpty, rvUser, tvSearch, tvSearchEmptyTip, vSearchBg);
    }
    // Converts the numeric id into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
