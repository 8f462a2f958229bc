/*
 * Gives typed access to the activity_shake layout, which has a RelativeLayout root and twenty-two
 * required children. Among them are four ShakeView widgets, two text inputs and an included title
 * bar that gets its own binding. The inflate overloads create the layout detached, add it to a
 * parent when asked, and pass the root to bind. bind finds each child by id in a fixed order and
 * builds the binding only if all of them are present; otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.ShakeView;
import com.allarel.cppets.R;

public final class ActivityShakeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Bound as a plain View, so only View methods are available without a cast; the same holds for
   * checkShakeCat01, checkShakeCat02 and checkShakeDog.
   */
  @NonNull
  public final View checkShakeCat;

  @NonNull
  public final View checkShakeCat01;

  @NonNull
  public final View checkShakeCat02;

  @NonNull
  public final View checkShakeDog;

  @NonNull
  public final EditText editLeft;

  @NonNull
  public final EditText editRight;

  @NonNull
  public final ImageView ivLeftClear;

  @NonNull
  public final ImageView ivRightClear;

  @NonNull
  public final ImageView ivShakeMake;

  /**
   * The field name follows its id, lauout_cat, as spelled.
   */
  @NonNull
  public final LinearLayout lauoutCat;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final LinearLayout layoutCat01;

  @NonNull
  public final LinearLayout layoutCat02;

  @NonNull
  public final LinearLayout layoutDog;

  @NonNull
  public final LinearLayout layoutGet;

  /**
   * A nested binding over the included title bar rather than a View; its own root is the view
   * found under layout_head.
   */
  @NonNull
  public final IncludeTitlebarBlackBinding layoutHead;

  @NonNull
  public final TextView tvLeftWord;

  @NonNull
  public final TextView tvRightWord;

  /**
   * The typed assignment from findViewById throws ClassCastException if the view under this id is
   * not a ShakeView, and the same applies to the other three.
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
   * Stores the views as given, without checks. bind is the path that ensures each one is non-null
   * and was found under the same root.
   */
  public ActivityShakeBinding(@NonNull RelativeLayout rootView, @NonNull View checkShakeCat,
      @NonNull View checkShakeCat01, @NonNull View checkShakeCat02, @NonNull View checkShakeDog,
      @NonNull EditText editLeft, @NonNull EditText editRight, @NonNull ImageView ivLeftClear,
      @NonNull ImageView ivRightClear, @NonNull ImageView ivShakeMake,
      @NonNull LinearLayout lauoutCat, @NonNull FrameLayout layoutAd,
      @NonNull LinearLayout layoutCat01, @NonNull LinearLayout layoutCat02,
      @NonNull LinearLayout layoutDog, @NonNull LinearLayout layoutGet,
      @NonNull IncludeTitlebarBlackBinding layoutHead, @NonNull TextView tvLeftWord,
      @NonNull TextView tvRightWord, @NonNull ShakeView viewShakeCat,
      @NonNull ShakeView viewShakeCat01, @NonNull ShakeView viewShakeCat02,
      @NonNull ShakeView viewShakeDog) {
    this.rootView = rootView;
    this.checkShakeCat = checkShakeCat;
    this.checkShakeCat01 = checkShakeCat01;
    this.checkShakeCat02 = checkShakeCat02;
    this.checkShakeDog = checkShakeDog;
    this.editLeft = editLeft;
    this.editRight = editRight;
    this.ivLeftClear = ivLeftClear;
    this.ivRightClear = ivRightClear;
    this.ivShakeMake = ivShakeMake;
    this.lauoutCat = lauoutCat;
    this.layoutAd = layoutAd;
    this.layoutCat01 = layoutCat01;
    this.layoutCat02 = layoutCat02;
    this.layoutDog = layoutDog;
    this.layoutGet = layoutGet;
    this.layoutHead = layoutHead;
    this.tvLeftWord = tvLeftWord;
    this.tvRightWord = tvRightWord;
    this.viewShakeCat = viewShakeCat;
    this.viewShakeCat01 = viewShakeCat01;
    this.viewShakeCat02 = viewShakeCat02;
    this.viewShakeDog = viewShakeDog;
  }

  /**
   * Returns the RelativeLayout that bind received, typed narrower than View so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShakeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the layout's root element are not applied, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so the inflated root is the one returned and
    // bound.
    View root = inflater.inflate(R.layout.activity_shake, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null; the one-argument
      // overload passes false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShakeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // Every lookup stores its id first, so breaking out leaves id on the missing view's id for the
    // message below.
    missingId: {
      id = R.id.check_shake_cat;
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
      EditText editLeft = rootView.findViewById(id);
      if (editLeft == null) {
        break missingId;
      }

      id = R.id.edit_right;
      EditText editRight = rootView.findViewById(id);
      if (editRight == null) {
        break missingId;
      }

      id = R.id.iv_left_clear;
      ImageView ivLeftClear = rootView.findViewById(id);
      if (ivLeftClear == null) {
        break missingId;
      }

      id = R.id.iv_right_clear;
      ImageView ivRightClear = rootView.findViewById(id);
      if (ivRightClear == null) {
        break missingId;
      }

      id = R.id.iv_shake_make;
      ImageView ivShakeMake = rootView.findViewById(id);
      if (ivShakeMake == null) {
        break missingId;
      }

      id = R.id.lauout_cat;
      LinearLayout lauoutCat = rootView.findViewById(id);
      if (lauoutCat == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      FrameLayout layoutAd = rootView.findViewById(id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_cat01;
      LinearLayout layoutCat01 = rootView.findViewById(id);
      if (layoutCat01 == null) {
        break missingId;
      }

      id = R.id.layout_cat02;
      LinearLayout layoutCat02 = rootView.findViewById(id);
      if (layoutCat02 == null) {
        break missingId;
      }

      id = R.id.layout_dog;
      LinearLayout layoutDog = rootView.findViewById(id);
      if (layoutDog == null) {
        break missingId;
      }

      id = R.id.layout_get;
      LinearLayout layoutGet = rootView.findViewById(id);
      if (layoutGet == null) {
        break missingId;
      }

      id = R.id.layout_head;
      // Kept as a plain View because the next step wraps it with IncludeTitlebarBlackBinding.bind,
      // and that nested binding is what gets stored.
      View layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }
      IncludeTitlebarBlackBinding binding_layoutHead = IncludeTitlebarBlackBinding.bind(layoutHead);

      id = R.id.tv_left_word;
      TextView tvLeftWord = rootView.findViewById(id);
      if (tvLeftWord == null) {
        break missingId;
      }

      id = R.id.tv_right_word;
      TextView tvRightWord = rootView.findViewById(id);
      if (tvRightWord == null) {
        break missingId;
      }

      id = R.id.view_shake_cat;
      ShakeView viewShakeCat = rootView.findViewById(id);
      if (viewShakeCat == null) {
        break missingId;
      }

      id = R.id.view_shake_cat01;
      ShakeView viewShakeCat01 = rootView.findViewById(id);
      if (viewShakeCat01 == null) {
        break missingId;
      }

      id = R.id.view_shake_cat02;
      ShakeView viewShakeCat02 = rootView.findViewById(id);
      if (viewShakeCat02 == null) {
        break missingId;
      }

      id = R.id.view_shake_dog;
      ShakeView viewShakeDog = rootView.findViewById(id);
      if (viewShakeDog == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeed; if the root is not a RelativeLayout,
      // this cast throws ClassCastException.
      return new ActivityShakeBinding((RelativeLayout) rootView, checkShakeCat, checkShakeCat01,
          checkShakeCat02, checkShakeDog, editLeft, editRight, ivLeftClear, ivRightClear,
          ivShakeMake, lauoutCat, layoutAd, layoutCat01, layoutCat02, layoutDog, layoutGet,
          binding_layoutHead, tvLeftWord, tvRightWord, viewShakeCat, viewShakeCat01, viewShakeCat02,
          viewShakeDog);
    }
    // For example, if only view_shake_dog is absent, the first twenty-one lookups pass and id is
    // left at R.id.view_shake_dog. The message then ends with that name in
    // package:id/view_shake_dog form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
