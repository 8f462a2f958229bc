/*
 * Binds the topic list item layout, made of a RelativeLayout root, a rounded cover image, a
 * sup-title and a title TextView, and the LinearLayout that holds the text. Inflation and binding
 * are separate steps joined by inflate, which always finishes in bind. bind resolves the four
 * children in a fixed order. It returns a complete holder or throws for the first child it cannot
 * find.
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

public final class ItemTopicListBinding implements ViewBinding {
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

  public ItemTopicListBinding(@NonNull RelativeLayout rootView,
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
  public static ItemTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives no parent, so the view is neither sized by a container's layout params
    // nor attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; a true value is honoured by the addView
    // call below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      // The order of the four lookups sets which id gets reported: if topic_cover and topic_title
      // were both missing, the error would name topic_cover.
      id = R.id.topic_cover;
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
      // The LinearLayout type comes from the assignment target, so a view with this id of another
      // class throws ClassCastException.
      LinearLayout topicTextContentBox = rootView.findViewById(id);
      if (topicTextContentBox == null) {
        break missingId;
      }

      id = R.id.topic_title;
      TextView topicTitle = rootView.findViewById(id);
      if (topicTitle == null) {
        break missingId;
      }

      // The given root must be a RelativeLayout for this cast to succeed.
      return new ItemTopicListBinding((RelativeLayout) rootView, topicCover, topicSupTitle,
          topicTextContentBox, topicTitle);
    }
    // Only a null lookup falls through to here, with id naming that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
