/*
 * Wraps the issue screen layout, a LinearLayout root with an included black title bar and four
 * pet-related text views, all required. inflate creates the tree detached and optionally attaches
 * it, then bind resolves the children by id in declaration order. The first absent id ends binding
 * with a NullPointerException naming that resource.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ActivityIssueBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the nested binding built from the layout_head include, not the View itself.
   */
  @NonNull
  public final IncludeTitlebarBlackBinding layoutHead;

  @NonNull
  public final TextView tvPetAutoHide;

  @NonNull
  public final TextView tvPetContant;

  @NonNull
  public final TextView tvPetHide;

  @NonNull
  public final TextView tvPetShow;

  public ActivityIssueBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitlebarBlackBinding layoutHead, @NonNull TextView tvPetAutoHide,
      @NonNull TextView tvPetContant, @NonNull TextView tvPetHide, @NonNull TextView tvPetShow) {
    this.rootView = rootView;
    this.layoutHead = layoutHead;
    this.tvPetAutoHide = tvPetAutoHide;
    this.tvPetContant = tvPetContant;
    this.tvPetHide = tvPetHide;
    this.tvPetShow = tvPetShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIssueBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_issue, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIssueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if layout_head and tv_pet_auto_hide exist but tv_pet_contant is absent, id
    // holds R.id.tv_pet_contant when the block is left, and that name goes into the message.
    missingId: {
      id = R.id.layout_head;
      View layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }
      // The include is wrapped immediately after its null check, before the four text views are
      // looked up.
      IncludeTitlebarBlackBinding binditLayoutHead = IncludeTitlebarBlackBinding.bind(layoutHead);

      id = R.id.tv_pet_auto_hide;
      TextView tvPetAutoHide = rootView.findViewById(id);
      if (tvPetAutoHide == null) {
        break missingId;
      }

      id = R.id.tv_pet_contant;
      TextView tvPetContant = rootView.findViewById(id);
      if (tvPetContant == null) {
        break missingId;
      }

      id = R.id.tv_pet_hide;
      TextView tvPetHide = rootView.findViewById(id);
      if (tvPetHide == null) {
        break missingId;
      }

      id = R.id.tv_pet_show;
      TextView tvPetShow = rootView.findViewById(id);
      if (tvPetShow == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Otherwise this cast throws ClassCastException once all
      // lookups have passed.
      return new ActivityIssueBinding((LinearLayout) rootView, binditLayoutHead, tvPetAutoHide,
          tvPetContant, tvPetHide, tvPetShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
