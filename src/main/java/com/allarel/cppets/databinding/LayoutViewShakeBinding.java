/*
 * Binds the shake view layout to twenty children of its root `LinearLayout`: four plain check
 * views, two edit fields, four image views, four linear layouts, two text views and four
 * `ShakeView`s. `inflate` loads `R.layout.layout_view_shake` and calls `bind`, which looks up each
 * child by id in field order, casting all but the plain views. The first absent id ends binding
 * with a `NullPointerException` naming it. Callers then use the fields directly instead of
 * searching the view tree.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.ShakeView;
import com.allarel.cppets.R;

public final class LayoutViewShakeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The four check views are typed as plain `View`, so `bind` accepts any widget type under their
   * ids.
   */
  @NonNull
  public final View checkShakeCat;

  @NonNull
  public final View checkShakeCat01;

  @NonNull
  public final View checkShakeCat02;

  @NonNull
  public final View checkShakeDog;

  /**
   * Typed as `EditText`, so callers can read and set the entered text without a cast.
   */
  @NonNull
  public final EditText editLeft;

  @NonNull
  public final EditText editRight;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLeftClear;

  @NonNull
  public final ImageView ivLoveActionSend;

  @NonNull
  public final ImageView ivRightClear;

  /**
   * Bound from id `lauout_cat`. The field name follows that id, and renaming one without the other
   * breaks the lookup in `bind`.
   */
  @NonNull
  public final LinearLayout lauoutCat;

  @NonNull
  public final LinearLayout layoutCat01;

  @NonNull
  public final LinearLayout layoutCat02;

  @NonNull
  public final LinearLayout layoutDog;

  @NonNull
  public final TextView tvLeftWord;

  @NonNull
  public final TextView tvRightWord;

  /**
   * `ShakeView` comes from another package. `bind` casts to it, so the view under each of these
   * four ids must be that type or a subclass.
   */
  @NonNull
  public final ShakeView viewShakeCat;

  @NonNull
  public final ShakeView viewShakeCat01;

  @NonNull
  public final ShakeView viewShakeCat02;

  @NonNull
  public final ShakeView viewShakeDog;

  /**
   * Assigns each argument to its field in order, with no checks. Only `bind` confirms the views
   * exist.
   */
  public LayoutViewShakeBinding(@NonNull LinearLayout rootView, @NonNull View checkShakeCat,
      @NonNull View checkShakeCat01, @NonNull View checkShakeCat02, @NonNull View checkShakeDog,
      @NonNull EditText editLeft, @NonNull EditText editRight, @NonNull ImageView ivClose,
      @NonNull ImageView ivLeftClear, @NonNull ImageView ivLoveActionSend,
      @NonNull ImageView ivRightClear, @NonNull LinearLayout lauoutCat,
      @NonNull LinearLayout layoutCat01, @NonNull LinearLayout layoutCat02,
      @NonNull LinearLayout layoutDog, @NonNull TextView tvLeftWord, @NonNull TextView tvRightWord,
      @NonNull ShakeView viewShakeCat, @NonNull ShakeView viewShakeCat01,
      @NonNull ShakeView viewShakeCat02, @NonNull ShakeView viewShakeDog) {
    this.rootView = rootView;
    this.checkShakeCat = checkShakeCat;
    this.checkShakeCat01 = checkShakeCat01;
    this.checkShakeCat02 = checkShakeCat02;
    this.checkShakeDog = checkShakeDog;
    this.editLeft = editLeft;
    this.editRight = editRight;
    this.ivClose = ivClose;
    this.ivLeftClear = ivLeftClear;
    this.ivLoveActionSend = ivLoveActionSend;
    this.ivRightClear = ivRightClear;
    this.lauoutCat = lauoutCat;
    this.layoutCat01 = layoutCat01;
    this.layoutCat02 = layoutCat02;
    this.layoutDog = layoutDog;
    this.tvLeftWord = tvLeftWord;
    this.tvRightWord = tvRightWord;
    this.viewShakeCat = viewShakeCat;
    this.viewShakeCat01 = viewShakeCat01;
    this.viewShakeCat02 = viewShakeCat02;
    this.viewShakeDog = viewShakeDog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewShakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewShakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against `parent` for its layout params but attaches separately. `parent` must be
    // non-null when `attachToParent` is true.
    View root = inflater.inflate(R.layout.layout_view_shake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewShakeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Twenty lookups run in field order. Any null breaks out with `id` still naming that child,
    // and the return at the end of the block is reached only when all twenty are found.
    missingId: {
      id = R.id.check_shake_cat;
      // Plain `View` lookups need no cast. Only the null check can fail them.
      View checkShakeCat = rootView.findViewById(id);
      if (checkShakeCat == null) {
        break missingId;
      }

      id = R.id.check_shake_cat01;
      View checkShakeCat01 = rootView.findViewById(id);
      if (checkShakeCat01 == null) {
        break missingId;
      }

      id = R.id.check_shake_cat02;
      View checkShakeCat02 = rootView.findViewById(id);
      if (checkShakeCat02 == null) {
        break missingId;
      }

      id = R.id.check_shake_dog;
      View checkShakeDog = rootView.findViewById(id);
      if (checkShakeDog == null) {
        break missingId;
      }

      id = R.id.edit_left;
      // The cast throws a `ClassCastException` if the view under `edit_left` is not an `EditText`.
      // This is a separate failure from the missing-view error.
      EditText editLeft = (EditText) rootView.findViewById(id);
      if (editLeft == null) {
        break missingId;
      }

      id = R.id.edit_right;
      EditText editRight = (EditText) rootView.findViewById(id);
      if (editRight == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_left_clear;
      ImageView ivLeftClear = (ImageView) rootView.findViewById(id);
      if (ivLeftClear == null) {
        break missingId;
      }

      id = R.id.iv_love_action_send;
      ImageView ivLoveActionSend = (ImageView) rootView.findViewById(id);
      if (ivLoveActionSend == null) {
        break missingId;
      }

      id = R.id.iv_right_clear;
      ImageView ivRightClear = (ImageView) rootView.findViewById(id);
      if (ivRightClear == null) {
        break missingId;
      }

      id = R.id.lauout_cat;
      LinearLayout lauoutCat = (LinearLayout) rootView.findViewById(id);
      if (lauoutCat == null) {
        break missingId;
      }

      id = R.id.layout_cat01;
      LinearLayout layoutCat01 = (LinearLayout) rootView.findViewById(id);
      if (layoutCat01 == null) {
        break missingId;
      }

      id = R.id.layout_cat02;
      LinearLayout layoutCat02 = (LinearLayout) rootView.findViewById(id);
      if (layoutCat02 == null) {
        break missingId;
      }

      id = R.id.layout_dog;
      LinearLayout layoutDog = (LinearLayout) rootView.findViewById(id);
      if (layoutDog == null) {
        break missingId;
      }

      id = R.id.tv_left_word;
      TextView tvLeftWord = (TextView) rootView.findViewById(id);
      if (tvLeftWord == null) {
        break missingId;
      }

      id = R.id.tv_right_word;
      TextView tvRightWord = (TextView) rootView.findViewById(id);
      if (tvRightWord == null) {
        break missingId;
      }

      id = R.id.view_shake_cat;
      // These last four lookups are checked after every other child, so a layout lacking both
      // `edit_left` and `view_shake_dog` reports `edit_left`.
      ShakeView viewShakeCat = (ShakeView) rootView.findViewById(id);
      if (viewShakeCat == null) {
        break missingId;
      }

      id = R.id.view_shake_cat01;
      ShakeView viewShakeCat01 = (ShakeView) rootView.findViewById(id);
      if (viewShakeCat01 == null) {
        break missingId;
      }

      id = R.id.view_shake_cat02;
      ShakeView viewShakeCat02 = (ShakeView) rootView.findViewById(id);
      if (viewShakeCat02 == null) {
        break missingId;
      }

      id = R.id.view_shake_dog;
      ShakeView viewShakeDog = (ShakeView) rootView.findViewById(id);
      if (viewShakeDog == null) {
        break missingId;
      }

      // The root is cast to `LinearLayout`. Binding a root of another type fails here, after all
      // children were found.
      return new LayoutViewShakeBinding((LinearLayout) rootView, checkShakeCat, checkShakeCat01,
          checkShakeCat02, checkShakeDog, editLeft, editRight, ivClose, ivLeftClear,
          ivLoveActionSend, ivRightClear, lauoutCat, layoutCat01, layoutCat02, layoutDog,
          tvLeftWord, tvRightWord, viewShakeCat, viewShakeCat01, viewShakeCat02, viewShakeDog);
    }
    // Converts the failing id to its resource name so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
