/*
 * Binds the tab item layout into one object with a final field for each view: a RelativeLayout
 * root, three ImageViews, a LinearLayout and a TextView. inflate creates the view tree and passes
 * it to bind. bind looks up each child by id in a fixed order. It either returns a fully populated
 * holder or throws, naming the first id it could not find.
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

public final class ItemTabBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView goTopTab;

  @NonNull
  public final ImageView normalTab;

  @NonNull
  public final ImageView selectedImg;

  @NonNull
  public final LinearLayout selectedTab;

  @NonNull
  public final TextView tvTab;

  public ItemTabBinding(@NonNull RelativeLayout rootView, @NonNull ImageView goTopTab,
      @NonNull ImageView normalTab, @NonNull ImageView selectedImg,
      @NonNull LinearLayout selectedTab, @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.goTopTab = goTopTab;
    this.normalTab = normalTab;
    this.selectedImg = selectedImg;
    this.selectedTab = selectedTab;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only decides the layout params here; the true attachToParent path adds the view
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code after it; a run
    // where every lookup succeeds returns from inside the block and never reaches the throw.
    missingId: {
      // The lookups run in this order, so if both go_top_tab and tv_tab were absent the message
      // would name go_top_tab, the first one checked.
      id = R.id.go_top_tab;
      ImageView goTopTab = rootView.findViewById(id);
      if (goTopTab == null) {
        break missingId;
      }

      id = R.id.normal_tab;
      ImageView normalTab = rootView.findViewById(id);
      if (normalTab == null) {
        break missingId;
      }

      id = R.id.selected_img;
      ImageView selectedImg = rootView.findViewById(id);
      if (selectedImg == null) {
        break missingId;
      }

      id = R.id.selected_tab;
      // findViewById is generic, so the LinearLayout type comes from this assignment; a view with
      // this id but of another type throws ClassCastException.
      LinearLayout selectedTab = rootView.findViewById(id);
      if (selectedTab == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tvTab = rootView.findViewById(id);
      if (tvTab == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemTabBinding((RelativeLayout) rootView, goTopTab, normalTab, selectedImg,
          selectedTab, tvTab);
    }
    // id still holds whichever lookup failed, and getResourceName turns that integer into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
