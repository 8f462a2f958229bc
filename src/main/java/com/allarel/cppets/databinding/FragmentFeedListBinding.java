/*
 * Collects typed references to the views of the fragment_feed_list layout: a feed RecyclerView,
 * two refresh containers, an empty-state image and a frame for hot-group content. inflate creates
 * the tree and passes its root to bind, or a caller passes an existing root to bind directly. bind
 * looks up six children in a fixed order, throws on the first absent one, and otherwise builds the
 * binding around a LinearLayout root.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.VpSwipeRefreshLayout;
import com.allarel.cppets.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentFeedListBinding implements ViewBinding {
  /**
   * Unlike the other feed layouts, this root must be a LinearLayout for the cast in bind to
   * succeed.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Under the ID empty_layout this layout must hold an ImageView; the same ID name is bound as a
   * RelativeLayout in fragment_chat_list, so types are checked per layout.
   */
  @NonNull
  public final ImageView emptyLayout;

  @NonNull
  public final RecyclerView feedListLayout;

  @NonNull
  public final FrameLayout hotGroupContainer;

  @NonNull
  public final SmartRefreshLayout loadMoreLayout;

  /**
   * The ID name refresh_layout is shared with other layouts, but here it must be the app's
   * VpSwipeRefreshLayout, not SmartRefreshLayout, or the assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final VpSwipeRefreshLayout refreshLayout;

  /**
   * Stores references only; bind is the path that makes sure none of them is null.
   */
  public FragmentFeedListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView emptyLayout,
      @NonNull RecyclerView feedListLayout, @NonNull FrameLayout hotGroupContainer,
      @NonNull SmartRefreshLayout loadMoreLayout, @NonNull VpSwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.feedListLayout = feedListLayout;
    this.hotGroupContainer = hotGroupContainer;
    this.loadMoreLayout = loadMoreLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below when attachToParent is true,
    // and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_feed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedListBinding bind(@NonNull View rootView) {
    // The first missing child ends the lookup and is reported by its resource name.
    int id;
    // On a break, id still holds the failed lookup; for example, a missing hot_group_container
    // leaves id at R.id.hot_group_container, after the first three lookups succeeded.
    missingId: {
      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      ImageView emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.feed_list_layout;
      RecyclerView feedListLayout = rootView.findViewById(id);
      if (feedListLayout == null) {
        break missingId;
      }

      id = R.id.hot_group_container;
      FrameLayout hotGroupContainer = rootView.findViewById(id);
      if (hotGroupContainer == null) {
        break missingId;
      }

      id = R.id.load_more_layout;
      SmartRefreshLayout loadMoreLayout = rootView.findViewById(id);
      if (loadMoreLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      VpSwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when all six children exist; the root must be a LinearLayout or this cast
      // throws a ClassCastException.
      return new FragmentFeedListBinding((LinearLayout) rootView, contentLayout, emptyLayout,
          feedListLayout, hotGroupContainer, loadMoreLayout, refreshLayout);
    }
    // The numeric ID becomes its package:type/entry name so the error identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
