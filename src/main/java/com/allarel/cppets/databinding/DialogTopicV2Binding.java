/*
 * Gives typed access to the thirteen named child views of an inflated dialog_topic_v2 layout and
 * to its root, so callers skip their own lookups. The inflate overloads build the tree and pass it
 * to bind, which looks up each id in a fixed order and throws with the first missing id's resource
 * name. The create_topic view is wrapped in its own ItemTopic2Binding rather than kept as a plain
 * view. All fields are final and set once, which ties each binding to the tree it was made from.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

/**
 * A view binding class for the layout file {@code dialog_topic_v2.xml}.
 */
public final class DialogTopicV2Binding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to LinearLayout; getRoot returns it as the view to
   * display.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final TextView close;

  /**
   * A binding, not a view: it is built from the create_topic view, so that sub-tree's children are
   * reached through its own fields.
   */
  @NonNull
  public final ItemTopic2Binding createTopic;

  @NonNull
  public final LinearLayout createTopicBox;

  @NonNull
  public final ImageView historyDelete;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final RelativeLayout historyTitleBox;

  @NonNull
  public final RecyclerView historyTopics;

  @NonNull
  public final RecyclerView recommendTopics;

  @NonNull
  public final EditText search;

  @NonNull
  public final TextView selectedTitle;

  @NonNull
  public final RecyclerView selectedTopics;

  @NonNull
  public final TextView title;

  /**
   * Only stores its arguments; bind calls it only after every lookup returned a non-null view,
   * which is what backs the NonNull marks.
   */
  public DialogTopicV2Binding(@NonNull LinearLayout rootView, @NonNull TextView add,
      @NonNull TextView close, @NonNull ItemTopic2Binding createTopic,
      @NonNull LinearLayout createTopicBox, @NonNull ImageView historyDelete,
      @NonNull TextView historyTitle, @NonNull RelativeLayout historyTitleBox,
      @NonNull RecyclerView historyTopics, @NonNull RecyclerView recommendTopics,
      @NonNull EditText search, @NonNull TextView selectedTitle,
      @NonNull RecyclerView selectedTopics, @NonNull TextView title) {
    this.rootView = rootView;
    this.add = add;
    this.close = close;
    this.createTopic = createTopic;
    this.createTopicBox = createTopicBox;
    this.historyDelete = historyDelete;
    this.historyTitle = historyTitle;
    this.historyTitleBox = historyTitleBox;
    this.historyTopics = historyTopics;
    this.recommendTopics = recommendTopics;
    this.search = search;
    this.selectedTitle = selectedTitle;
    this.selectedTopics = selectedTopics;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the inflated root instead of the parent, while
    // a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_topic_v2, parent, false);
    // Attaching is done by hand, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicV2Binding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.add;
      TextView add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.create_topic;
      View createTopic = rootView.findViewById(id);
      if (createTopic == null) {
        break missingId;
      }
      // Built as soon as its root is found, before the lookups from create_topic_box onward.
      ItemTopic2Binding binding_createTopic = ItemTopic2Binding.bind(createTopic);

      id = R.id.create_topic_box;
      LinearLayout createTopicBox = rootView.findViewById(id);
      if (createTopicBox == null) {
        break missingId;
      }

      id = R.id.history_delete;
      ImageView historyDelete = rootView.findViewById(id);
      if (historyDelete == null) {
        break missingId;
      }

      id = R.id.history_title;
      TextView historyTitle = rootView.findViewById(id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.history_title_box;
      RelativeLayout historyTitleBox = rootView.findViewById(id);
      if (historyTitleBox == null) {
        break missingId;
      }

      id = R.id.history_topics;
      RecyclerView historyTopics = rootView.findViewById(id);
      if (historyTopics == null) {
        break missingId;
      }

      id = R.id.recommend_topics;
      RecyclerView recommendTopics = rootView.findViewById(id);
      if (recommendTopics == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.selected_title;
      TextView selectedTitle = rootView.findViewById(id);
      if (selectedTitle == null) {
        break missingId;
      }

      id = R.id.selected_topics;
      RecyclerView selectedTopics = rootView.findViewById(id);
      if (selectedTopics == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here
      // even with every child present.
      return new DialogTopicV2Binding((LinearLayout) rootView, add, close, binding_createTopic,
          createTopicBox, historyDelete, historyTitle, historyTitleBox, historyTopics,
          recommendTopics, search, selectedTitle, selectedTopics, title);
    }
    // Example: a tree without the close view breaks with id equal to R.id.close, so the message
    // ends with a name of the form package:id/close.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
