/*
 * Gives typed access to the three child views of the dialog_pet_share layout. inflate builds the
 * layout detached, optionally attaches it, and passes the root to bind. bind returns an instance
 * only when all three IDs resolve; otherwise it throws a NullPointerException naming the first one
 * missing.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class DialogPetShareBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutShareQq;

  @NonNull
  public final LinearLayout layoutShareWx;

  @NonNull
  public final TextView tvShareTitle;

  public DialogPetShareBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutShareQq, @NonNull LinearLayout layoutShareWx,
      @NonNull TextView tvShareTitle) {
    this.rootView = rootView;
    this.layoutShareQq = layoutShareQq;
    this.layoutShareWx = layoutShareWx;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPetShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPetShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent; parent only supplies LayoutParams at this
    // point.
    View root = inflater.inflate(R.layout.dialog_pet_share, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPetShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup exits this block with id naming the missing view for the error below.
    missingId: {
      id = R.id.layout_share_qq;
      LinearLayout layoutShareQq = rootView.findViewById(id);
      if (layoutShareQq == null) {
        break missingId;
      }

      id = R.id.layout_share_wx;
      LinearLayout layoutShareWx = rootView.findViewById(id);
      if (layoutShareWx == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      TextView tvShareTitle = rootView.findViewById(id);
      if (tvShareTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after the three lookups, so a root of another class fails
      // only at this point.
      return new DialogPetShareBinding((RelativeLayout) rootView, layoutShareQq, layoutShareWx,
          tvShareTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
