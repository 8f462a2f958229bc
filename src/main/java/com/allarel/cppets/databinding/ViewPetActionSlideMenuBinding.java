/*
 * Wraps the pet action slide menu layout, whose root must be a ConstraintLayout. It exposes three
 * radio groups and the direction, indicator and point radio buttons as final fields. Callers
 * either inflate the layout, which ends in bind, or call bind on a root that is already inflated.
 * bind resolves every view by id in a fixed order. It either returns a binding with all fields
 * filled or throws, so a binding it returns never holds a null field.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ViewPetActionSlideMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioButton bottom;

  @NonNull
  public final RadioGroup directionGroup;

  @NonNull
  public final RadioButton indicatorBottom;

  @NonNull
  public final RadioGroup indicatorGroup;

  @NonNull
  public final RadioButton indicatorLeftWall;

  @NonNull
  public final RadioButton indicatorRightWall;

  @NonNull
  public final RadioButton indicatorTop;

  @NonNull
  public final RadioButton leftWall;

  @NonNull
  public final RadioButton point1;

  @NonNull
  public final RadioButton point2;

  @NonNull
  public final RadioButton point3;

  @NonNull
  public final RadioButton point4;

  @NonNull
  public final RadioButton point5;

  @NonNull
  public final RadioGroup pointGroup;

  @NonNull
  public final RadioButton rightWall;

  @NonNull
  public final RadioButton top;

  /**
   * Stores the given views without checking them. Only bind guarantees that each argument was
   * actually found, so a direct caller must pass non-null views taken from the same view tree.
   */
  public ViewPetActionSlideMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton bottom, @NonNull RadioGroup directionGroup,
      @NonNull RadioButton indicatorBottom, @NonNull RadioGroup indicatorGroup,
      @NonNull RadioButton indicatorLeftWall, @NonNull RadioButton indicatorRightWall,
      @NonNull RadioButton indicatorTop, @NonNull RadioButton leftWall, @NonNull RadioButton point1,
      @NonNull RadioButton point2, @NonNull RadioButton point3, @NonNull RadioButton point4,
      @NonNull RadioButton point5, @NonNull RadioGroup pointGroup,
      @NonNull RadioButton rightWall, @NonNull RadioButton top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.directionGroup = directionGroup;
    this.indicatorBottom = indicatorBottom;
    this.indicatorGroup = indicatorGroup;
    this.indicatorLeftWall = indicatorLeftWall;
    this.indicatorRightWall = indicatorRightWall;
    this.indicatorTop = indicatorTop;
    this.leftWall = leftWall;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.point4 = point4;
    this.point5 = point5;
    this.pointGroup = pointGroup;
    this.rightWall = rightWall;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPetActionSlideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached from any
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPetActionSlideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false, so parent only supplies layout params for the
    // root. Attaching happens afterwards through addView, which throws if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.view_pet_action_slide_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPetActionSlideMenuBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. For example, if
    // bottom and direction_group are found but indicator_bottom is not, id still holds
    // R.id.indicator_bottom when the break runs. The message then names that view, and the twelve
    // lookups after it never run.
    missingId: {
      id = R.id.bottom;
      RadioButton bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.direction_group;
      RadioGroup directionGroup = rootView.findViewById(id);
      if (directionGroup == null) {
        break missingId;
      }

      id = R.id.indicator_bottom;
      RadioButton indicatorBottom = rootView.findViewById(id);
      if (indicatorBottom == null) {
        break missingId;
      }

      id = R.id.indicator_group;
      RadioGroup indicatorGroup = rootView.findViewById(id);
      if (indicatorGroup == null) {
        break missingId;
      }

      id = R.id.indicator_left_wall;
      RadioButton indicatorLeftWall = rootView.findViewById(id);
      if (indicatorLeftWall == null) {
        break missingId;
      }

      id = R.id.indicator_right_wall;
      RadioButton indicatorRightWall = rootView.findViewById(id);
      if (indicatorRightWall == null) {
        break missingId;
      }

      id = R.id.indicator_top;
      RadioButton indicatorTop = rootView.findViewById(id);
      if (indicatorTop == null) {
        break missingId;
      }

      id = R.id.left_wall;
      RadioButton leftWall = rootView.findViewById(id);
      if (leftWall == null) {
        break missingId;
      }

      id = R.id.point_1;
      RadioButton point1 = rootView.findViewById(id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point_2;
      RadioButton point2 = rootView.findViewById(id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point_3;
      RadioButton point3 = rootView.findViewById(id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.point_4;
      RadioButton point4 = rootView.findViewById(id);
      if (point4 == null) {
        break missingId;
      }

      id = R.id.point_5;
      RadioButton point5 = rootView.findViewById(id);
      if (point5 == null) {
        break missingId;
      }

      id = R.id.point_group;
      RadioGroup pointGroup = rootView.findViewById(id);
      if (pointGroup == null) {
        break missingId;
      }

      id = R.id.right_wall;
      RadioButton rightWall = rootView.findViewById(id);
      if (rightWall == null) {
        break missingId;
      }

      id = R.id.top;
      RadioButton top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type fails here
      // with ClassCastException, and only after all sixteen lookups have succeeded.
      return new ViewPetActionSlideMenuBinding((ConstraintLayout) rootView, bottom, directionGroup,
          indicatorBottom, indicatorGroup, indicatorLeftWall, indicatorRightWall, indicatorTop,
          leftWall, point1, point2, point3, point4, point5, pointGroup, rightWall, top);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // names the missing view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
