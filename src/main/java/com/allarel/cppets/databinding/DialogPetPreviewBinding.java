/*
 * Gives typed access to the views of the dialog_pet_preview layout. inflate builds the layout
 * detached, attaches it only when asked, and passes the root to bind. bind looks up nine child IDs
 * in a fixed order and constructs the instance only when every one resolves; the first missing ID
 * ends the call with a NullPointerException naming it.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class DialogPetPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivPetPreview;

  /**
   * A LinearLayout found under the root by its own ID, separate from rootView even though both
   * share the same type.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutPreview;

  @NonNull
  public final SeekBar seekAlpha;

  @NonNull
  public final SeekBar seekSize;

  @NonNull
  public final TextView tvSetPetHigh;

  @NonNull
  public final TextView tvSetPetLow;

  public DialogPetPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivConfirm, @NonNull ImageView ivPetPreview,
      @NonNull LinearLayout layoutContent, @NonNull RelativeLayout layoutPreview,
      @NonNull SeekBar seekAlpha, @NonNull SeekBar seekSize, @NonNull TextView tvSetPetHigh,
      @NonNull TextView tvSetPetLow) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.ivPetPreview = ivPetPreview;
    this.layoutContent = layoutContent;
    this.layoutPreview = layoutPreview;
    this.seekAlpha = seekAlpha;
    this.seekSize = seekSize;
    this.tvSetPetHigh = tvSetPetHigh;
    this.tvSetPetLow = tvSetPetLow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root's layout_ attributes produce no LayoutParams, so the caller supplies
   * them when adding the view.
   */
  @NonNull
  public static DialogPetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root rather than the parent, which
    // bind requires.
    View root = inflater.inflate(R.layout.dialog_pet_preview, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true, because addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPetPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that returns null breaks out of this block, leaving id on the failing ID for the
    // message built below it.
    missingId: {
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

      id = R.id.iv_pet_preview;
      ImageView ivPetPreview = rootView.findViewById(id);
      if (ivPetPreview == null) {
        break missingId;
      }

      id = R.id.layout_content;
      // The result is cast to LinearLayout, so a view with this ID of another class throws
      // ClassCastException instead of the missing-view error.
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      RelativeLayout layoutPreview = rootView.findViewById(id);
      if (layoutPreview == null) {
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

      // rootView is cast last, so a root that is not a LinearLayout fails here even when all nine
      // children exist.
      return new DialogPetPreviewBinding((LinearLayout) rootView, ivClose, ivConfirm, ivPetPreview,
          layoutContent, layoutPreview, seekAlpha, seekSize, tvSetPetHigh, tvSetPetLow);
    }
    // Only the first absent ID in lookup order is named; for example, if both seek_alpha and
    // seek_size are missing, only seek_alpha appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
