/*
 * Gives typed access to the named views of the dialog_user_sex layout, including a WheelView from
 * the contrarywind library, and to its RelativeLayout root. Inflating hands the tree to bind. bind
 * looks up layout_confirm, tv_sex_cancle, tv_sex_confirm and wheelview in that order and throws
 * naming the first missing one; otherwise it stores them in final fields.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.allarel.cppets.R;

/**
 * A view binding class for the layout file {@code dialog_user_sex.xml}.
 */
public final class DialogUserSexBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutConfirm;

  @NonNull
  public final TextView tvSexCancle;

  @NonNull
  public final TextView tvSexConfirm;

  /**
   * A wheel picker from the contrarywind library; the view under the wheelview id must be this
   * type or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final WheelView wheelview;

  public DialogUserSexBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutConfirm, @NonNull TextView tvSexCancle,
      @NonNull TextView tvSexConfirm, @NonNull WheelView wheelview) {
    this.rootView = rootView;
    this.layoutConfirm = layoutConfirm;
    this.tvSexCancle = tvSexCancle;
    this.tvSexConfirm = tvSexConfirm;
    this.wheelview = wheelview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the new root is returned; a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_user_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserSexBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id left at that view's id.
    missingId: {
      id = R.id.layout_confirm;
      RelativeLayout layoutConfirm = rootView.findViewById(id);
      if (layoutConfirm == null) {
        break missingId;
      }

      id = R.id.tv_sex_cancle;
      TextView tvSexCancle = rootView.findViewById(id);
      if (tvSexCancle == null) {
        break missingId;
      }

      id = R.id.tv_sex_confirm;
      TextView tvSexConfirm = rootView.findViewById(id);
      if (tvSexConfirm == null) {
        break missingId;
      }

      id = R.id.wheelview;
      WheelView wheelview = rootView.findViewById(id);
      if (wheelview == null) {
        break missingId;
      }

      // Reached only with all four views found; the root must be a RelativeLayout.
      return new DialogUserSexBinding((RelativeLayout) rootView, layoutConfirm, tvSexCancle,
          tvSexConfirm, wheelview);
    }
    // Example: a layout lacking the wheel leaves id at R.id.wheelview after the three earlier
    // lookups pass, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
