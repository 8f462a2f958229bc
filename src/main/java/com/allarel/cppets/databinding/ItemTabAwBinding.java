/*
 * Wraps a layout whose root is itself a single TextView. That view is exposed both as the root and
 * as title, so both fields point to the same object. Both inflate overloads end in bind, which
 * only checks for null and casts.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ItemTabAwBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView title;

  public ItemTabAwBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabAwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabAwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because attaching happens through addView and
    // not through the inflater.
    View root = inflater.inflate(R.layout.item_tab_aw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabAwBinding bind(@NonNull View rootView) {
    // There is no child lookup here, so this null check is the only validation; a root that is not
    // a TextView still throws ClassCastException at the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // title is the root itself, not a child found by id, so changing title's text changes the root
    // view.
    TextView title = (TextView) rootView;

    return new ItemTabAwBinding((TextView) rootView, title);
  }
}
