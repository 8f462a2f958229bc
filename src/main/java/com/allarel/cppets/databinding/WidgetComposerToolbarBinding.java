/*
 * Binds the composer toolbar layout: a LinearLayout root holding five image buttons that are
 * looked up by id. inflate builds the layout and hands its root to bind. bind checks each button
 * in order and fails with the id of the first one missing. viewgroupRoot is taken from the root
 * itself, so it and rootView always refer to the same object.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class WidgetComposerToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton ibInsertCamera;

  @NonNull
  public final ImageButton ibInsertFace;

  @NonNull
  public final ImageButton ibInsertPics;

  @NonNull
  public final ImageButton ibInsertVoice;

  @NonNull
  public final ImageButton ibSpace;

  @NonNull
  public final LinearLayout viewgroupRoot;

  public WidgetComposerToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibInsertCamera, @NonNull ImageButton ibInsertFace,
      @NonNull ImageButton ibInsertPics, @NonNull ImageButton ibInsertVoice,
      @NonNull ImageButton ibSpace, @NonNull LinearLayout viewgroupRoot) {
    this.rootView = rootView;
    this.ibInsertCamera = ibInsertCamera;
    this.ibInsertFace = ibInsertFace;
    this.ibInsertPics = ibInsertPics;
    this.ibInsertVoice = ibInsertVoice;
    this.ibSpace = ibSpace;
    this.viewgroupRoot = viewgroupRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetComposerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetComposerToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent used only for layout params. If attachToParent
    // is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.widget_composer_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetComposerToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id changes before each lookup, so a break identifies the button that is missing. For
    // example, a missing ib_insert_pics is reported by its name, and the ib_insert_voice and
    // ib_space lookups are skipped.
    missingId: {
      id = R.id.ib_insert_camera;
      ImageButton ibInsertCamera = rootView.findViewById(id);
      if (ibInsertCamera == null) {
        break missingId;
      }

      id = R.id.ib_insert_face;
      ImageButton ibInsertFace = rootView.findViewById(id);
      if (ibInsertFace == null) {
        break missingId;
      }

      id = R.id.ib_insert_pics;
      ImageButton ibInsertPics = rootView.findViewById(id);
      if (ibInsertPics == null) {
        break missingId;
      }

      id = R.id.ib_insert_voice;
      ImageButton ibInsertVoice = rootView.findViewById(id);
      if (ibInsertVoice == null) {
        break missingId;
      }

      id = R.id.ib_space;
      ImageButton ibSpace = rootView.findViewById(id);
      if (ibSpace == null) {
        break missingId;
      }

      // No findViewById is needed here because the view stored as viewgroupRoot is the root. The
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout viewgroupRoot = (LinearLayout) rootView;

      return new WidgetComposerToolbarBinding((LinearLayout) rootView, ibInsertCamera, ibInsertFace,
          ibInsertPics, ibInsertVoice, ibSpace, viewgroupRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
