/*
 * Holds typed references to the controls of the activity_cut_pet layout: a DragView, an image
 * view, previous, next and confirm buttons, size and rotate seek bars with their labels, a spinner
 * and several text views. The inflate overloads build the tree and call bind. bind looks up
 * sixteen child IDs in the order the fields are declared and either constructs the binding or
 * throws, naming the first absent ID.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.module.pet.patch.DragView;
import com.allarel.cppets.R;

public final class ActivityCutPetBinding implements ViewBinding {
  /**
   * The outermost view, a ConstraintLayout, distinct from the root field below even though the
   * names are alike.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button confirm;

  @NonNull
  public final DragView dragView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button next;

  @NonNull
  public final TextView pageNumView;

  @NonNull
  public final TextView positionView;

  @NonNull
  public final Button pre;

  @NonNull
  public final LinearLayout progressLl;

  /**
   * A FrameLayout found by the ID root inside the tree; it is not the view getRoot returns.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * Stored as AppCompatSeekBar, so the layout must use that class or a subclass under this ID, or
   * the cast in bind fails.
   */
  @NonNull
  public final AppCompatSeekBar rotateSeekBar;

  @NonNull
  public final TextView rotateView;

  @NonNull
  public final LinearLayout sizeLl;

  @NonNull
  public final AppCompatSeekBar sizeSeekBar;

  @NonNull
  public final TextView sizeView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView textView;

  public ActivityCutPetBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirm,
      @NonNull DragView dragView, @NonNull ImageView imageView, @NonNull Button next,
      @NonNull TextView pageNumView, @NonNull TextView positionView, @NonNull Button pre,
      @NonNull LinearLayout progressLl, @NonNull FrameLayout root,
      @NonNull AppCompatSeekBar rotateSeekBar, @NonNull TextView rotateView,
      @NonNull LinearLayout sizeLl, @NonNull AppCompatSeekBar sizeSeekBar,
      @NonNull TextView sizeView, @NonNull Spinner spinner, @NonNull TextView textView) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.dragView = dragView;
    this.imageView = imageView;
    this.next = next;
    this.pageNumView = pageNumView;
    this.positionView = positionView;
    this.pre = pre;
    this.progressLl = progressLl;
    this.root = root;
    this.rotateSeekBar = rotateSeekBar;
    this.rotateView = rotateView;
    this.sizeLl = sizeLl;
    this.sizeSeekBar = sizeSeekBar;
    this.sizeView = sizeView;
    this.spinner = spinner;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, nothing is attached, and layout attributes on the root that need a container
   * are not applied.
   */
  @NonNull
  public static ActivityCutPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCutPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is the whole inflated tree, unrelated to the root field. The parent is
    // passed so layout params match it, while attaching is done separately below and requires a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_cut_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCutPetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by name.
    int id;
    missingId: {
      id = R.id.confirm;
      Button confirm = (Button) rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.dragView;
      DragView dragView = (DragView) rootView.findViewById(id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = (Button) rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pageNumView;
      TextView pageNumView = (TextView) rootView.findViewById(id);
      if (pageNumView == null) {
        break missingId;
      }

      id = R.id.positionView;
      TextView positionView = (TextView) rootView.findViewById(id);
      if (positionView == null) {
        break missingId;
      }

      id = R.id.pre;
      Button pre = (Button) rootView.findViewById(id);
      if (pre == null) {
        break missingId;
      }

      id = R.id.progressLl;
      LinearLayout progressLl = (LinearLayout) rootView.findViewById(id);
      if (progressLl == null) {
        break missingId;
      }

      // findViewById also matches the view it is called on. If the ConstraintLayout root carried
      // the ID root, this lookup would return it and the FrameLayout cast would fail.
      id = R.id.root;
      FrameLayout root = (FrameLayout) rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.rotateSeekBar;
      AppCompatSeekBar rotateSeekBar = (AppCompatSeekBar) rootView.findViewById(id);
      if (rotateSeekBar == null) {
        break missingId;
      }

      id = R.id.rotateView;
      TextView rotateView = (TextView) rootView.findViewById(id);
      if (rotateView == null) {
        break missingId;
      }

      id = R.id.sizeLl;
      LinearLayout sizeLl = (LinearLayout) rootView.findViewById(id);
      if (sizeLl == null) {
        break missingId;
      }

      id = R.id.sizeSeekBar;
      AppCompatSeekBar sizeSeekBar = (AppCompatSeekBar) rootView.findViewById(id);
      if (sizeSeekBar == null) {
        break missingId;
      }

      id = R.id.sizeView;
      TextView sizeView = (TextView) rootView.findViewById(id);
      if (sizeView == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = (Spinner) rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned views. rootView is cast to
      // ConstraintLayout here, so a root of another type throws ClassCastException at this point
      // rather than earlier.
      return new ActivityCutPetBinding((ConstraintLayout) rootView, confirm, dragView, imageView,
          next, pageNumView, positionView, pre, progressLl, root, rotateSeekBar, rotateView, sizeLl,
          sizeSeekBar, sizeView, spinner, textView);
    }
    // Only a break lands here, with id holding the first failed lookup. If sizeSeekBar were
    // missing, for instance, the twelve checks before it pass and the message ends with
    // package:id/sizeSeekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
