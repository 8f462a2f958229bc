/*
 * Wraps the topic release item layout: a RelativeLayout root containing one TextView. The inflate
 * overloads create the view tree and pass it to bind. bind looks up the TextView and returns a
 * holder with both references set. If the TextView is not there, bind throws with the resource
 * name of the missing id, so a broken layout fails as soon as the item is bound.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ItemTopicReleaseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvItemTopic;

  public ItemTopicReleaseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvItemTopic) {
    this.rootView = rootView;
    this.tvItemTopic = tvItemTopic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the parent null, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; when attachToParent is true, addView does it below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_topic_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicReleaseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.tv_item_topic;
      TextView tvItemTopic = rootView.findViewById(id);
      if (tvItemTopic == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, or ClassCastException is thrown.
      return new ItemTopicReleaseBinding((RelativeLayout) rootView, tvItemTopic);
    }
    // Reached only when the lookup returned null, so id is tv_item_topic and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
