/*
 * Gives typed access to the views of the dialog_pet_get_2 layout. inflate builds the layout
 * without attaching it, then hands the root to bind. bind checks each of the seven required child
 * IDs in turn and builds the instance only when all are present, otherwise it throws a
 * NullPointerException naming the first ID that is absent.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class DialogPetGet2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnGoPetDetail;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivPetGetClose;

  @NonNull
  public final ImageView ivPetGetCover;

  @NonNull
  public final TextView tvPetGetName;

  /**
   * Typed as plain View, so whatever class the layout uses for this ID passes the lookup.
   */
  @NonNull
  public final View viewCenter;

  public DialogPetGet2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnGoPetDetail, @NonNull ImageButton btnNext, @NonNull ImageView ivBg,
      @NonNull ImageView ivPetGetClose, @NonNull ImageView ivPetGetCover,
      @NonNull TextView tvPetGetName, @NonNull View viewCenter) {
    this.rootView = rootView;
    this.btnGoPetDetail = btnGoPetDetail;
    this.btnNext = btnNext;
    this.ivBg = ivBg;
    this.ivPetGetClose = ivPetGetClose;
    this.ivPetGetCover = ivPetGetCover;
    this.tvPetGetName = tvPetGetName;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPetGet2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPetGet2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind needs; parent only
    // supplies LayoutParams here.
    View root = inflater.inflate(R.layout.dialog_pet_get_2, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPetGet2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id set to the failing ID, which the code after the block
    // reports.
    missingId: {
      id = R.id.btn_go_pet_detail;
      ImageButton btnGoPetDetail = rootView.findViewById(id);
      if (btnGoPetDetail == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_pet_get_close;
      ImageView ivPetGetClose = rootView.findViewById(id);
      if (ivPetGetClose == null) {
        break missingId;
      }

      id = R.id.iv_pet_get_cover;
      ImageView ivPetGetCover = rootView.findViewById(id);
      if (ivPetGetCover == null) {
        break missingId;
      }

      id = R.id.tv_pet_get_name;
      TextView tvPetGetName = rootView.findViewById(id);
      if (tvPetGetName == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = rootView.findViewById(id);
      if (viewCenter == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after every child is found, so a root of another class throws
      // ClassCastException rather than the missing-view error.
      return new DialogPetGet2Binding((RelativeLayout) rootView, btnGoPetDetail, btnNext, ivBg,
          ivPetGetClose, ivPetGetCover, tvPetGetName, viewCenter);
    }
    // Example: if R.id.btn_next is absent, the first lookup succeeds and this one fails, so the
    // message carries btn_next's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
