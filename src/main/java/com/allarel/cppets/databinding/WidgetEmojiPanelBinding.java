/*
 * Binds the emoji panel layout, whose root LinearLayout is also its only named view. inflate
 * produces the root and bind wraps it, so rootView and layoutEmojiroot refer to the same object.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class WidgetEmojiPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutEmojiroot;

  public WidgetEmojiPanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutEmojiroot) {
    this.rootView = rootView;
    this.layoutEmojiroot = layoutEmojiroot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetEmojiPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetEmojiPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_emoji_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetEmojiPanelBinding bind(@NonNull View rootView) {
    // bind does no id lookups, so this check is the only guard against a null root. It reports the
    // failure by the parameter's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout fails this cast with ClassCastException.
    LinearLayout layoutEmojiroot = (LinearLayout) rootView;

    return new WidgetEmojiPanelBinding((LinearLayout) rootView, layoutEmojiroot);
  }
}
