/*
 * Binds the eight required views of activity_pet_show_details to final fields of one object,
 * including the title bar found under R.id.include_title, which is wrapped as an
 * IncludeTitlebarBlackBinding. Here the root is a ConstraintLayout, and getRoot returns that
 * narrower type. Callers reach the binding through either inflate method or by passing an existing
 * root to bind. bind builds the object only once every lookup has succeeded.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityPetShowDetailsBinding implements ViewBinding {
  /**
   * The layout root; bind casts the given view to ConstraintLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addedTitle;

  /**
   * A nested binding over the included title bar rather than a plain view, built from the view
   * found under R.id.include_title.
   */
  @NonNull
  public final IncludeTitlebarBlackBinding includeTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * One of two RecyclerViews held under separate ids; each needs its own adapter and layout
   * manager to show items.
   */
  @NonNull
  public final RecyclerView rvShowAdded;

  @NonNull
  public final RecyclerView rvShowRecommend;

  @NonNull
  public final TextView tvManagerEdit;

  @NonNull
  public final TextView tvPetTitle;

  @NonNull
  public final TextView tvShowDetailsMore;

  /**
   * Assigns the views without checks; bind is where each one is first confirmed to exist.
   */
  public ActivityPetShowDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addedTitle, @NonNull IncludeTitlebarBlackBinding includeTitle,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvShowAdded,
      @NonNull RecyclerView rvShowRecommend, @NonNull TextView tvManagerEdit,
      @NonNull TextView tvPetTitle, @NonNull TextView tvShowDetailsMore) {
    this.rootView = rootView;
    this.addedTitle = addedTitle;
    this.includeTitle = includeTitle;
    this.refreshLayout = refreshLayout;
    this.rvShowAdded = rvShowAdded;
    this.rvShowRecommend = rvShowRecommend;
    this.tvManagerEdit = tvManagerEdit;
    this.tvPetTitle = tvPetTitle;
    this.tvShowDetailsMore = tvShowDetailsMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returned as ConstraintLayout, so callers can use its methods without casting.
    return rootView;
  }

  @NonNull
  public static ActivityPetShowDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetShowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the parent only shapes layout params; attaching happens by
    // hand below.
    View root = inflater.inflate(R.layout.activity_pet_show_details, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityPetShowDetailsBinding.bind(root);
  }

  @NonNull
  public static ActivityPetShowDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this block past the constructor, leaving id set to the missing
    // view's id.
    missingId: {
      // Lookup order fixes the report: with both added_title and tv_pet_title missing, the message
      // names added_title.
      id = R.id.added_title;
      TextView addedTitle = rootView.findViewById(id);
      if (addedTitle == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The title bar binding is built before the later lookups, so anything it throws surfaces
      // ahead of a later missing view.
      IncludeTitlebarBlackBinding binding_includeTitle = IncludeTitlebarBlackBinding.bind(includeTitle);

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_show_added;
      RecyclerView rvShowAdded = rootView.findViewById(id);
      if (rvShowAdded == null) {
        break missingId;
      }

      id = R.id.rv_show_recommend;
      RecyclerView rvShowRecommend = rootView.findViewById(id);
      if (rvShowRecommend == null) {
        break missingId;
      }

      id = R.id.tv_manager_edit;
      TextView tvManagerEdit = rootView.findViewById(id);
      if (tvManagerEdit == null) {
        break missingId;
      }

      id = R.id.tv_pet_title;
      TextView tvPetTitle = rootView.findViewById(id);
      if (tvPetTitle == null) {
        break missingId;
      }

      id = R.id.tv_show_details_more;
      TextView tvShowDetailsMore = rootView.findViewById(id);
      if (tvShowDetailsMore == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the cast throws if the root is not a
      // ConstraintLayout.
      return new ActivityPetShowDetailsBinding((ConstraintLayout) rootView, addedTitle,
          binding_includeTitle, refreshLayout, rvShowAdded, rvShowRecommend, tvManagerEdit,
          tvPetTitle, tvShowDetailsMore);
    }
    // The numeric id is turned into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
