/*
 * Wraps a loading dialog layout whose root is a CardView and exposes its image and wait-message
 * text as typed fields. Callers get an instance through inflate, which builds the layout and hands
 * its root to bind, or they call bind directly on a view that is already inflated. bind resolves
 * each child by id and either returns a fully populated binding or throws.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class DialogLoadingBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView ivLoad;

    @NonNull
    public final TextView tvWaitMessage;

    public DialogLoadingBinding(@NonNull CardView rootView, @NonNull ImageView ivLoad,
            @NonNull TextView tvWaitMessage) {
        this.rootView = rootView;
        this.ivLoad = ivLoad;
        this.tvWaitMessage = tvWaitMessage;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can derive layout parameters from it. With
        // attachToRoot false the inflater returns the layout root rather than the parent, and
        // addView below attaches it when asked. Passing true for attachToParent with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadingBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        missingId: {
            id = R.id.iv_load;
            ImageView ivLoad = (ImageView) rootView.findViewById(id);
            if (ivLoad == null) {
                break missingId;
            }

            id = R.id.tv_wait_message;
            TextView tvWaitMessage = (TextView) rootView.findViewById(id);
            if (tvWaitMessage == null) {
                break missingId;
            }

            return new DialogLoadingBinding((CardView) rootView, ivLoad, tvWaitMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
