/*
 * Gives typed access to the views of the activity_message layout. The inflate overloads build the
 * tree and hand its root to bind. bind checks four required IDs in order, wraps the layout_head
 * view in a nested IncludeTitlebarBlackBinding, and returns one instance whose fields are final.
 * bind throws on the first ID it cannot find, so each view it looked up is non-null in a returned
 * binding.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyLayout;

  /**
   * A nested binding over the layout_head view, not the view itself; the header's views are
   * reached through it.
   */
  @NonNull
  public final IncludeTitlebarBlackBinding layoutHead;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView messageList;

  public ActivityMessageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView emptyLayout,
      @NonNull IncludeTitlebarBlackBinding layoutHead, @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull RecyclerView messageList) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.layoutHead = layoutHead;
    this.layoutRefresh = layoutRefresh;
    this.messageList = messageList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call, so bind receives the layout's own root, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_layout;
      ImageView emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.layout_head;
      View layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }
      // Built before the later lookups run, so it is created even if a later ID turns out to be
      // missing.
      IncludeTitlebarBlackBinding binding_layoutHead = IncludeTitlebarBlackBinding.bind(layoutHead);

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.message_list;
      RecyclerView messageList = rootView.findViewById(id);
      if (messageList == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new ActivityMessageBinding((RelativeLayout) rootView, emptyLayout, binding_layoutHead,
          layoutRefresh, messageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
