/*
 * Binds a layout whose root is itself a `ComposerEmojiPanel`. `inflate` loads
 * `R.layout.panel_emotion` and passes the root to `bind`, which performs no child lookup: it casts
 * the root and stores it in both fields.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.composer.ComposerEmojiPanel;
import com.allarel.cppets.R;

public final class PanelEmotionBinding implements ViewBinding {
  @NonNull
  public final ComposerEmojiPanel rootView;

  /**
   * Same object as `rootView`: the panel reached through its id name.
   */
  @NonNull
  public final ComposerEmojiPanel idEmoji;

  public PanelEmotionBinding(@NonNull ComposerEmojiPanel rootView,
      @NonNull ComposerEmojiPanel idEmoji) {
    this.rootView = rootView;
    this.idEmoji = idEmoji;
  }

  @Override
  @NonNull
  public ComposerEmojiPanel getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelEmotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.panel_emotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelEmotionBinding bind(@NonNull View rootView) {
    // Fails fast with a message naming the parameter instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the emoji panel.
    ComposerEmojiPanel idEmoji = (ComposerEmojiPanel) rootView;

    // The one panel fills both constructor arguments, so `getRoot()` and `idEmoji` return the same
    // instance.
    return new PanelEmotionBinding(idEmoji, idEmoji);
  }
}
