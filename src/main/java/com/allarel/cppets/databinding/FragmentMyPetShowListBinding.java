/*
 * Collects typed references to the fragment_my_pet_show_list layout: a pet RecyclerView wrapped by
 * a SmartRefreshLayout and an empty-state image under a RelativeLayout root. inflate creates the
 * tree and passes its root to bind, or a caller binds an existing root directly. bind checks three
 * children in a fixed order and returns a binding only when all are present.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMyPetShowListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * In this layout empty_layout must be an ImageView, though the same ID name is bound to other
   * view classes in other layouts.
   */
  @NonNull
  public final ImageView emptyLayout;

  @NonNull
  public final RecyclerView petList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Keeps the given references without checking them; bind supplies only views it has found.
   */
  public FragmentMyPetShowListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emptyLayout, @NonNull RecyclerView petList,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.petList = petList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPetShowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPetShowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent guides layout params only; attaching is decided by the check that follows.
    View root = inflater.inflate(R.layout.fragment_my_pet_show_list, parent, false);
    // Calls addView directly, so a null parent with attachToParent true cannot be attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPetShowListBinding bind(@NonNull View rootView) {
    // The first missing child ends the lookup and is reported by its resource name.
    int id;
    // If empty_layout is found but pet_list is not, id is left at R.id.pet_list and refresh_layout
    // is never searched.
    missingId: {
      id = R.id.empty_layout;
      ImageView emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.pet_list;
      RecyclerView petList = rootView.findViewById(id);
      if (petList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached after all three lookups succeed; the root must be a RelativeLayout for this cast
      // to pass.
      return new FragmentMyPetShowListBinding((RelativeLayout) rootView, emptyLayout, petList,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
