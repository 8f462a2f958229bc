/*
 * Gives typed access to six named views of the dialog_video_vip layout and to its ConstraintLayout
 * root. Either inflate overload builds the tree and passes it to bind. bind resolves cl_dialog
 * through tv_vip_tip in order and throws naming the first id with no view; otherwise it fills the
 * final fields once.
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

/**
 * A view binding class for the layout file {@code dialog_video_vip.xml}.
 */
public final class DialogVideoVipBinding implements ViewBinding {
  /**
   * Outer ConstraintLayout passed to bind; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by the cl_dialog id, distinct from the root field unless the root
   * itself carries that id.
   */
  @NonNull
  public final ConstraintLayout clDialog;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvBecomeVip;

  @NonNull
  public final TextView tvSeeVideo;

  @NonNull
  public final TextView tvVipTip;

  public DialogVideoVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialog, @NonNull ImageView ivClose, @NonNull ImageView ivIcon,
      @NonNull TextView tvBecomeVip, @NonNull TextView tvSeeVideo, @NonNull TextView tvVipTip) {
    this.rootView = rootView;
    this.clDialog = clDialog;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvBecomeVip = tvBecomeVip;
    this.tvSeeVideo = tvSeeVideo;
    this.tvVipTip = tvVipTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the new root rather than the parent; attaching afterwards needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_video_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoVipBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break leaves id naming the view that came back null.
    missingId: {
      id = R.id.cl_dialog;
      ConstraintLayout clDialog = rootView.findViewById(id);
      if (clDialog == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_become_vip;
      TextView tvBecomeVip = rootView.findViewById(id);
      if (tvBecomeVip == null) {
        break missingId;
      }

      id = R.id.tv_see_video;
      TextView tvSeeVideo = rootView.findViewById(id);
      if (tvSeeVideo == null) {
        break missingId;
      }

      id = R.id.tv_vip_tip;
      TextView tvVipTip = rootView.findViewById(id);
      if (tvVipTip == null) {
        break missingId;
      }

      // Reached only once all six views exist; a root of another type fails the cast.
      return new DialogVideoVipBinding((ConstraintLayout) rootView, clDialog, ivClose, ivIcon,
          tvBecomeVip, tvSeeVideo, tvVipTip);
    }
    // Example: with tv_see_video absent, the first four lookups pass, id is R.id.tv_see_video, and
    // its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
