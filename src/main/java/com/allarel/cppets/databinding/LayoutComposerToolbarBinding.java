/*
 * Binds the layout_composer_toolbar layout: a LinearLayout root holding a ViewStub and a
 * ComposerToolbar. inflate produces the root and calls bind, which looks up the two children by id
 * in a fixed order and builds the binding only when both exist; otherwise it throws a
 * NullPointerException carrying the resource name of the first id not found.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.composer.ComposerToolbar;
import com.allarel.cppets.R;

public final class LayoutComposerToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Captured once in bind and final, so this reference is not updated if the stub is later
   * inflated and replaced.
   */
  @NonNull
  public final ViewStub stubEmojiPanel;

  @NonNull
  public final ComposerToolbar toolbarTools;

  public LayoutComposerToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub stubEmojiPanel, @NonNull ComposerToolbar toolbarTools) {
    this.rootView = rootView;
    this.stubEmojiPanel = stubEmojiPanel;
    this.toolbarTools = toolbarTools;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutComposerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutComposerToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_composer_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutComposerToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each lookup sets id first, so the code after the block reports exactly the failing id;
      // e.g. with the stub present but toolbar_tools absent, id holds R.id.toolbar_tools at the
      // break.
      id = R.id.stub_emoji_panel;
      ViewStub stubEmojiPanel = rootView.findViewById(id);
      if (stubEmojiPanel == null) {
        break missingId;
      }

      id = R.id.toolbar_tools;
      ComposerToolbar toolbarTools = rootView.findViewById(id);
      if (toolbarTools == null) {
        break missingId;
      }

      return new LayoutComposerToolbarBinding((LinearLayout) rootView, stubEmojiPanel,
          toolbarTools);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
