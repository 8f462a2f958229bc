/*
 * Holds the reward coin add layout: a RelativeLayout root with one text view, tv_coin_add_num.
 * Both inflate variants feed bind, which requires that child and reports its resource name when it
 * is absent.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class LayoutRewardCoinAddBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvCoinAddNum;

  public LayoutRewardCoinAddBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCoinAddNum) {
    this.rootView = rootView;
    this.tvCoinAddNum = tvCoinAddNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRewardCoinAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRewardCoinAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns this layout's root. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_reward_coin_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRewardCoinAddBinding bind(@NonNull View rootView) {
    // On the first missing view, the block is left with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_coin_add_num;
      // This single lookup decides success; if it returns null, id already holds
      // R.id.tv_coin_add_num for the message.
      TextView tvCoinAddNum = rootView.findViewById(id);
      if (tvCoinAddNum == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing child is reported before a
      // wrong root class.
      return new LayoutRewardCoinAddBinding((RelativeLayout) rootView, tvCoinAddNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
