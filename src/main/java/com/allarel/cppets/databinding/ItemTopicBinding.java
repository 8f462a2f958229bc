/*
 * Holds the topic item layout: a RelativeLayout root with a rounded cover image, two TextViews and
 * the LinearLayout that groups the text. inflate builds the tree and then calls bind. bind fetches
 * the four children by id, one after another. Any missing child stops the sequence and leads to an
 * exception naming that child. A returned instance therefore always has every field set.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemTopicBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView topicCover;

  @NonNull
  public final TextView topicSupTitle;

  @NonNull
  public final LinearLayout topicTextContentBox;

  @NonNull
  public final TextView topicTitle;

  public ItemTopicBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView topicCover, @NonNull TextView topicSupTitle,
      @NonNull LinearLayout topicTextContentBox, @NonNull TextView topicTitle) {
    this.rootView = rootView;
    this.topicCover = topicCover;
    this.topicSupTitle = topicSupTitle;
    this.topicTextContentBox = topicTextContentBox;
    this.topicTitle = topicTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment for the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does that below when asked, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      // The lookups go cover, sup title, content box, title, so with several ids missing the
      // message names the earliest one in this order.
      id = R.id.topic_cover;
      // RoundedImageView comes from a third-party library; a view with this id of a different
      // class would fail the implicit cast here.
      RoundedImageView topicCover = rootView.findViewById(id);
      if (topicCover == null) {
        break missingId;
      }

      id = R.id.topic_sup_title;
      TextView topicSupTitle = rootView.findViewById(id);
      if (topicSupTitle == null) {
        break missingId;
      }

      id = R.id.topic_text_content_box;
      LinearLayout topicTextContentBox = rootView.findViewById(id);
      if (topicTextContentBox == null) {
        break missingId;
      }

      id = R.id.topic_title;
      TextView topicTitle = rootView.findViewById(id);
      if (topicTitle == null) {
        break missingId;
      }

      // The root has to be a RelativeLayout for this cast to succeed.
      return new ItemTopicBinding((RelativeLayout) rootView, topicCover, topicSupTitle,
          topicTextContentBox, topicTitle);
    }
    // id was last set by the lookup that came back null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
