/*
 * Wraps the inflated layout_main_short_cut_old view tree in an object whose final fields hold the
 * FrameLayout root and its named children, so callers reach them without repeated lookups. Either
 * inflate overload builds the tree and hands it to bind. bind looks up each required child by id
 * and throws a NullPointerException naming the first id it cannot find. Otherwise it constructs
 * the binding.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class LayoutMainShortCutOldBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivIndexShortcutHouse2;

  @NonNull
  public final ImageView ivIndexShortcutPet2;

  /**
   * Not a separate child: bind fills this with the root itself, so it always refers to the same
   * object as rootView.
   */
  @NonNull
  public final FrameLayout layoutPetBanner;

  @NonNull
  public final LinearLayout layoutShortcut2;

  public LayoutMainShortCutOldBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivIndexShortcutHouse2, @NonNull ImageView ivIndexShortcutPet2,
      @NonNull FrameLayout layoutPetBanner, @NonNull LinearLayout layoutShortcut2) {
    this.rootView = rootView;
    this.ivIndexShortcutHouse2 = ivIndexShortcutHouse2;
    this.ivIndexShortcutPet2 = ivIndexShortcutPet2;
    this.layoutPetBanner = layoutPetBanner;
    this.layoutShortcut2 = layoutShortcut2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainShortCutOldBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is never
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainShortCutOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so bind always receives the
    // layout's own root; a given parent only supplies layout params here.
    View root = inflater.inflate(R.layout.layout_main_short_cut_old, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView, so callers that
    // attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainShortCutOldBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_index_shortcut_house2;
      ImageView ivIndexShortcutHouse2 = rootView.findViewById(id);
      if (ivIndexShortcutHouse2 == null) {
        break missingId;
      }

      id = R.id.iv_index_shortcut_pet2;
      ImageView ivIndexShortcutPet2 = rootView.findViewById(id);
      if (ivIndexShortcutPet2 == null) {
        break missingId;
      }

      // No lookup happens here, so this step can never break out; the cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      FrameLayout layoutPetBanner = (FrameLayout) rootView;

      id = R.id.layout_shortcut2;
      LinearLayout layoutShortcut2 = rootView.findViewById(id);
      if (layoutShortcut2 == null) {
        break missingId;
      }

      return new LayoutMainShortCutOldBinding((FrameLayout) rootView, ivIndexShortcutHouse2,
          ivIndexShortcutPet2, layoutPetBanner, layoutShortcut2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
