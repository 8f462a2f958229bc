/*
 * Exposes the seventeen child views of the topic dialog layout: one EditText, four RecyclerViews,
 * two ImageViews, nine TextViews and the plain view vSearchBg, all under a ConstraintLayout root.
 * inflate builds R.layout.dialog_topic and hands the root to bind. bind looks up every child by ID
 * in field order and returns a populated instance, or stops at the first absent ID and throws a
 * NullPointerException carrying that ID's resource name. The fields are final and set once, so the
 * binding holds no state beyond these references.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class DialogTopicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as EditText, so a view with this ID that is only a TextView fails the cast inside bind.
   */
  @NonNull
  public final EditText etTopicSearch;

  @NonNull
  public final ImageView ivDeleteTopic;

  @NonNull
  public final ImageView ivSearchClose;

  /**
   * rvHistory, rvMore, rvRecommend and rvSelect are stored without adapters; each one shows rows
   * only after the caller attaches an adapter.
   */
  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvMore;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final RecyclerView rvSelect;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAddTopic;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvTopicCreate;

  @NonNull
  public final TextView tvTopicHistory;

  @NonNull
  public final TextView tvTopicMore;

  @NonNull
  public final TextView tvTopicNewCreate;

  @NonNull
  public final TextView tvTopicRecommend;

  @NonNull
  public final TextView tvTopicSelect;

  /**
   * Declared as plain View, so any widget class with this ID is accepted.
   */
  @NonNull
  public final View vSearchBg;

  /**
   * Takes eighteen arguments in a fixed order, and nine of them share the TextView type; swapping
   * two still compiles but binds fields to the wrong views, whereas bind matches each field to its
   * ID.
   */
  public DialogTopicBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etTopicSearch,
      @NonNull ImageView ivDeleteTopic, @NonNull ImageView ivSearchClose,
      @NonNull RecyclerView rvHistory, @NonNull RecyclerView rvMore,
      @NonNull RecyclerView rvRecommend, @NonNull RecyclerView rvSelect, @NonNull TextView tvAdd,
      @NonNull TextView tvAddTopic, @NonNull TextView tvClose, @NonNull TextView tvTopicCreate,
      @NonNull TextView tvTopicHistory, @NonNull TextView tvTopicMore,
      @NonNull TextView tvTopicNewCreate, @NonNull TextView tvTopicRecommend,
      @NonNull TextView tvTopicSelect, @NonNull View vSearchBg) {
    this.rootView = rootView;
    this.etTopicSearch = etTopicSearch;
    this.ivDeleteTopic = ivDeleteTopic;
    this.ivSearchClose = ivSearchClose;
    this.rvHistory = rvHistory;
    this.rvMore = rvMore;
    this.rvRecommend = rvRecommend;
    this.rvSelect = rvSelect;
    this.tvAdd = tvAdd;
    this.tvAddTopic = tvAddTopic;
    this.tvClose = tvClose;
    this.tvTopicCreate = tvTopicCreate;
    this.tvTopicHistory = tvTopicHistory;
    this.tvTopicMore = tvTopicMore;
    this.tvTopicNewCreate = tvTopicNewCreate;
    this.tvTopicRecommend = tvTopicRecommend;
    this.tvTopicSelect = tvTopicSelect;
    this.vSearchBg = vSearchBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, which is what a dialog or parent
    // should host.
    return rootView;
  }

  @NonNull
  public static DialogTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no container layout parameters until it is
    // placed somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; addView below does, and only when attachToParent is true,
    // which also requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      // Lookups follow field order, and that order decides which ID is reported when several views
      // are missing.
      id = R.id.et_topic_search;
      EditText etTopicSearch = rootView.findViewById(id);
      if (etTopicSearch == null) {
        break missingId;
      }

      id = R.id.iv_delete_topic;
      ImageView ivDeleteTopic = rootView.findViewById(id);
      if (ivDeleteTopic == null) {
        break missingId;
      }

      id = R.id.iv_search_close;
      ImageView ivSearchClose = rootView.findViewById(id);
      if (ivSearchClose == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rv_more;
      RecyclerView rvMore = rootView.findViewById(id);
      if (rvMore == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = rootView.findViewById(id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.rv_select;
      RecyclerView rvSelect = rootView.findViewById(id);
      if (rvSelect == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_add_topic;
      TextView tvAddTopic = rootView.findViewById(id);
      if (tvAddTopic == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_topic_create;
      TextView tvTopicCreate = rootView.findViewById(id);
      if (tvTopicCreate == null) {
        break missingId;
      }

      id = R.id.tv_topic_history;
      TextView tvTopicHistory = rootView.findViewById(id);
      if (tvTopicHistory == null) {
        break missingId;
      }

      id = R.id.tv_topic_more;
      TextView tvTopicMore = rootView.findViewById(id);
      if (tvTopicMore == null) {
        break missingId;
      }

      id = R.id.tv_topic_new_create;
      TextView tvTopicNewCreate = rootView.findViewById(id);
      if (tvTopicNewCreate == null) {
        break missingId;
      }

      id = R.id.tv_topic_recommend;
      TextView tvTopicRecommend = rootView.findViewById(id);
      if (tvTopicRecommend == null) {
        break missingId;
      }

      id = R.id.tv_topic_select;
      TextView tvTopicSelect = rootView.findViewById(id);
      if (tvTopicSelect == null) {
        break missingId;
      }

      id = R.id.v_search_bg;
      View vSearchBg = rootView.findViewById(id);
      if (vSearchBg == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the root is then cast to
      // ConstraintLayout, so a root of another class throws ClassCastException.
      return new DialogTopicBinding((ConstraintLayout) rootView, etTopicSearch, ivDeleteTopic,
          ivSearchClose, rvHistory, rvMore, rvRecommend, rvSelect, tvAdd, tvAddTopic, tvClose,
          tvTopicCreate, tvTopicHistory, tvTopicMore, tvTopicNewCreate, tvTopicRecommend,
          tvTopicSelect, vSearchBg);
    }
    // Example: if tv_topic_more is absent, twelve lookups succeed and the thirteenth breaks out
    // with id set to R.id.tv_topic_more. The last four lookups never run, and the message ends in
    // id/tv_topic_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
