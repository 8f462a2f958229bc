/*
 * Binds the activity_pet_show_recommend layout: inflate builds the tree and passes its root to
 * bind. bind finds an included title bar, a SmartRefreshLayout and a RecyclerView, then constructs
 * the binding. The title bar is stored not as a raw view but as its own
 * IncludeTitlebarBlackBinding, made by binding the included subtree.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityPetShowRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the included title bar, so its children are reached through this object
   * rather than through fields here.
   */
  @NonNull
  public final IncludeTitlebarBlackBinding includeTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecommend;

  public ActivityPetShowRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitlebarBlackBinding includeTitle,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvRecommend) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.refreshLayout = refreshLayout;
    this.rvRecommend = rvRecommend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPetShowRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetShowRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pet_show_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPetShowRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title;
      // Found as a plain View because only its subtree is needed. The next step hands it to
      // IncludeTitlebarBlackBinding.bind.
      View includeTitle = rootView.findViewById(R.id.include_title);
      if (includeTitle == null) {
        break missingId;
      }
      // Runs before the remaining lookups. If the nested bind throws, that happens before any
      // check of refresh_layout or rv_recommend.
      IncludeTitlebarBlackBinding binding_includeTitle = IncludeTitlebarBlackBinding.bind(includeTitle);

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = rootView.findViewById(R.id.rv_recommend);
      if (rvRecommend == null) {
        break missingId;
      }

      return new ActivityPetShowRecommendBinding((ConstraintLayout) rootView, binding_includeTitle,
          refreshLayout, rvRecommend);
    }
    // If include_title is absent, id still holds R.id.include_title, so the message names it and
    // the nested bind is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
