/*
 * Keeps typed references to the close image, content container, role text and top guideline of the
 * share-role dialog layout. inflate creates the tree from R.layout.dialog_share_role and passes it
 * to bind. bind resolves the four children by ID and builds the instance, or throws a
 * NullPointerException naming the first missing ID. bind can also be called directly on a root
 * inflated elsewhere, as long as that root is a RelativeLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class DialogShareRoleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView role;

  /**
   * A ConstraintLayout Guideline, which is a positioning aid for sibling views inside content and
   * is not drawn itself.
   */
  @NonNull
  public final Guideline topGuideLine;

  public DialogShareRoleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull ConstraintLayout content, @NonNull TextView role, @NonNull Guideline topGuideLine) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.role = role;
    this.topGuideLine = topGuideLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still applies the parent's layout parameters; addView
    // then attaches the view only on request.
    View root = inflater.inflate(R.layout.dialog_share_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareRoleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.close;
      // findViewById searches rootView and all of its descendants. The assignment inserts a cast,
      // so a view that has this ID but is not an ImageView throws ClassCastException instead of
      // breaking out.
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.role;
      TextView role = rootView.findViewById(id);
      if (role == null) {
        break missingId;
      }

      id = R.id.top_guide_line;
      Guideline topGuideLine = rootView.findViewById(id);
      if (topGuideLine == null) {
        break missingId;
      }

      // Example: if close, content and role are found but top_guide_line is not, control breaks
      // out with id equal to R.id.top_guide_line and never reaches this line.
      return new DialogShareRoleBinding((RelativeLayout) rootView, close, content, role,
          topGuideLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
