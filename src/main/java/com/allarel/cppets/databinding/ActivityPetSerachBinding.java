/*
 * Binds the eleven required views of activity_pet_serach to final fields of one object: one
 * EditText, two ImageViews, three RelativeLayouts, two RecyclerViews and three TextViews. Callers
 * inflate the layout through either inflate method or pass an existing root to bind; both routes
 * end in bind. bind builds the object only after every lookup has succeeded. No included layout is
 * wrapped here, as layoutHead is a plain RelativeLayout.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ActivityPetSerachBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The only EditText in this binding; the lookup assigns it through a checked cast, so a view of
   * another type under this id throws ClassCastException.
   */
  @NonNull
  public final EditText editPetSerach;

  @NonNull
  public final ImageView ivPetSerachEmpty;

  @NonNull
  public final ImageView ivSerachClear;

  @NonNull
  public final RelativeLayout layoutEmpty;

  /**
   * Held as the RelativeLayout itself, with no nested binding over its children.
   */
  @NonNull
  public final RelativeLayout layoutHead;

  @NonNull
  public final RelativeLayout layoutKeyword;

  /**
   * Two RecyclerViews are held under separate ids; each needs its own adapter and layout manager
   * before it shows any items.
   */
  @NonNull
  public final RecyclerView rvPetKeyword;

  @NonNull
  public final RecyclerView rvPetSerach;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSerachHot;

  /**
   * Stores every view unchecked; bind is the path that first confirms each lookup found something.
   */
  public ActivityPetSerachBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editPetSerach, @NonNull ImageView ivPetSerachEmpty,
      @NonNull ImageView ivSerachClear, @NonNull RelativeLayout layoutEmpty,
      @NonNull RelativeLayout layoutHead, @NonNull RelativeLayout layoutKeyword,
      @NonNull RecyclerView rvPetKeyword, @NonNull RecyclerView rvPetSerach,
      @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvSerachHot) {
    this.rootView = rootView;
    this.editPetSerach = editPetSerach;
    this.ivPetSerachEmpty = ivPetSerachEmpty;
    this.ivSerachClear = ivSerachClear;
    this.layoutEmpty = layoutEmpty;
    this.layoutHead = layoutHead;
    this.layoutKeyword = layoutKeyword;
    this.rvPetKeyword = rvPetKeyword;
    this.rvPetSerach = rvPetSerach;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvSerachHot = tvSerachHot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityPetSerachBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetSerachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params; false keeps the inflater from attaching,
    // which is done by hand below.
    View root = inflater.inflate(R.layout.activity_pet_serach, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attachment, so if a view is missing the root is already in the parent when
    // the exception is thrown.
    return ActivityPetSerachBinding.bind(root);
  }

  @NonNull
  public static ActivityPetSerachBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor; id then holds the
    // missing view's id.
    missingId: {
      // Lookups run in alphabetical order of field names: with both tv_left and edit_pet_serach
      // missing, the message names edit_pet_serach.
      id = R.id.edit_pet_serach;
      EditText editPetSerach = rootView.findViewById(id);
      if (editPetSerach == null) {
        break missingId;
      }

      id = R.id.iv_pet_serach_empty;
      ImageView ivPetSerachEmpty = rootView.findViewById(id);
      if (ivPetSerachEmpty == null) {
        break missingId;
      }

      id = R.id.iv_serach_clear;
      ImageView ivSerachClear = rootView.findViewById(id);
      if (ivSerachClear == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      RelativeLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_head;
      RelativeLayout layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.layout_keyword;
      RelativeLayout layoutKeyword = rootView.findViewById(id);
      if (layoutKeyword == null) {
        break missingId;
      }

      id = R.id.rv_pet_keyword;
      RecyclerView rvPetKeyword = rootView.findViewById(id);
      if (rvPetKeyword == null) {
        break missingId;
      }

      id = R.id.rv_pet_serach;
      RecyclerView rvPetSerach = rootView.findViewById(id);
      if (rvPetSerach == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_serach_hot;
      TextView tvSerachHot = rootView.findViewById(id);
      if (tvSerachHot == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityPetSerachBinding((RelativeLayout) rootView, editPetSerach,
          ivPetSerachEmpty, ivSerachClear, layoutEmpty, layoutHead, layoutKeyword, rvPetKeyword,
          rvPetSerach, tvLeft, tvRight, tvSerachHot);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
