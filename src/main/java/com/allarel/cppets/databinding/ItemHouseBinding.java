/*
 * Binds the item_house layout, a RelativeLayout root holding eight typed children. These are a
 * RoundedImageView cover, an ImageView ivHouseGet, two LinearLayouts (layoutBottom,
 * layoutHousePrice), a nested RelativeLayout (layoutCoverBg), and three TextViews for description,
 * name and price. The inflate overloads create the tree and pass its root to bind. bind resolves
 * each child by id in a fixed order and returns an immutable holder, or throws naming the first
 * missing id.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemHouseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivHouseCover;

  @NonNull
  public final ImageView ivHouseGet;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutCoverBg;

  @NonNull
  public final LinearLayout layoutHousePrice;

  @NonNull
  public final TextView tvHouseDesc;

  @NonNull
  public final TextView tvHouseName;

  @NonNull
  public final TextView tvHousePrice;

  /**
   * This constructor stores the views exactly as given. Only bind checks that each id exists, so
   * code calling this directly must pass views that really belong to this layout.
   */
  public ItemHouseBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivHouseCover, @NonNull ImageView ivHouseGet,
      @NonNull LinearLayout layoutBottom, @NonNull RelativeLayout layoutCoverBg,
      @NonNull LinearLayout layoutHousePrice, @NonNull TextView tvHouseDesc,
      @NonNull TextView tvHouseName, @NonNull TextView tvHousePrice) {
    this.rootView = rootView;
    this.ivHouseCover = ivHouseCover;
    this.ivHouseGet = ivHouseGet;
    this.layoutBottom = layoutBottom;
    this.layoutCoverBg = layoutCoverBg;
    this.layoutHousePrice = layoutHousePrice;
    this.tvHouseDesc = tvHouseDesc;
    this.tvHouseName = tvHouseName;
    this.tvHousePrice = tvHousePrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the item root, which bind needs, and parent contributes
    // only layout params. The addView below runs only when asked and then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHouseBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    missingId: {
      // There are eight lookups, checked in field order. Example: if layout_bottom and
      // tv_house_price are both missing, id holds R.id.layout_bottom, the third checked, when the
      // break fires, so that is the name reported.
      id = R.id.iv_house_cover;
      RoundedImageView ivHouseCover = rootView.findViewById(id);
      if (ivHouseCover == null) {
        break missingId;
      }

      id = R.id.iv_house_get;
      ImageView ivHouseGet = rootView.findViewById(id);
      if (ivHouseGet == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_cover_bg;
      // layoutCoverBg is a RelativeLayout found by id below the root, a different object from
      // rootView even though both share the type.
      RelativeLayout layoutCoverBg = rootView.findViewById(id);
      if (layoutCoverBg == null) {
        break missingId;
      }

      id = R.id.layout_house_price;
      LinearLayout layoutHousePrice = rootView.findViewById(id);
      if (layoutHousePrice == null) {
        break missingId;
      }

      id = R.id.tv_house_desc;
      TextView tvHouseDesc = rootView.findViewById(id);
      if (tvHouseDesc == null) {
        break missingId;
      }

      id = R.id.tv_house_name;
      TextView tvHouseName = rootView.findViewById(id);
      if (tvHouseName == null) {
        break missingId;
      }

      id = R.id.tv_house_price;
      TextView tvHousePrice = rootView.findViewById(id);
      if (tvHousePrice == null) {
        break missingId;
      }

      // This is reached only after all eight ids resolve. The root cast throws ClassCastException
      // if the layout root is not a RelativeLayout.
      return new ItemHouseBinding((RelativeLayout) rootView, ivHouseCover, ivHouseGet, layoutBottom,
          layoutCoverBg, layoutHousePrice, tvHouseDesc, tvHouseName, tvHousePrice);
    }
    // The message carries the full resource name of whichever id was assigned last before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
