/*
 * Gives typed access to the views of the activity_issue_detaul layout: a LinearLayout root, an
 * included title bar and two TextViews. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each child by ID and wraps the title bar in an
 * IncludeTitlebarBlackBinding. It returns the filled instance, or throws naming the first ID it
 * could not find.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ActivityIssueDetaulBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IncludeTitlebarBlackBinding layoutHead;

  @NonNull
  public final TextView tvDetailContent;

  @NonNull
  public final TextView tvDetailTitle;

  public ActivityIssueDetaulBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitlebarBlackBinding layoutHead, @NonNull TextView tvDetailContent,
      @NonNull TextView tvDetailTitle) {
    this.rootView = rootView;
    this.layoutHead = layoutHead;
    this.tvDetailContent = tvDetailContent;
    this.tvDetailTitle = tvDetailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIssueDetaulBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent, so the caller must attach getRoot() somewhere before it can
    // be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIssueDetaulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so parent only supplies layout parameters. Attaching happens by
    // hand below, which makes a non-null parent a precondition when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_issue_detaul, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIssueDetaulBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup records its ID and breaks out of this labelled block, so only the first
    // missing view is reported and later IDs are never searched.
    missingId: {
      View layoutHead = rootView.findViewById(R.id.layout_head);
      if (layoutHead == null) {
        id = R.id.layout_head;
        break missingId;
      }
      IncludeTitlebarBlackBinding binding_layoutHead = IncludeTitlebarBlackBinding.bind(layoutHead);
      TextView tvDetailContent = (TextView) rootView.findViewById(R.id.tv_detail_content);
      if (tvDetailContent == null) {
        id = R.id.tv_detail_content;
        break missingId;
      }
      TextView tvDetailTitle = (TextView) rootView.findViewById(R.id.tv_detail_title);
      if (tvDetailTitle == null) {
        id = R.id.tv_detail_title;
        break missingId;
      }
      return new ActivityIssueDetaulBinding((LinearLayout) rootView, binding_layoutHead,
          tvDetailContent, tvDetailTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
