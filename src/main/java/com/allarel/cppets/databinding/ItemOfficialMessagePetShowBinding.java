/*
 * Exposes the nine child views of the item_official_message_pet_show layout, rooted in a
 * ConstraintLayout, as typed fields. The inflate methods create the tree and call bind. bind looks
 * up each child by id in field order and constructs the object only when all nine are found.
 * Callers thus get either a complete object or an exception naming the first absent id.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ItemOfficialMessagePetShowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBgPetShow;

  @NonNull
  public final ImageView ivOfficialHead;

  /**
   * ivPet1 and ivPet2 come from the separate ids iv_pet_1 and iv_pet_2.
   */
  @NonNull
  public final ImageView ivPet1;

  @NonNull
  public final ImageView ivPet2;

  @NonNull
  public final ImageView ivPetShowCover;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvScriptName;

  /**
   * Typed as plain View, so bind accepts any view class under v_bottom_bg.
   */
  @NonNull
  public final View vBottomBg;

  public ItemOfficialMessagePetShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBgPetShow, @NonNull ImageView ivOfficialHead,
      @NonNull ImageView ivPet1, @NonNull ImageView ivPet2,
      @NonNull ImageView ivPetShowCover, @NonNull TextView tvAuthor,
      @NonNull TextView tvMessageTime, @NonNull TextView tvScriptName,
      @NonNull View vBottomBg) {
    this.rootView = rootView;
    this.ivBgPetShow = ivBgPetShow;
    this.ivOfficialHead = ivOfficialHead;
    this.ivPet1 = ivPet1;
    this.ivPet2 = ivPet2;
    this.ivPetShowCover = ivPetShowCover;
    this.tvAuthor = tvAuthor;
    this.tvMessageTime = tvMessageTime;
    this.tvScriptName = tvScriptName;
    this.vBottomBg = vBottomBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfficialMessagePetShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficialMessagePetShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach step is taken out of the inflater and done below, so the root passed to bind is
    // always the inflated layout root. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.item_official_message_pet_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfficialMessagePetShowBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_bg_pet_show;
      // Lookups go in field order; with both iv_pet_1 and tv_author missing, only iv_pet_1 is
      // reported, since the block ends at the first null.
      ImageView ivBgPetShow = rootView.findViewById(id);
      if (ivBgPetShow == null) {
        break missingId;
      }

      id = R.id.iv_official_head;
      ImageView ivOfficialHead = rootView.findViewById(id);
      if (ivOfficialHead == null) {
        break missingId;
      }

      id = R.id.iv_pet_1;
      ImageView ivPet1 = rootView.findViewById(id);
      if (ivPet1 == null) {
        break missingId;
      }

      id = R.id.iv_pet_2;
      ImageView ivPet2 = rootView.findViewById(id);
      if (ivPet2 == null) {
        break missingId;
      }

      id = R.id.iv_pet_show_cover;
      ImageView ivPetShowCover = rootView.findViewById(id);
      if (ivPetShowCover == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_message_time;
      TextView tvMessageTime = rootView.findViewById(id);
      if (tvMessageTime == null) {
        break missingId;
      }

      id = R.id.tv_script_name;
      TextView tvScriptName = rootView.findViewById(id);
      if (tvScriptName == null) {
        break missingId;
      }

      id = R.id.v_bottom_bg;
      // Any view type satisfies this lookup; only its absence can fail.
      View vBottomBg = rootView.findViewById(id);
      if (vBottomBg == null) {
        break missingId;
      }

      // Needs the root to be a ConstraintLayout; the cast runs only once all nine children were
      // found.
      return new ItemOfficialMessagePetShowBinding((ConstraintLayout) rootView, ivBgPetShow,
          ivOfficialHead, ivPet1, ivPet2, ivPetShowCover, tvAuthor, tvMessageTime, tvScriptName,
          vBottomBg);
    }
    // getResourceName gives the id's package:type/name form for the message, and id holds the
    // failing view's id at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
