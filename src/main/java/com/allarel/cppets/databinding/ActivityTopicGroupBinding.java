/*
 * Binds the topic group layout, whose RelativeLayout root holds an included title bar, a refresh
 * layout and a recycler list. The included header is bound by passing the view found under
 * layout_head to IncludeTitlebarBlackBinding.bind, so the nested binding handles that header's own
 * views. The parent field is the root itself, not a separate child lookup.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityTopicGroupBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final IncludeTitlebarBlackBinding layoutHead;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView topicList;

  public ActivityTopicGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeTitlebarBlackBinding layoutHead, @NonNull RelativeLayout parent,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView topicList) {
    this.rootView = rootView;
    this.layoutHead = layoutHead;
    this.parent = parent;
    this.refreshLayout = refreshLayout;
    this.topicList = topicList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached only on request, so a caller that passes true
    // must also pass a parent.
    View root = inflater.inflate(R.layout.activity_topic_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.layout_head;
      // The include is fetched as a plain View because only its id is used here. Its typed
      // children come from the nested binding built on the next line.
      View layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }
      // The nested bind runs before refresh_layout is checked, so it happens even when a later
      // view turns out to be missing.
      IncludeTitlebarBlackBinding binding_layoutHead = IncludeTitlebarBlackBinding.bind(layoutHead);

      // There is no lookup or null check here, because parent is just the root cast to
      // RelativeLayout. It always refers to the same object as rootView and can never trigger the
      // missing-view path.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.topic_list;
      RecyclerView topicList = rootView.findViewById(id);
      if (topicList == null) {
        break missingId;
      }

      return new ActivityTopicGroupBinding((RelativeLayout) rootView, binding_layoutHead, parent,
          refreshLayout, topicList);
    }
    // At this point id holds layout_head, refresh_layout or topic_list, whichever check failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
