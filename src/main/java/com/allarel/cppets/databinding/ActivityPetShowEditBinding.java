/*
 * Binds the views of the activity_pet_show_edit layout to typed, final fields, so callers can
 * reach them without doing their own lookups. The usual path is inflate, which builds the view
 * tree from the layout resource and hands its root to bind. bind resolves every required ID under
 * that root and only then calls the constructor, so an instance exists only when all 44 child
 * views were found. A binding can also be made by calling bind directly on a tree inflated
 * elsewhere. Fields are never reassigned after construction, and getRoot exposes the top-level
 * ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.module.petshow.edit.view.PetShowEditProgressView;
import com.allarel.couplepets.widget.pet.PetPreView;
import com.allarel.cppets.R;

public final class ActivityPetShowEditBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the view it receives to ConstraintLayout, so the
   * layout's root must be that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView b1;

  @NonNull
  public final TextView b2;

  @NonNull
  public final TextView b3;

  @NonNull
  public final TextView b4;

  @NonNull
  public final TextView b5;

  @NonNull
  public final ConstraintLayout bottomTips;

  @NonNull
  public final ConstraintLayout clPv;

  @NonNull
  public final RelativeLayout flPetShow;

  @NonNull
  public final Guideline gl;

  @NonNull
  public final Guideline gl2;

  @NonNull
  public final ImageView ivBlack;

  @NonNull
  public final TextView l1;

  @NonNull
  public final TextView l2;

  @NonNull
  public final TextView l3;

  @NonNull
  public final TextView l4;

  @NonNull
  public final TextView l5;

  @NonNull
  public final ImageView leftPv;

  @NonNull
  public final ConstraintLayout leftTips;

  @NonNull
  public final LinearLayout llRl;

  @NonNull
  public final LinearLayout llShow;

  @NonNull
  public final ImageView middlePv;

  /**
   * Typed as the project's PetShowEditProgressView rather than a platform widget, so bind's lookup
   * is assigned straight to that class. A layout entry of another class under this ID fails at
   * that assignment with a ClassCastException.
   */
  @NonNull
  public final PetShowEditProgressView petProgressView;

  @NonNull
  public final TextView r1;

  @NonNull
  public final TextView r2;

  @NonNull
  public final TextView r3;

  @NonNull
  public final TextView r4;

  @NonNull
  public final TextView r5;

  /**
   * Declared as a plain View, so only View methods are available without a cast. The same holds
   * for replace2, replace4 and viewShowEdit.
   */
  @NonNull
  public final View replace1;

  @NonNull
  public final View replace2;

  @NonNull
  public final View replace4;

  @NonNull
  public final ImageView rightPv;

  @NonNull
  public final ConstraintLayout rightTips;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t3;

  @NonNull
  public final TextView t4;

  @NonNull
  public final TextView t5;

  @NonNull
  public final ConstraintLayout topTips;

  @NonNull
  public final TextView tvAddPet;

  @NonNull
  public final TextView tvCreateShow;

  @NonNull
  public final TextView tvSave;

  /**
   * Like petProgressView, this field takes the custom PetPreView type directly from the lookup in
   * bind.
   */
  @NonNull
  public final PetPreView viewPre;

  @NonNull
  public final View viewShowEdit;

  public ActivityPetShowEditBinding(@NonNull ConstraintLayout rootView, @NonNull TextView b1,
      @NonNull TextView b2, @NonNull TextView b3, @NonNull TextView b4, @NonNull TextView b5,
      @NonNull ConstraintLayout bottomTips, @NonNull ConstraintLayout clPv,
      @NonNull RelativeLayout flPetShow, @NonNull Guideline gl, @NonNull Guideline gl2,
      @NonNull ImageView ivBlack, @NonNull TextView l1, @NonNull TextView l2, @NonNull TextView l3,
      @NonNull TextView l4, @NonNull TextView l5, @NonNull ImageView leftPv,
      @NonNull ConstraintLayout leftTips, @NonNull LinearLayout llRl, @NonNull LinearLayout llShow,
      @NonNull ImageView middlePv, @NonNull PetShowEditProgressView petProgressView,
      @NonNull TextView r1, @NonNull TextView r2, @NonNull TextView r3, @NonNull TextView r4,
      @NonNull TextView r5, @NonNull View replace1, @NonNull View replace2, @NonNull View replace4,
      @NonNull ImageView rightPv, @NonNull ConstraintLayout rightTips,
      @NonNull RelativeLayout rlBar, @NonNull TextView t1, @NonNull TextView t2,
      @NonNull TextView t3, @NonNull TextView t4, @NonNull TextView t5,
      @NonNull ConstraintLayout topTips, @NonNull TextView tvAddPet,
      @NonNull TextView tvCreateShow, @NonNull TextView tvSave, @NonNull PetPreView viewPre,
      @NonNull View viewShowEdit) {
    this.rootView = rootView;
    this.b1 = b1;
    this.b2 = b2;
    this.b3 = b3;
    this.b4 = b4;
    this.b5 = b5;
    this.bottomTips = bottomTips;
    this.clPv = clPv;
    this.flPetShow = flPetShow;
    this.gl = gl;
    this.gl2 = gl2;
    this.ivBlack = ivBlack;
    this.l1 = l1;
    this.l2 = l2;
    this.l3 = l3;
    this.l4 = l4;
    this.l5 = l5;
    this.leftPv = leftPv;
    this.leftTips = leftTips;
    this.llRl = llRl;
    this.llShow = llShow;
    this.middlePv = middlePv;
    this.petProgressView = petProgressView;
    this.r1 = r1;
    this.r2 = r2;
    this.r3 = r3;
    this.r4 = r4;
    this.r5 = r5;
    this.replace1 = replace1;
    this.replace2 = replace2;
    this.replace4 = replace4;
    this.rightPv = rightPv;
    this.rightTips = rightTips;
    this.rlBar = rlBar;
    this.t1 = t1;
    this.t2 = t2;
    this.t3 = t3;
    this.t4 = t4;
    this.t5 = t5;
    this.topTips = topTips;
    this.tvAddPet = tvAddPet;
    this.tvCreateShow = tvCreateShow;
    this.tvSave = tvSave;
    this.viewPre = viewPre;
    this.viewShowEdit = viewShowEdit;
  }

  /**
   * Meets ViewBinding.getRoot with the narrower ConstraintLayout return type and returns the same
   * object passed as rootView at construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters are not
   * resolved against any container. The caller attaches the result itself.
   */
  @NonNull
  public static ActivityPetShowEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the tree from activity_pet_show_edit and binds it. A true attachToParent needs a
   * non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static ActivityPetShowEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, even when the caller asked for attachment. The
    // parent is used only to resolve the root's layout parameters, and inflate then returns the
    // layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_pet_show_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if an ID is missing the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in a fixed order and builds the binding only if
   * all of them are present. Otherwise it throws NullPointerException naming the first ID that had
   * no match. rootView itself must be a ConstraintLayout.
   */
  @NonNull
  public static ActivityPetShowEditBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. It is written before each search, so after a break it names
    // the view that failed.
    int id;
    // Labeled block: any break jumps past the constructor call to the error path below, so
    // reaching the return means all 44 lookups succeeded.
    missingId: {
      id = R.id.b_1;
      // findViewById searches rootView and its descendants and returns null when no view has this
      // ID.
      TextView b1 = rootView.findViewById(R.id.b_1);
      if (b1 == null) {
        break missingId;
      }

      id = R.id.b_2;
      TextView b2 = rootView.findViewById(R.id.b_2);
      if (b2 == null) {
        break missingId;
      }

      id = R.id.b_3;
      TextView b3 = rootView.findViewById(R.id.b_3);
      if (b3 == null) {
        break missingId;
      }

      id = R.id.b_4;
      TextView b4 = rootView.findViewById(R.id.b_4);
      if (b4 == null) {
        break missingId;
      }

      id = R.id.b_5;
      TextView b5 = rootView.findViewById(R.id.b_5);
      if (b5 == null) {
        break missingId;
      }

      id = R.id.bottom_tips;
      ConstraintLayout bottomTips = rootView.findViewById(R.id.bottom_tips);
      if (bottomTips == null) {
        break missingId;
      }

      id = R.id.cl_pv;
      ConstraintLayout clPv = rootView.findViewById(R.id.cl_pv);
      if (clPv == null) {
        break missingId;
      }

      id = R.id.fl_pet_show;
      RelativeLayout flPetShow = rootView.findViewById(R.id.fl_pet_show);
      if (flPetShow == null) {
        break missingId;
      }

      id = R.id.gl;
      Guideline gl = rootView.findViewById(R.id.gl);
      if (gl == null) {
        break missingId;
      }

      id = R.id.gl2;
      Guideline gl2 = rootView.findViewById(R.id.gl2);
      if (gl2 == null) {
        break missingId;
      }

      id = R.id.iv_black;
      ImageView ivBlack = rootView.findViewById(R.id.iv_black);
      if (ivBlack == null) {
        break missingId;
      }

      id = R.id.l_1;
      TextView l1 = rootView.findViewById(R.id.l_1);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l_2;
      TextView l2 = rootView.findViewById(R.id.l_2);
      if (l2 == null) {
        break missingId;
      }

      id = R.id.l_3;
      TextView l3 = rootView.findViewById(R.id.l_3);
      if (l3 == null) {
        break missingId;
      }

      id = R.id.l_4;
      TextView l4 = rootView.findViewById(R.id.l_4);
      if (l4 == null) {
        break missingId;
      }

      id = R.id.l_5;
      TextView l5 = rootView.findViewById(R.id.l_5);
      if (l5 == null) {
        break missingId;
      }

      id = R.id.left_pv;
      ImageView leftPv = rootView.findViewById(R.id.left_pv);
      if (leftPv == null) {
        break missingId;
      }

      id = R.id.left_tips;
      ConstraintLayout leftTips = rootView.findViewById(R.id.left_tips);
      if (leftTips == null) {
        break missingId;
      }

      id = R.id.ll_rl;
      LinearLayout llRl = rootView.findViewById(R.id.ll_rl);
      if (llRl == null) {
        break missingId;
      }

      id = R.id.ll_show;
      LinearLayout llShow = rootView.findViewById(R.id.ll_show);
      if (llShow == null) {
        break missingId;
      }

      id = R.id.middle_pv;
      ImageView middlePv = rootView.findViewById(R.id.middle_pv);
      if (middlePv == null) {
        break missingId;
      }

      id = R.id.pet_progress_view;
      PetShowEditProgressView petProgressView = rootView.findViewById(R.id.pet_progress_view);
      if (petProgressView == null) {
        break missingId;
      }

      id = R.id.r_1;
      TextView r1 = rootView.findViewById(R.id.r_1);
      if (r1 == null) {
        break missingId;
      }

      id = R.id.r_2;
      TextView r2 = rootView.findViewById(R.id.r_2);
      if (r2 == null) {
        break missingId;
      }

      id = R.id.r_3;
      TextView r3 = rootView.findViewById(R.id.r_3);
      if (r3 == null) {
        break missingId;
      }

      id = R.id.r_4;
      TextView r4 = rootView.findViewById(R.id.r_4);
      if (r4 == null) {
        break missingId;
      }

      id = R.id.r_5;
      TextView r5 = rootView.findViewById(R.id.r_5);
      if (r5 == null) {
        break missingId;
      }

      id = R.id.replace1;
      View replace1 = rootView.findViewById(R.id.replace1);
      if (replace1 == null) {
        break missingId;
      }

      id = R.id.replace2;
      View replace2 = rootView.findViewById(R.id.replace2);
      if (replace2 == null) {
        break missingId;
      }

      id = R.id.replace4;
      View replace4 = rootView.findViewById(R.id.replace4);
      if (replace4 == null) {
        break missingId;
      }

      id = R.id.right_pv;
      ImageView rightPv = rootView.findViewById(R.id.right_pv);
      if (rightPv == null) {
        break missingId;
      }

      id = R.id.right_tips;
      ConstraintLayout rightTips = rootView.findViewById(R.id.right_tips);
      if (rightTips == null) {
        break missingId;
      }

      id = R.id.rl_bar;
      RelativeLayout rlBar = rootView.findViewById(R.id.rl_bar);
      if (rlBar == null) {
        break missingId;
      }

      id = R.id.t_1;
      TextView t1 = rootView.findViewById(R.id.t_1);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t_2;
      TextView t2 = rootView.findViewById(R.id.t_2);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t_3;
      TextView t3 = rootView.findViewById(R.id.t_3);
      if (t3 == null) {
        break missingId;
      }

      id = R.id.t_4;
      TextView t4 = rootView.findViewById(R.id.t_4);
      if (t4 == null) {
        break missingId;
      }

      id = R.id.t_5;
      TextView t5 = rootView.findViewById(R.id.t_5);
      if (t5 == null) {
        break missingId;
      }

      id = R.id.top_tips;
      ConstraintLayout topTips = rootView.findViewById(R.id.top_tips);
      if (topTips == null) {
        break missingId;
      }

      id = R.id.tv_add_pet;
      TextView tvAddPet = rootView.findViewById(R.id.tv_add_pet);
      if (tvAddPet == null) {
        break missingId;
      }

      id = R.id.tv_create_show;
      TextView tvCreateShow = rootView.findViewById(R.id.tv_create_show);
      if (tvCreateShow == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(R.id.tv_save);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.view_pre;
      PetPreView viewPre = rootView.findViewById(R.id.view_pre);
      if (viewPre == null) {
        break missingId;
      }

      id = R.id.view_show_edit;
      View viewShowEdit = rootView.findViewById(R.id.view_show_edit);
      if (viewShowEdit == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root is a different
      // view type. It runs only after every lookup has passed.
      return new ActivityPetShowEditBinding((ConstraintLayout) rootView, b1, b2, b3, b4, b5,
          bottomTips, clPv, flPetShow, gl, gl2, ivBlack, l1, l2, l3, l4, l5, leftPv, leftTips,
          llRl, llShow, middlePv, petProgressView, r1, r2, r3, r4, r5, replace1, replace2, replace4,
          rightPv, rightTips, rlBar, t1, t2, t3, t4, t5, topTips, tvAddPet, tvCreateShow, tvSave,
          viewPre, viewShowEdit);
    }
    // Example trace: if b_1 through l_5 resolve but left_pv is absent, the block exits with id
    // equal to R.id.left_pv. getResourceName then turns that integer into its full resource name
    // (package, type and entry) for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers are not forced to catch it. The
    // message names only the first missing view, even when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
