/*
 * Binds the second topic item layout, whose FrameLayout root holds a CheckBox called topic. The
 * inflate overloads create the views and delegate to bind. bind confirms that the CheckBox exists
 * before it builds the holder. If the CheckBox is missing, bind throws a NullPointerException that
 * names its resource id, so a mismatch between layout and holder shows up as soon as the item is
 * bound.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ItemTopic2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CheckBox topic;

  public ItemTopic2Binding(@NonNull FrameLayout rootView, @NonNull CheckBox topic) {
    this.rootView = rootView;
    this.topic = topic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopic2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopic2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never asked to attach; a true attachToParent reaches the addView below and so
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_topic2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopic2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.topic;
      CheckBox topic = rootView.findViewById(id);
      if (topic == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; any other type throws ClassCastException.
      return new ItemTopic2Binding((FrameLayout) rootView, topic);
    }
    // Only a null lookup gets here, so id is the topic id and the message reports its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
