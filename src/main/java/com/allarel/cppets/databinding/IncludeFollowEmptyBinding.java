/*
 * Binds the include_follow_empty layout, which holds two LinearLayout sections, noFollow and
 * noFollower, and two text views under a LinearLayout root. inflate creates the view tree and
 * passes it to bind, which resolves all four children by id and throws a NullPointerException
 * naming the first one it cannot find.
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

/**
 * 关注--无关注/粉丝文字
 */
public final class IncludeFollowEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Resolved from id go_publish_1, while its sibling uses go_publish2 with no underscore before
   * the digit; the layout ids must match these exact names.
   */
  @NonNull
  public final TextView goPublish1;

  @NonNull
  public final TextView goPublish2;

  @NonNull
  public final LinearLayout noFollow;

  @NonNull
  public final LinearLayout noFollower;

  public IncludeFollowEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView goPublish1,
      @NonNull TextView goPublish2, @NonNull LinearLayout noFollow,
      @NonNull LinearLayout noFollower) {
    this.rootView = rootView;
    this.goPublish1 = goPublish1;
    this.goPublish2 = goPublish2;
    this.noFollow = noFollow;
    this.noFollower = noFollower;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFollowEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFollowEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; adding to it happens next and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_follow_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFollowEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id still set to that lookup's id, so a layout lacking
    // no_follow reports no_follow even if no_follower is also absent.
    missingId: {
      id = R.id.go_publish_1;
      TextView goPublish1 = rootView.findViewById(id);
      if (goPublish1 == null) {
        break missingId;
      }

      id = R.id.go_publish2;
      TextView goPublish2 = rootView.findViewById(id);
      if (goPublish2 == null) {
        break missingId;
      }

      id = R.id.no_follow;
      LinearLayout noFollow = rootView.findViewById(id);
      if (noFollow == null) {
        break missingId;
      }

      id = R.id.no_follower;
      LinearLayout noFollower = rootView.findViewById(id);
      if (noFollower == null) {
        break missingId;
      }

      return new IncludeFollowEmptyBinding((LinearLayout) rootView, goPublish1, goPublish2,
          noFollow, noFollower);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
