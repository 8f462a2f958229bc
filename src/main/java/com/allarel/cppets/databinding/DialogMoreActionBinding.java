/*
 * Binds the more-action dialog layout, a LinearLayout root holding a single RecyclerView of
 * actions. inflate builds dialog_more_action and passes its root to bind. bind requires only the
 * action_list view and throws NullPointerException naming that id when it is absent.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class DialogMoreActionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView actionList;

    public DialogMoreActionBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView actionList) {
        this.rootView = rootView;
        this.actionList = actionList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMoreActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToRoot false makes the inflater return the layout
        // root, with layout parameters derived from parent. addView then attaches it when asked,
        // and a null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.dialog_more_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMoreActionBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        missingId: {
            id = R.id.action_list;
            RecyclerView actionList = (RecyclerView) rootView.findViewById(id);
            if (actionList == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type throws ClassCastException at
            // this cast.
            return new DialogMoreActionBinding((LinearLayout) rootView, actionList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
