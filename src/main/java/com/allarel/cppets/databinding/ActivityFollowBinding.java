/*
 * Wraps the follow screen layout, whose root is a SmartRefreshLayout. It exposes the back button,
 * header containers, two follow-count blocks, a radius view, the title, the list container and a
 * ViewPager as typed fields. inflate creates the tree detached and optionally adds it to a parent,
 * then bind resolves every required child by id in a fixed order. Any missing child throws before
 * an instance exists, so a returned binding has all fields set.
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
import androidx.viewpager.widget.ViewPager;

import com.allarel.cppets.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityFollowBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout followListContainer;

  @NonNull
  public final View gap;

  @NonNull
  public final RelativeLayout headerContent;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * myFollow and myFollower wrap the same included binding type. They differ only in the include
   * id used to find them, my_follow or my_follower.
   */
  @NonNull
  public final IncludeFollowCountBinding myFollow;

  @NonNull
  public final IncludeFollowCountBinding myFollower;

  @NonNull
  public final View radiusView;

  /**
   * Refers to the same view object as rootView, because bind fills it from the cast root rather
   * than from a child lookup.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewpager;

  public ActivityFollowBinding(@NonNull SmartRefreshLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout followListContainer, @NonNull View gap,
      @NonNull RelativeLayout headerContent, @NonNull RelativeLayout headerLayout,
      @NonNull IncludeFollowCountBinding myFollow, @NonNull IncludeFollowCountBinding myFollower,
      @NonNull View radiusView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvTitle, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.back = back;
    this.followListContainer = followListContainer;
    this.gap = gap;
    this.headerContent = headerContent;
    this.headerLayout = headerLayout;
    this.myFollow = myFollow;
    this.myFollower = myFollower;
    this.radiusView = radiusView;
    this.refreshLayout = refreshLayout;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is created without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return the layout root itself, which bind requires. The
    // parent, when given, only supplies layout params at this point.
    View root = inflater.inflate(R.layout.activity_follow, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is overwritten before each lookup, so at a break it holds the failing one. For example,
    // if back through header_layout exist but my_follow does not, the message names my_follow.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.follow_list_container;
      RelativeLayout followListContainer = rootView.findViewById(id);
      if (followListContainer == null) {
        break missingId;
      }

      id = R.id.gap;
      View gap = rootView.findViewById(id);
      if (gap == null) {
        break missingId;
      }

      id = R.id.header_content;
      RelativeLayout headerContent = rootView.findViewById(id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.my_follow;
      View myFollow = rootView.findViewById(id);
      if (myFollow == null) {
        break missingId;
      }
      // The follow-count include is wrapped right after its null check, before my_follower and the
      // later views are looked up.
      IncludeFollowCountBinding binditMyFollow = IncludeFollowCountBinding.bind(myFollow);

      id = R.id.my_follower;
      View myFollower = rootView.findViewById(id);
      if (myFollower == null) {
        break missingId;
      }
      IncludeFollowCountBinding binditMyFollower = IncludeFollowCountBinding.bind(myFollower);

      id = R.id.radius_view;
      View radiusView = rootView.findViewById(id);
      if (radiusView == null) {
        break missingId;
      }

      // There is no lookup or null check here. The root is cast directly, so a root that is not a
      // SmartRefreshLayout throws ClassCastException before tv_title and viewpager are checked.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityFollowBinding((SmartRefreshLayout) rootView, back, followListContainer,
          gap, headerContent, headerLayout, binditMyFollow, binditMyFollower, radiusView,
          refreshLayout, tvTitle, viewpager);
    }
    // Resolves the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
