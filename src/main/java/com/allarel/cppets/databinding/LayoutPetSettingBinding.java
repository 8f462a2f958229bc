/*
 * Binds the pet settings panel layout to typed fields: a close icon, a confirm icon, a content
 * container, two seek bars and six text options. Each inflate variant ends in bind, which looks up
 * the eleven children by id in a fixed order. It builds the holder only if every child is present;
 * the first absent id is turned into its resource name and thrown. The holder keeps no state
 * beyond these final references.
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

public final class LayoutPetSettingBinding implements ViewBinding {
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
  public final TextView tvSetPetAdsorb;

  @NonNull
  public final TextView tvSetPetFixed;

  @NonNull
  public final TextView tvSetPetHigh;

  @NonNull
  public final TextView tvSetPetLow;

  /**
   * Only assigns what it is given and checks nothing, so instances normally come from bind, where
   * every view has already been found.
   */
  public LayoutPetSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivConfirm, @NonNull LinearLayout layoutContent,
      @NonNull SeekBar seekAlpha, @NonNull SeekBar seekSize, @NonNull TextView tvPetClose,
      @NonNull TextView tvPetOpenApp, @NonNull TextView tvSetPetAdsorb,
      @NonNull TextView tvSetPetFixed, @NonNull TextView tvSetPetHigh,
      @NonNull TextView tvSetPetLow) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.layoutContent = layoutContent;
    this.seekAlpha = seekAlpha;
    this.seekSize = seekSize;
    this.tvPetClose = tvPetClose;
    this.tvPetOpenApp = tvPetOpenApp;
    this.tvSetPetAdsorb = tvSetPetAdsorb;
    this.tvSetPetFixed = tvSetPetFixed;
    this.tvSetPetHigh = tvSetPetHigh;
    this.tvSetPetLow = tvSetPetLow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns this layout's root rather than the
    // parent. When attachment is asked for, addView does it and throws on a null parent.
    View root = inflater.inflate(R.layout.layout_pet_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPetSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, the block is left with its id kept for the error message.
    int id;
    missingId: {
      // findViewById checks the root itself and then its descendants, so any view in the tree
      // carrying iv_close satisfies this step.
      id = R.id.iv_close;
      // The assignment casts the found view to ImageView. A view with this id but another class
      // throws ClassCastException instead of reaching the missing-view error.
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

      id = R.id.tv_set_pet_adsorb;
      TextView tvSetPetAdsorb = rootView.findViewById(id);
      if (tvSetPetAdsorb == null) {
        break missingId;
      }

      id = R.id.tv_set_pet_fixed;
      TextView tvSetPetFixed = rootView.findViewById(id);
      if (tvSetPetFixed == null) {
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

      // The root is cast to LinearLayout only after all eleven lookups pass, so a missing child is
      // reported before a wrong root class.
      return new LayoutPetSettingBinding((LinearLayout) rootView, ivClose, ivConfirm, layoutContent,
          seekAlpha, seekSize, tvPetClose, tvPetOpenApp, tvSetPetAdsorb, tvSetPetFixed, tvSetPetHigh,
          tvSetPetLow);
    }
    // For example, if iv_close and iv_confirm are found but layout_content is not, id still holds
    // R.id.layout_content. The message then ends in its full name in package:id/layout_content
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
