/*
 * Binds the include_follow_count layout: a count text, a title text and a selection image under a
 * LinearLayout root. inflate builds the layout and passes its root to bind, which resolves the
 * three children by id and returns a binding only when all three exist.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

/**
 * 关注用户--关注/粉丝 按钮
 */
public final class IncludeFollowCountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * 关注，粉丝数量
   */
  @NonNull
  public final TextView followCount;

  @NonNull
  public final ImageView followPageSelected;

  /**
   * 关注，粉丝
   */
  @NonNull
  public final TextView followTitle;

  public IncludeFollowCountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView followCount, @NonNull ImageView followPageSelected,
      @NonNull TextView followTitle) {
    this.rootView = rootView;
    this.followCount = followCount;
    this.followPageSelected = followPageSelected;
    this.followTitle = followTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFollowCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFollowCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the root is added afterwards when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.include_follow_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFollowCountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checked in the order follow_count, follow_page_selected, follow_title; the first one not
    // found leaves its id in id and skips to the throw.
    missingId: {
      id = R.id.follow_count;
      TextView followCount = rootView.findViewById(id);
      if (followCount == null) {
        break missingId;
      }

      id = R.id.follow_page_selected;
      ImageView followPageSelected = rootView.findViewById(id);
      if (followPageSelected == null) {
        break missingId;
      }

      id = R.id.follow_title;
      TextView followTitle = rootView.findViewById(id);
      if (followTitle == null) {
        break missingId;
      }

      return new IncludeFollowCountBinding((LinearLayout) rootView, followCount,
          followPageSelected, followTitle);
    }
    // getResourceName turns the id into its package:type/entry form, so the message names the
    // missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
