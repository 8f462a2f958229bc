/*
 * Binds the include_pet_show_share layout: a CardView root containing a LoadingImage cover, a
 * second CardView and a name text. inflate creates the tree and hands the root to bind, which
 * finds all three children by id, or else throws naming the first one missing.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.LoadingImage;
import com.allarel.cppets.R;

/**
 * 宠物分享布局-宠物视图
 */
public final class IncludePetShowShareBinding implements ViewBinding {
  /**
   * The outer card returned by getRoot; bind casts the view it is given to CardView, so the layout
   * root must be one.
   */
  @NonNull
  public final CardView rootView;

  /**
   * 宠物头像
   */
  @NonNull
  public final LoadingImage cover;

  /**
   * 宠物头像边框
   */
  @NonNull
  public final CardView coverCard;

  /**
   * 宠物名
   */
  @NonNull
  public final TextView name;

  public IncludePetShowShareBinding(@NonNull CardView rootView, @NonNull LoadingImage cover,
      @NonNull CardView coverCard, @NonNull TextView name) {
    this.rootView = rootView;
    this.cover = cover;
    this.coverCard = coverCard;
    this.name = name;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePetShowShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePetShowShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching follows only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_pet_show_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePetShowShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is cover, cover_card, name; a layout missing both cover_card and name reports
    // cover_card.
    missingId: {
      id = R.id.cover;
      // The view found must be a LoadingImage; a view of another type under this id fails with
      // ClassCastException at this assignment.
      LoadingImage cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_card;
      CardView coverCard = rootView.findViewById(id);
      if (coverCard == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new IncludePetShowShareBinding((CardView) rootView, cover, coverCard, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
