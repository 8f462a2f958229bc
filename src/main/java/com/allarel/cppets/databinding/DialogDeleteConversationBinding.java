package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

/**
 * The class that represents the {@code dialog_delete_conversation.xml} layout file.
 */
public final class DialogDeleteConversationBinding implements ViewBinding {

  /** The inflated {@link TextView} corresponding to the {@code delete_conversation} ID. */
  @NonNull
  public final TextView deleteConversation;

  /** The root view of this layout. */
  @NonNull public final TextView rootView;

  /**
   * Both fields refer to the same TextView. This binding holds a single view under two names.
   */
  public DialogDeleteConversationBinding(
      @NonNull TextView rootView,
      @NonNull TextView deleteConversation) {
    this.rootView = rootView;
    this.deleteConversation = deleteConversation;
  }

  /** Binds a view hierarchy represented by {@code view} and returns it wrapped in this class. */
  @NonNull
  public static DialogDeleteConversationBinding bind(@NonNull View view) {

    // The root is the only required view, so there are no child lookups. A null view is the only
    // failure reported here.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView rootView = (TextView) view;
    return new DialogDeleteConversationBinding(rootView, rootView);
  }

  /** Inflates and binds a layout identical to the view hierarchy of {@link this}. */
  @NonNull
  public static DialogDeleteConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates, binds, and attaches the inflated hierarchy if {@code toAttach} is true. */
  @NonNull
  public static DialogDeleteConversationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean toAttach) {
    View root = inflater.inflate(R.layout.dialog_delete_conversation, parent, false);
    if (toAttach) {
      // parent must be non-null when toAttach is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
