/*
 * Binds the include_hot_group layout, whose RelativeLayout root holds a horizontal scroll view, a
 * LinearLayout of topic group entries and a title text. inflate creates the tree and passes the
 * root to bind. The binding exposes the root twice, as rootView and as hotGroupContainer, because
 * the container is the root itself rather than a child found by id.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

/**
 * 热门话题入口视图
 */
public final class IncludeHotGroupBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * 热门话题布局
   */
  @NonNull
  public final RelativeLayout hotGroupContainer;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * 话题组入口集合
   */
  @NonNull
  public final LinearLayout topicGroupEntryContainer;

  /**
   * 热门话题标题
   */
  @NonNull
  public final TextView topicGroupTitle;

  public IncludeHotGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout hotGroupContainer, @NonNull HorizontalScrollView scrollView,
      @NonNull LinearLayout topicGroupEntryContainer, @NonNull TextView topicGroupTitle) {
    this.rootView = rootView;
    this.hotGroupContainer = hotGroupContainer;
    this.scrollView = scrollView;
    this.topicGroupEntryContainer = topicGroupEntryContainer;
    this.topicGroupTitle = topicGroupTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHotGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHotGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView follows when attachToParent is true, so a
    // null parent is allowed only with false.
    View root = inflater.inflate(R.layout.include_hot_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHotGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    RelativeLayout hotGroupContainer = (RelativeLayout) rootView;

    // hotGroupContainer, taken just above from the root itself, is not looked up and so can never
    // be the reported missing view; that earlier cast throws ClassCastException first if the root
    // is not a RelativeLayout. Only the three ids below are checked, in order.
    int id;
    missingId: {
      id = R.id.scroll_view;
      HorizontalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topic_group_entry_container;
      LinearLayout topicGroupEntryContainer = rootView.findViewById(id);
      if (topicGroupEntryContainer == null) {
        break missingId;
      }

      id = R.id.topic_group_title;
      TextView topicGroupTitle = rootView.findViewById(id);
      if (topicGroupTitle == null) {
        break missingId;
      }

      // The root argument and hotGroupContainer are the same object, so changes made through
      // either field act on one view.
      return new IncludeHotGroupBinding((RelativeLayout) rootView, hotGroupContainer, scrollView,
          topicGroupEntryContainer, topicGroupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
