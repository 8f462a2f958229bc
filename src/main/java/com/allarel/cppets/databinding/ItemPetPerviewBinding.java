/*
 * Holds references to the views of the item_pet_perview layout: a loading image and its container,
 * a background image, two text labels and a PetPreView. inflate builds the layout and passes the
 * root to bind. bind looks up six children by id and reuses the root itself as rlPetParent. It
 * returns a binding only if all six are found, and otherwise throws with the first missing id.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.pet.PetPreView;
import com.allarel.cppets.R;

public final class ItemPetPerviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLoad;

  @NonNull
  public final ImageView ivPetBg;

  @NonNull
  public final LinearLayout layoutPetLoad;

  @NonNull
  public final RelativeLayout rlPetParent;

  @NonNull
  public final TextView tvPetFromUser;

  @NonNull
  public final TextView tvWaitMessage;

  @NonNull
  public final PetPreView viewPre;

  /**
   * When built through bind, rootView and rlPetParent receive the same object, so changes made
   * through either field affect the same view.
   */
  public ItemPetPerviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLoad,
      @NonNull ImageView ivPetBg, @NonNull LinearLayout layoutPetLoad,
      @NonNull RelativeLayout rlPetParent, @NonNull TextView tvPetFromUser,
      @NonNull TextView tvWaitMessage, @NonNull PetPreView viewPre) {
    this.rootView = rootView;
    this.ivLoad = ivLoad;
    this.ivPetBg = ivPetBg;
    this.layoutPetLoad = layoutPetLoad;
    this.rlPetParent = rlPetParent;
    this.tvPetFromUser = tvPetFromUser;
    this.tvWaitMessage = tvWaitMessage;
    this.viewPre = viewPre;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetPerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetPerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the root parent-derived layout params;
    // attaching follows only when requested.
    View root = inflater.inflate(R.layout.item_pet_perview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetPerviewBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so that the exception below names the view that failed.
    int id;
    missingId: {
      id = R.id.iv_load;
      ImageView ivLoad = rootView.findViewById(id);
      if (ivLoad == null) {
        break missingId;
      }

      id = R.id.iv_pet_bg;
      ImageView ivPetBg = rootView.findViewById(id);
      if (ivPetBg == null) {
        break missingId;
      }

      id = R.id.layout_pet_load;
      LinearLayout layoutPetLoad = rootView.findViewById(id);
      if (layoutPetLoad == null) {
        break missingId;
      }

      // The root view itself is the pet parent layout.
      RelativeLayout rlPetParent = (RelativeLayout) rootView;

      id = R.id.tv_pet_from_user;
      TextView tvPetFromUser = rootView.findViewById(id);
      if (tvPetFromUser == null) {
        break missingId;
      }

      id = R.id.tv_wait_message;
      TextView tvWaitMessage = rootView.findViewById(id);
      if (tvWaitMessage == null) {
        break missingId;
      }

      // The PetPreView lookup runs last, so it is reported only when all earlier children are
      // present.
      id = R.id.view_pre;
      PetPreView viewPre = rootView.findViewById(id);
      if (viewPre == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout a second time here; a root of another type has already
      // thrown ClassCastException at the earlier cast.
      return new ItemPetPerviewBinding((RelativeLayout) rootView, ivLoad, ivPetBg, layoutPetLoad,
          rlPetParent, tvPetFromUser, tvWaitMessage, viewPre);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
