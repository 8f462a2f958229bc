/*
 * Binds the VIP goods item layout, whose FrameLayout root holds a ConstraintLayout box, an
 * ImageView and five TextViews. inflate creates the tree and then calls bind. bind resolves the
 * seven children by id in a fixed order, from the box through to the symbol text. The first child
 * it cannot find stops binding with an exception that names that child. The constructor simply
 * stores what bind found, so every field of a returned instance refers to a view in the layout.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ItemVipGoodBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clVipBox;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final TextView tvGoodTime;

  @NonNull
  public final TextView tvLineLeft;

  @NonNull
  public final TextView tvLineRight;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvSymbol;

  public ItemVipGoodBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clVipBox,
      @NonNull ImageView ivBox, @NonNull TextView tvGoodTime, @NonNull TextView tvLineLeft,
      @NonNull TextView tvLineRight, @NonNull TextView tvMoney, @NonNull TextView tvSymbol) {
    this.rootView = rootView;
    this.clVipBox = clVipBox;
    this.ivBox = ivBox;
    this.tvGoodTime = tvGoodTime;
    this.tvLineLeft = tvLineLeft;
    this.tvLineRight = tvLineRight;
    this.tvMoney = tvMoney;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipGoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Omits the parent, so the root gets no layout params from a container and is not attached to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a true attachToParent leads to the addView call
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_vip_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipGoodBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Each failed lookup breaks out of this labelled block to the error code that follows it; when
    // all seven succeed, the return inside the block means the throw is never reached.
    missingId: {
      // The lookups go box, image, time, both line texts, money, symbol, so with tv_money and
      // tv_symbol both missing the message names tv_money.
      id = R.id.cl_vip_box;
      // The ConstraintLayout type comes from the assignment, so a view with this id of another
      // class throws ClassCastException instead of returning null.
      ConstraintLayout clVipBox = rootView.findViewById(id);
      if (clVipBox == null) {
        break missingId;
      }

      id = R.id.iv_box;
      ImageView ivBox = rootView.findViewById(id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.tv_good_time;
      TextView tvGoodTime = rootView.findViewById(id);
      if (tvGoodTime == null) {
        break missingId;
      }

      id = R.id.tv_line_left;
      TextView tvLineLeft = rootView.findViewById(id);
      if (tvLineLeft == null) {
        break missingId;
      }

      id = R.id.tv_line_right;
      TextView tvLineRight = rootView.findViewById(id);
      if (tvLineRight == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = rootView.findViewById(id);
      if (tvSymbol == null) {
        break missingId;
      }

      // The given root must be a FrameLayout for this cast to succeed.
      return new ItemVipGoodBinding((FrameLayout) rootView, clVipBox, ivBox, tvGoodTime,
          tvLineLeft, tvLineRight, tvMoney, tvSymbol);
    }
    // id holds the id of the one lookup that returned null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
