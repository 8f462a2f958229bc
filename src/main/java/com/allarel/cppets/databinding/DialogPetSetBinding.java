/*
 * Gives typed access to the views of the dialog_pet_set layout. inflate builds the layout
 * detached, attaches it to the parent on request, and passes the root to bind. bind resolves nine
 * child IDs in order and returns an instance only when all are present; otherwise it throws a
 * NullPointerException naming the first one missing.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class DialogPetSetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final SeekBar seekAlpha;

  @NonNull
  public final SeekBar seekSize;

  @NonNull
  public final TextView tvPetClose;

  @NonNull
  public final TextView tvPetOpenApp;

  @NonNull
  public final TextView tvSetPetHigh;

  @NonNull
  public final TextView tvSetPetLow;

  public DialogPetSetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivConfirm, @NonNull LinearLayout layoutContent,
      @NonNull SeekBar seekAlpha, @NonNull SeekBar seekSize, @NonNull TextView tvPetClose,
      @NonNull TextView tvPetOpenApp, @NonNull TextView tvSetPetHigh,
      @NonNull TextView tvSetPetLow) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.layoutContent = layoutContent;
    this.seekAlpha = seekAlpha;
    this.seekSize = seekSize;
    this.tvPetClose = tvPetClose;
    this.tvPetOpenApp = tvPetOpenApp;
    this.tvSetPetHigh = tvSetPetHigh;
    this.tvSetPetLow = tvSetPetLow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPetSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes yield no LayoutParams and the caller must
    // set them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPetSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_pet_set, parent, false);
    if (attachToParent) {
      // This runs only after inflation and needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPetSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup leaves id on the ID that failed and jumps past the return to the error code.
    missingId: {
      // R.id.iv_close is also looked up by DialogPetPreviewBinding; the search covers only
      // rootView's subtree, so a view with the same ID elsewhere in the window is not picked up.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = rootView.findViewById(id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.seek_alpha;
      SeekBar seekAlpha = rootView.findViewById(id);
      if (seekAlpha == null) {
        break missingId;
      }

      id = R.id.seek_size;
      SeekBar seekSize = rootView.findViewById(id);
      if (seekSize == null) {
        break missingId;
      }

      id = R.id.tv_pet_close;
      TextView tvPetClose = rootView.findViewById(id);
      if (tvPetClose == null) {
        break missingId;
      }

      id = R.id.tv_pet_open_app;
      TextView tvPetOpenApp = rootView.findViewById(id);
      if (tvPetOpenApp == null) {
        break missingId;
      }

      id = R.id.tv_set_pet_high;
      TextView tvSetPetHigh = rootView.findViewById(id);
      if (tvSetPetHigh == null) {
        break missingId;
      }

      id = R.id.tv_set_pet_low;
      TextView tvSetPetLow = rootView.findViewById(id);
      if (tvSetPetLow == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all children are found, so a root of another
      // class throws ClassCastException here.
      return new DialogPetSetBinding((LinearLayout) rootView, ivClose, ivConfirm, layoutContent,
          seekAlpha, seekSize, tvPetClose, tvPetOpenApp, tvSetPetHigh, tvSetPetLow);
    }
    // The numeric ID becomes a package:type/entry name for the message; if tv_pet_close is the
    // first absent ID, that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
