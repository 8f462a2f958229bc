/*
 * Binds the layout_main_short_cut_new layout, a root LinearLayout holding four ImageViews found by
 * ID. bind looks each one up in turn and, if all are present, casts the root and stores the five
 * references in final fields; the first missing ID is named in a NullPointerException. The two
 * inflate overloads differ only in whether a parent is given to build the root's LayoutParams and,
 * optionally, to receive it.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class LayoutMainShortCutNewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView homepageActionPetExpression;

  @NonNull
  public final ImageView homepageActionPetHouse;

  @NonNull
  public final ImageView homepageActionPetLab;

  @NonNull
  public final ImageView homepageActionPetShow;

  /**
   * Assigns the references as given; only bind guarantees they are non-null.
   */
  public LayoutMainShortCutNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView homepageActionPetExpression, @NonNull ImageView homepageActionPetHouse,
      @NonNull ImageView homepageActionPetLab, @NonNull ImageView homepageActionPetShow) {
    this.rootView = rootView;
    this.homepageActionPetExpression = homepageActionPetExpression;
    this.homepageActionPetHouse = homepageActionPetHouse;
    this.homepageActionPetLab = homepageActionPetLab;
    this.homepageActionPetShow = homepageActionPetShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainShortCutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root's layout_* attributes are not applied, and the caller
    // must attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainShortCutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's root, not parent, comes back to be bound.
    View root = inflater.inflate(R.layout.layout_main_short_cut_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainShortCutNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // with its ID so the exception can name it.
    int id;
    missingId: {
      // Checks run in this order. If both pet_lab and pet_show are missing, id stops at
      // homepage_action_pet_lab and only that name appears in the message.
      id = R.id.homepage_action_pet_expression;
      ImageView homepageActionPetExpression = rootView.findViewById(id);
      if (homepageActionPetExpression == null) {
        break missingId;
      }

      id = R.id.homepage_action_pet_house;
      ImageView homepageActionPetHouse = rootView.findViewById(id);
      if (homepageActionPetHouse == null) {
        break missingId;
      }

      id = R.id.homepage_action_pet_lab;
      ImageView homepageActionPetLab = rootView.findViewById(id);
      if (homepageActionPetLab == null) {
        break missingId;
      }

      id = R.id.homepage_action_pet_show;
      ImageView homepageActionPetShow = rootView.findViewById(id);
      if (homepageActionPetShow == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a LinearLayout fails here with
      // ClassCastException even when all four images were found.
      return new LayoutMainShortCutNewBinding((LinearLayout) rootView, homepageActionPetExpression,
          homepageActionPetHouse, homepageActionPetLab, homepageActionPetShow);
    }
    // getResourceName turns the failed id into a package:type/entry string, so the message ends
    // with the missing view's ID name, for example id/homepage_action_pet_house.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
