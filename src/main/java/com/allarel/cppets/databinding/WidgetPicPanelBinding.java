/*
 * Binds the picture panel layout, whose root view is an ImageSquareGridView and is also the only
 * view it exposes. inflate creates the root and bind wraps it, storing the same object in both
 * rootView and gridviewImageselector.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.ImageSquareGridView;
import com.allarel.cppets.R;

public final class WidgetPicPanelBinding implements ViewBinding {
  @NonNull
  public final ImageSquareGridView rootView;

  @NonNull
  public final ImageSquareGridView gridviewImageselector;

  public WidgetPicPanelBinding(@NonNull ImageSquareGridView rootView,
      @NonNull ImageSquareGridView gridviewImageselector) {
    this.rootView = rootView;
    this.gridviewImageselector = gridviewImageselector;
  }

  @Override
  @NonNull
  public ImageSquareGridView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPicPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPicPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. A true attachToParent then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.widget_pic_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPicPanelBinding bind(@NonNull View rootView) {
    // With no ids to look up, this check is the only validation of rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is some other view type.
    ImageSquareGridView gridviewImageselector = (ImageSquareGridView) rootView;

    return new WidgetPicPanelBinding((ImageSquareGridView) rootView, gridviewImageselector);
  }
}
