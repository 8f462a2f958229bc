/*
 * Wraps the gift-detail layout, rooted in a LinearLayout. It gives typed access to the back
 * button, title, content text and its overlay, an image, the custom and normal header blocks with
 * their tip texts, the other-gift and pay buttons, and a RecyclerView. inflate builds the tree
 * detached, and bind resolves all thirteen children by id in declaration order before constructing
 * the object. Every child is required, so the layout must contain both header blocks and all three
 * tip texts.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ActivityGiftDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  /**
   * Declared as a plain View, so bind accepts any view class under content_overly_view. Callers
   * need a cast for anything beyond View methods.
   */
  @NonNull
  public final View contentOverlyView;

  @NonNull
  public final TextView contentView;

  /**
   * customGiftHead and normalGiftHead are separate ConstraintLayout containers, and bind requires
   * both of them.
   */
  @NonNull
  public final ConstraintLayout customGiftHead;

  @NonNull
  public final TextView customGiftHeadTips;

  @NonNull
  public final TextView customGiftHeadTips1;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ConstraintLayout normalGiftHead;

  @NonNull
  public final TextView normalGiftHeadTips;

  @NonNull
  public final TextView otherGift;

  @NonNull
  public final TextView payBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  public ActivityGiftDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView backView,
      @NonNull View contentOverlyView, @NonNull TextView contentView,
      @NonNull ConstraintLayout customGiftHead, @NonNull TextView customGiftHeadTips,
      @NonNull TextView customGiftHeadTips1, @NonNull ImageView img,
      @NonNull ConstraintLayout normalGiftHead, @NonNull TextView normalGiftHeadTips,
      @NonNull TextView otherGift, @NonNull TextView payBtn, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.backView = backView;
    this.contentOverlyView = contentOverlyView;
    this.contentView = contentView;
    this.customGiftHead = customGiftHead;
    this.customGiftHeadTips = customGiftHeadTips;
    this.customGiftHeadTips1 = customGiftHeadTips1;
    this.img = img;
    this.normalGiftHead = normalGiftHead;
    this.normalGiftHeadTips = normalGiftHeadTips;
    this.otherGift = otherGift;
    this.payBtn = payBtn;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent yields a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false so that inflate returns the layout root that bind expects. A
    // given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_gift_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id always holds the last attempted lookup. For example, with back_view through
    // custom_gift_head_tips present and custom_gift_head_tips1 absent, the break leaves with
    // R.id.custom_gift_head_tips1, and that name appears in the exception.
    missingId: {
      id = R.id.back_view;
      ImageView backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.content_overly_view;
      View contentOverlyView = rootView.findViewById(id);
      if (contentOverlyView == null) {
        break missingId;
      }

      id = R.id.content_view;
      TextView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.custom_gift_head;
      ConstraintLayout customGiftHead = rootView.findViewById(id);
      if (customGiftHead == null) {
        break missingId;
      }

      id = R.id.custom_gift_head_tips;
      TextView customGiftHeadTips = rootView.findViewById(id);
      if (customGiftHeadTips == null) {
        break missingId;
      }

      id = R.id.custom_gift_head_tips1;
      TextView customGiftHeadTips1 = rootView.findViewById(id);
      if (customGiftHeadTips1 == null) {
        break missingId;
      }

      id = R.id.img;
      // Each lookup's result type is inferred from its local variable. A view of the wrong class
      // under an id throws ClassCastException here instead of yielding null.
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.normal_gift_head;
      ConstraintLayout normalGiftHead = rootView.findViewById(id);
      if (normalGiftHead == null) {
        break missingId;
      }

      id = R.id.normal_gift_head_tips;
      TextView normalGiftHeadTips = rootView.findViewById(id);
      if (normalGiftHeadTips == null) {
        break missingId;
      }

      id = R.id.other_gift;
      TextView otherGift = rootView.findViewById(id);
      if (otherGift == null) {
        break missingId;
      }

      id = R.id.pay_btn;
      TextView payBtn = rootView.findViewById(id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // This id is spelled recyclerView rather than in snake case like its neighbours, and the
      // constant must match the layout's id exactly.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. It runs only after all thirteen lookups succeed.
      return new ActivityGiftDetailBinding((LinearLayout) rootView, backView, contentOverlyView,
          contentView, customGiftHead, customGiftHeadTips, customGiftHeadTips1, img,
          normalGiftHead, normalGiftHeadTips, otherGift, payBtn, recyclerView, titleView);
    }
    // Maps the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
