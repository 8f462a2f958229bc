/*
 * Gives typed, non-null references to the ImageView and TextView of the item_composer_topic
 * layout, whose root is a LinearLayout. inflate creates the layout and delegates to bind, which
 * checks that both child views exist before building an instance.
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

public final class ItemComposerTopicBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeleteTopic;

  @NonNull
  public final TextView tvTopic;

  public ItemComposerTopicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeleteTopic, @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.ivDeleteTopic = ivDeleteTopic;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComposerTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left unattached, and its own layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComposerTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_composer_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComposerTopicBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, iv_delete_topic then tv_topic. The first null breaks out with id
    // naming that view, and getResourceName turns it into the package:type/name form used in the
    // exception message.
    missingId: {
      id = R.id.iv_delete_topic;
      ImageView ivDeleteTopic = rootView.findViewById(id);
      if (ivDeleteTopic == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = rootView.findViewById(id);
      if (tvTopic == null) {
        break missingId;
      }

      return new ItemComposerTopicBinding((LinearLayout) rootView, ivDeleteTopic, tvTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
