/*
 * Binds the item_sign_day layout, a RelativeLayout cell with a day icon, a sign tag, a day title,
 * a reward label and a background content view. inflate creates the cell and passes its root to
 * bind. bind looks up the children by ID in order and throws a NullPointerException naming the
 * first one missing. vBg is not looked up: it is the root itself, so vBg and rootView are one
 * object.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ItemSignDayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDayIcon;

  @NonNull
  public final ImageView ivSignTag;

  @NonNull
  public final TextView tvDayTitle;

  @NonNull
  public final TextView tvSignReward;

  @NonNull
  public final RelativeLayout vBg;

  @NonNull
  public final View vBgContent;

  public ItemSignDayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDayIcon,
      @NonNull ImageView ivSignTag, @NonNull TextView tvDayTitle, @NonNull TextView tvSignReward,
      @NonNull RelativeLayout vBg, @NonNull View vBgContent) {
    this.rootView = rootView;
    this.ivDayIcon = ivDayIcon;
    this.ivSignTag = ivSignTag;
    this.tvDayTitle = tvDayTitle;
    this.tvSignReward = tvSignReward;
    this.vBg = vBg;
    this.vBgContent = vBgContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sign_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_day_icon;
      ImageView ivDayIcon = rootView.findViewById(id);
      if (ivDayIcon == null) {
        break missingId;
      }

      id = R.id.iv_sign_tag;
      ImageView ivSignTag = rootView.findViewById(id);
      if (ivSignTag == null) {
        break missingId;
      }

      id = R.id.tv_day_title;
      TextView tvDayTitle = rootView.findViewById(id);
      if (tvDayTitle == null) {
        break missingId;
      }

      id = R.id.tv_sign_reward;
      TextView tvSignReward = rootView.findViewById(id);
      if (tvSignReward == null) {
        break missingId;
      }

      // vBg is taken from the root rather than searched for, so this step cannot fail a lookup and
      // leaves id unchanged. A wrong root type would surface here as ClassCastException.
      RelativeLayout vBg = (RelativeLayout) rootView;

      // v_bg_content is typed as plain View, so any view class with this ID satisfies it. It is
      // the last lookup, and a miss is reported with this ID.
      id = R.id.v_bg_content;
      View vBgContent = rootView.findViewById(id);
      if (vBgContent == null) {
        break missingId;
      }

      return new ItemSignDayBinding((RelativeLayout) rootView, ivDayIcon, ivSignTag, tvDayTitle,
          tvSignReward, vBg, vBgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
