/*
 * Binds the layout_myself_welfare view tree: a RelativeLayout root plus one image, one linear
 * container and three text views, each held in a final public field. Both inflate overloads
 * inflate the layout without attaching it, add it to the parent only when asked, and then call
 * bind. bind resolves the five children in a fixed order. It returns the filled binding, or it
 * throws for the first id it cannot find.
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

public final class LayoutMyselfWelfareBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMyselfWelfareTag;

  @NonNull
  public final LinearLayout layoutMyselfWelfareTag;

  @NonNull
  public final TextView tvMyselfWelfareSubtitle;

  @NonNull
  public final TextView tvMyselfWelfareTag;

  @NonNull
  public final TextView tvMyselfWelfareTitle;

  public LayoutMyselfWelfareBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMyselfWelfareTag, @NonNull LinearLayout layoutMyselfWelfareTag,
      @NonNull TextView tvMyselfWelfareSubtitle, @NonNull TextView tvMyselfWelfareTag,
      @NonNull TextView tvMyselfWelfareTitle) {
    this.rootView = rootView;
    this.ivMyselfWelfareTag = ivMyselfWelfareTag;
    this.layoutMyselfWelfareTag = layoutMyselfWelfareTag;
    this.tvMyselfWelfareSubtitle = tvMyselfWelfareSubtitle;
    this.tvMyselfWelfareTag = tvMyselfWelfareTag;
    this.tvMyselfWelfareTitle = tvMyselfWelfareTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyselfWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, giving a detached root with no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyselfWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; had the inflater attached it, the
    // parent would come back instead and bind would search the wrong view.
    View root = inflater.inflate(R.layout.layout_myself_welfare, parent, false);
    if (attachToParent) {
      // Runs only after inflation succeeds; with attachToParent true a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyselfWelfareBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the exception names only
      // the first, e.g. iv_myself_welfare_tag rather than tv_myself_welfare_title.
      id = R.id.iv_myself_welfare_tag;
      ImageView ivMyselfWelfareTag = rootView.findViewById(id);
      if (ivMyselfWelfareTag == null) {
        break missingId;
      }

      id = R.id.layout_myself_welfare_tag;
      LinearLayout layoutMyselfWelfareTag = rootView.findViewById(id);
      if (layoutMyselfWelfareTag == null) {
        break missingId;
      }

      id = R.id.tv_myself_welfare_subtitle;
      TextView tvMyselfWelfareSubtitle = rootView.findViewById(id);
      if (tvMyselfWelfareSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_myself_welfare_tag;
      TextView tvMyselfWelfareTag = rootView.findViewById(id);
      if (tvMyselfWelfareTag == null) {
        break missingId;
      }

      id = R.id.tv_myself_welfare_title;
      TextView tvMyselfWelfareTitle = rootView.findViewById(id);
      if (tvMyselfWelfareTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast then requires the layout root to be
      // a RelativeLayout, or a ClassCastException is thrown.
      return new LayoutMyselfWelfareBinding((RelativeLayout) rootView, ivMyselfWelfareTag,
          layoutMyselfWelfareTag, tvMyselfWelfareSubtitle, tvMyselfWelfareTag, tvMyselfWelfareTitle);
    }
    // getResourceName gives the full package:type/entry name, so the message pinpoints the exact
    // id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
