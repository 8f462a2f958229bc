/*
 * Binds the layout_float_line_bubble layout, a RelativeLayout root holding one TextView. bind
 * takes the root as layoutBubbleRoot and finds tv_float_pet_state by id; if that view is absent it
 * throws a NullPointerException with the id's resource name, otherwise it returns a binding that
 * both inflate overloads pass on to their callers.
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

public final class LayoutFloatLineBubbleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout as rootView.
   */
  @NonNull
  public final RelativeLayout layoutBubbleRoot;

  @NonNull
  public final TextView tvFloatPetState;

  public LayoutFloatLineBubbleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutBubbleRoot, @NonNull TextView tvFloatPetState) {
    this.rootView = rootView;
    this.layoutBubbleRoot = layoutBubbleRoot;
    this.tvFloatPetState = tvFloatPetState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatLineBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatLineBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_float_line_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatLineBubbleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Casting before id is set means a wrong root type fails with ClassCastException, not with
      // the missing-view message.
      RelativeLayout layoutBubbleRoot = (RelativeLayout) rootView;

      id = R.id.tv_float_pet_state;
      // findViewById searches the root and all its descendants, so a matching id anywhere in the
      // tree satisfies the check, not only on a direct child.
      TextView tvFloatPetState = rootView.findViewById(id);
      if (tvFloatPetState == null) {
        break missingId;
      }

      return new LayoutFloatLineBubbleBinding((RelativeLayout) rootView, layoutBubbleRoot,
          tvFloatPetState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
