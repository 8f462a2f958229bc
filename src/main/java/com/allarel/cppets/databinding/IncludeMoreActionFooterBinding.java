/*
 * Binds the include_more_action_footer layout, a LinearLayout root holding a single text view for
 * the action name. inflate creates the layout and hands the root to bind, which returns a binding
 * only when action_name is found.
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

/**
 * 更多操作底部栏
 */
public final class IncludeMoreActionFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * 操作名称
   */
  @NonNull
  public final TextView actionName;

  public IncludeMoreActionFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionName) {
    this.rootView = rootView;
    this.actionName = actionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMoreActionFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMoreActionFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached; attachToParent true then adds
    // it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.include_more_action_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMoreActionFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With one lookup the block can only exit early for action_name, so that is the only id the
    // exception can name; the root must also be a LinearLayout for the cast below.
    missingId: {
      id = R.id.action_name;
      TextView actionName = rootView.findViewById(id);
      if (actionName == null) {
        break missingId;
      }

      return new IncludeMoreActionFooterBinding((LinearLayout) rootView, actionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
