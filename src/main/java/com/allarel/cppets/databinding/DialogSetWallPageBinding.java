/*
 * Binds the dialog_set_wall_page layout, a RelativeLayout root with three text views named
 * setBoth, setLockScreen and setWallPage. The inflate overloads inflate the layout and pass its
 * root to bind. bind resolves the three ids in order and returns a binding only when all are
 * present.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class DialogSetWallPageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView setBoth;

    @NonNull
    public final TextView setLockScreen;

    @NonNull
    public final TextView setWallPage;

    /**
     * Only assigns; with every field final, the binding's view references cannot be reassigned
     * after construction.
     */
    public DialogSetWallPageBinding(@NonNull RelativeLayout rootView, @NonNull TextView setBoth,
            @NonNull TextView setLockScreen, @NonNull TextView setWallPage) {
        this.rootView = rootView;
        this.setBoth = setBoth;
        this.setLockScreen = setLockScreen;
        this.setWallPage = setWallPage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the stored root, not a new view, so repeated calls give the same instance.
        return rootView;
    }

    @NonNull
    public static DialogSetWallPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSetWallPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the parent must be non-null, since addView is called on it
        // right after inflation.
        View root = inflater.inflate(R.layout.dialog_set_wall_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSetWallPageBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.set_both;
            TextView setBoth = rootView.findViewById(id);
            if (setBoth == null) {
                break missingId;
            }

            id = R.id.set_lock_screen;
            TextView setLockScreen = rootView.findViewById(id);
            if (setLockScreen == null) {
                break missingId;
            }

            id = R.id.set_wall_page;
            TextView setWallPage = rootView.findViewById(id);
            if (setWallPage == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast. Passing the root of another layout
            // to bind throws ClassCastException here, or a NullPointerException earlier if one of
            // the ids is missing.
            return new DialogSetWallPageBinding((RelativeLayout) rootView, setBoth, setLockScreen,
                    setWallPage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
