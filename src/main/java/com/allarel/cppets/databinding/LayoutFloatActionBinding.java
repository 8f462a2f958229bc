/*
 * Binds the layout_float_action layout, a RelativeLayout root with three TextViews. bind reuses
 * the root itself as layoutFloatActionRoot, then looks up the menu views in the order one, three,
 * two, and throws a NullPointerException naming the first id not found. The inflate overloads only
 * inflate the layout, optionally attach it and delegate to bind.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class LayoutFloatActionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root rather than from a findViewById lookup.
   */
  @NonNull
  public final RelativeLayout layoutFloatActionRoot;

  @NonNull
  public final TextView tvFloatMenuOne;

  @NonNull
  public final TextView tvFloatMenuThree;

  @NonNull
  public final TextView tvFloatMenuTwo;

  public LayoutFloatActionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutFloatActionRoot, @NonNull TextView tvFloatMenuOne,
      @NonNull TextView tvFloatMenuThree, @NonNull TextView tvFloatMenuTwo) {
    this.rootView = rootView;
    this.layoutFloatActionRoot = layoutFloatActionRoot;
    this.tvFloatMenuOne = tvFloatMenuOne;
    this.tvFloatMenuThree = tvFloatMenuThree;
    this.tvFloatMenuTwo = tvFloatMenuTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_float_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatActionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This cast runs before any lookup and before id is set, so a root that is not a
      // RelativeLayout fails with ClassCastException rather than with the missing-view message.
      RelativeLayout layoutFloatActionRoot = (RelativeLayout) rootView;

      // Lookup order decides which id is reported: if both tv_float_menu_three and
      // tv_float_menu_two are absent, only tv_float_menu_three appears in the message.
      id = R.id.tv_float_menu_one;
      TextView tvFloatMenuOne = rootView.findViewById(id);
      if (tvFloatMenuOne == null) {
        break missingId;
      }

      id = R.id.tv_float_menu_three;
      TextView tvFloatMenuThree = rootView.findViewById(id);
      if (tvFloatMenuThree == null) {
        break missingId;
      }

      id = R.id.tv_float_menu_two;
      TextView tvFloatMenuTwo = rootView.findViewById(id);
      if (tvFloatMenuTwo == null) {
        break missingId;
      }

      return new LayoutFloatActionBinding((RelativeLayout) rootView, layoutFloatActionRoot,
          tvFloatMenuOne, tvFloatMenuThree, tvFloatMenuTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
