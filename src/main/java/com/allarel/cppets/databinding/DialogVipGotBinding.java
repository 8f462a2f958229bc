/*
 * Gives typed access to the two ImageViews of the dialog_vip_got layout, close and show_to_other,
 * and to its LinearLayout root. Inflating hands the tree to bind. bind looks up both in that order
 * and throws naming the first missing one; otherwise it fills the final fields.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

/**
 * A view binding class for the layout file {@code dialog_vip_got.xml}.
 */
public final class DialogVipGotBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as ImageView, so a view of another type under the close id fails in bind.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView showToOther;

  public DialogVipGotBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull ImageView showToOther) {
    this.rootView = rootView;
    this.close = close;
    this.showToOther = showToOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipGotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipGotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the new root comes back; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_vip_got, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipGotBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id left at that view's id.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.show_to_other;
      ImageView showToOther = rootView.findViewById(id);
      if (showToOther == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new DialogVipGotBinding((LinearLayout) rootView, close, showToOther);
    }
    // Example: if close is found but show_to_other is not, the message carries the resource name
    // of R.id.show_to_other.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
