/*
 * Binds the five required views of activity_pet_select to final fields of one object. Here the
 * head area is a plain RelativeLayout, not an included title-bar binding, so its children have no
 * fields on this object. Both inflate paths end in bind, which builds the object only after each
 * lookup has succeeded.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityPetSelectBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView confirm;

  /**
   * The RelativeLayout found under R.id.layout_head, held directly with no nested binding around
   * it.
   */
  @NonNull
  public final RelativeLayout layoutHead;

  @NonNull
  public final RecyclerView petList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Assigns the views without checking them; only bind first makes sure each was found.
   */
  public ActivityPetSelectBinding(@NonNull RelativeLayout rootView, @NonNull TextView back,
      @NonNull TextView confirm, @NonNull RelativeLayout layoutHead, @NonNull RecyclerView petList,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.back = back;
    this.confirm = confirm;
    this.layoutHead = layoutHead;
    this.petList = petList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPetSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; when attachToParent is true the root is added by hand below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pet_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityPetSelectBinding.bind(root);
  }

  @NonNull
  public static ActivityPetSelectBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // back and confirm are both read as TextViews; a view under either id that is not a TextView
      // throws ClassCastException at the assignment.
      id = R.id.back;
      TextView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // Lookup order sets the report: with both confirm and pet_list missing, the message names
      // confirm.
      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.layout_head;
      RelativeLayout layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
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

      // Reached only after all five lookups succeeded; the root must be a RelativeLayout or the
      // cast throws.
      return new ActivityPetSelectBinding((RelativeLayout) rootView, back, confirm, layoutHead,
          petList, refreshLayout);
    }
    // The stored id is turned into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
