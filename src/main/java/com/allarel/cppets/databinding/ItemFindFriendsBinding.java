/*
 * Binds the item_find_friends layout: a RelativeLayout root with a RoundedImageView (ivFindHead,
 * from the makeramen roundedimageview library) and a TextView (tvFindName). inflate creates the
 * tree and hands its root to bind. bind resolves both children by id, fails fast with the missing
 * id's name, and otherwise returns a holder of typed references.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFindFriendsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivFindHead;

  @NonNull
  public final TextView tvFindName;

  public ItemFindFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivFindHead, @NonNull TextView tvFindName) {
    this.rootView = rootView;
    this.ivFindHead = ivFindHead;
    this.tvFindName = tvFindName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFindFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFindFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return this layout's root rather than parent. It
    // is then added to parent only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_find_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFindFriendsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    missingId: {
      // Lookups run in field order. If both ids are absent, id still holds iv_find_head when the
      // break fires, so the error names that view and not tv_find_name.
      id = R.id.iv_find_head;
      RoundedImageView ivFindHead = rootView.findViewById(id);
      if (ivFindHead == null) {
        break missingId;
      }

      id = R.id.tv_find_name;
      TextView tvFindName = rootView.findViewById(id);
      if (tvFindName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ItemFindFriendsBinding((RelativeLayout) rootView, ivFindHead, tvFindName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
