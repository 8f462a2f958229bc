package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.ScrollNumberView;
import com.allarel.cppets.R;

/**
 * The class that represents the {@code dialog_haggle.xml} layout file.
 */
public final class DialogHaggleBinding implements ViewBinding {

  /** The root view of this layout. */
  @NonNull public final RelativeLayout rootView;

  /** The inflated {@link ImageView} corresponding to the {@code background} ID. */
  @NonNull public final ImageView background;

  /** The inflated {@link ImageView} corresponding to the {@code close} ID. */
  @NonNull public final ImageView close;

  /** The inflated {@link TextView} corresponding to the {@code confirm} ID. */
  @NonNull public final TextView confirm;

  /** The inflated {@link ScrollNumberView} corresponding to the {@code scroll_number} ID. */
  @NonNull public final ScrollNumberView scrollNumber;

  public DialogHaggleBinding(
      @NonNull RelativeLayout rootView,
      @NonNull ImageView background,
      @NonNull ImageView close,
      @NonNull TextView confirm,
      @NonNull ScrollNumberView scrollNumber) {
    this.rootView = rootView;
    this.background = background;
    this.close = close;
    this.confirm = confirm;
    this.scrollNumber = scrollNumber;
  }

  /** Binds a view hierarchy represented by {@code view} and returns it wrapped in this class. */
  @NonNull
  public static DialogHaggleBinding bind(@NonNull View view) {
    // id holds the ID of the lookup in progress, so the exception below names the view that
    // failed.
    int id;
    missingId: {
      // findViewById searches the root and its descendants. Order matters only for which missing
      // view gets reported first.
      id = R.id.background;
      ImageView background = view.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = view.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = view.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.scroll_number;
      // Assigning to ScrollNumberView casts the result. A view with this ID but a different class
      // throws ClassCastException.
      ScrollNumberView scrollNumber = view.findViewById(id);
      if (scrollNumber == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      RelativeLayout rootView = (RelativeLayout) view;
      return new DialogHaggleBinding(rootView, background, close, confirm, scrollNumber);
    }
    // Reached only through break. The message carries the resource name rather than the integer
    // ID.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Inflates and binds a layout identical to the view hierarchy of {@link this}. */
  @NonNull
  public static DialogHaggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates, binds, and attaches the inflated hierarchy if {@code toAttach} is true. */
  @NonNull
  public static DialogHaggleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean toAttach) {
    // Inflated unattached so bind can run on a standalone hierarchy. Attaching happens below when
    // requested.
    View root = inflater.inflate(R.layout.dialog_haggle, parent, false);
    if (toAttach) {
      // parent must be non-null when toAttach is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
