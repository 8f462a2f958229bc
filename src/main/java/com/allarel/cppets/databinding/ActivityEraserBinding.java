/*
 * Binds the three child views of the activity_eraser layout, a Button, an EraserView and an
 * ImageView, under a LinearLayout root. inflate builds the tree and defers to bind, which resolves
 * each view by id and throws a NullPointerException naming the first one that is absent.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.EraserView;
import com.allarel.cppets.R;

public final class ActivityEraserBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final EraserView eraserView;

    @NonNull
    public final ImageView result;

    public ActivityEraserBinding(@NonNull LinearLayout rootView, @NonNull Button button,
            @NonNull EraserView eraserView, @NonNull ImageView result) {
        this.rootView = rootView;
        this.button = button;
        this.eraserView = eraserView;
        this.result = result;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEraserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEraserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // At this point the parent, if any, only provides layout params; attaching happens through
        // addView, so bind gets the inflated root and not the parent.
        View root = inflater.inflate(R.layout.activity_eraser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEraserBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and the first null breaks out with id still naming that view,
        // so only one missing id is reported even when several are absent.
        missingId: {
            id = R.id.button;
            Button button = rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }

            id = R.id.eraser_view;
            // findViewById returns its result through a type parameter, so if the element under
            // eraser_view is not an EraserView, this assignment throws ClassCastException instead
            // of taking the missing-id path.
            EraserView eraserView = rootView.findViewById(id);
            if (eraserView == null) {
                break missingId;
            }

            id = R.id.result;
            ImageView result = rootView.findViewById(id);
            if (result == null) {
                break missingId;
            }

            // The cast needs the layout root to be a LinearLayout.
            return new ActivityEraserBinding((LinearLayout) rootView, button, eraserView, result);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
