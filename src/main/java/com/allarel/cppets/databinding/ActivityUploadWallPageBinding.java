/*
 * Binds the upload wall page layout: a LinearLayout root, an included title bar bound through
 * IncludeTitlebarBlackBinding, a LinearLayout found under ll_root, and a text view. inflate
 * inflates detached, optionally attaches, and then bind resolves the include, ll_root and
 * textview_one in that order. bind throws naming the first id that is absent.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class ActivityUploadWallPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IncludeTitlebarBlackBinding layoutHead;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView textviewOne;

  public ActivityUploadWallPageBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitlebarBlackBinding layoutHead, @NonNull LinearLayout llRoot,
      @NonNull TextView textviewOne) {
    this.rootView = rootView;
    this.layoutHead = layoutHead;
    this.llRoot = llRoot;
    this.textviewOne = textviewOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadWallPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadWallPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_upload_wall_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadWallPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.layout_head;
      // If the include is absent, id still holds layout_head and the exception names it. Any
      // checks inside the include are left to IncludeTitlebarBlackBinding.bind.
      View layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }
      IncludeTitlebarBlackBinding binding_layoutHead = IncludeTitlebarBlackBinding.bind(layoutHead);

      id = R.id.ll_root;
      // Both this view and the root are LinearLayouts, but llRoot comes from the ll_root lookup
      // while rootView is whatever view was passed to bind. findViewById also matches the root's
      // own id.
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.textview_one;
      TextView textviewOne = rootView.findViewById(id);
      if (textviewOne == null) {
        break missingId;
      }

      // The root is cast unchecked, so binding a root that is not a LinearLayout ends in a
      // ClassCastException after all three lookups succeed.
      return new ActivityUploadWallPageBinding((LinearLayout) rootView, binding_layoutHead, llRoot,
          textviewOne);
    }
    // getResourceName maps the failing id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
