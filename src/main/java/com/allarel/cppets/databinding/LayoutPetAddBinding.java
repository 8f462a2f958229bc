/*
 * Wraps the inflated layout_pet_add layout behind the ViewBinding interface. Its root is a
 * LinearLayout, and the binding holds no child views. Both inflate overloads end in bind, which
 * only checks the root for null and casts it.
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

public final class LayoutPetAddBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public LayoutPetAddBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPetAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPetAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that parent still supplies layout params and inflate returns
        // the layout's own root, not parent, which bind needs. The view is then added by hand only
        // when asked.
        View root = inflater.inflate(R.layout.layout_pet_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPetAddBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is just "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException at this cast.
        return new LayoutPetAddBinding((LinearLayout) rootView);
    }
}
