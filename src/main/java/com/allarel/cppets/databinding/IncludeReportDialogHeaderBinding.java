/*
 * Wraps the include_report_dialog_header layout, whose LinearLayout root is the only view it
 * exposes. inflate creates the layout and passes it to bind, which checks for null and then casts.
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

/**
 * 用户举报对话框---头view
 */
public final class IncludeReportDialogHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public IncludeReportDialogHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeReportDialogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeReportDialogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; with attachToParent true the root is added to it, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.include_report_dialog_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeReportDialogHeaderBinding bind(@NonNull View rootView) {
    // No child ids are looked up, so the only failures are a null argument here and a
    // ClassCastException if the root is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeReportDialogHeaderBinding((LinearLayout) rootView);
  }
}
