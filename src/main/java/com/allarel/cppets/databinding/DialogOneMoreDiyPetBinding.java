/*
 * Binds the one-more-DIY-pet dialog, a RelativeLayout root with image and text children and an
 * inner RelativeLayout named content. inflate creates dialog_one_more_diy_pet and passes its root
 * to bind. bind requires all five children and throws NullPointerException naming the first absent
 * id.
 */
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

import com.allarel.cppets.R;

public final class DialogOneMoreDiyPetBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView confirm;

    /**
     * content is a child RelativeLayout found by its own id, not taken from rootView, even though
     * both fields share a type.
     */
    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView tips;

    public DialogOneMoreDiyPetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
            @NonNull TextView confirm, @NonNull RelativeLayout content, @NonNull ImageView logo,
            @NonNull TextView tips) {
        this.rootView = rootView;
        this.close = close;
        this.confirm = confirm;
        this.content = content;
        this.logo = logo;
        this.tips = tips;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOneMoreDiyPetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOneMoreDiyPetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters, so the returned view is the layout root.
        // Attaching happens through addView, which fails with NullPointerException if
        // attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.dialog_one_more_diy_pet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOneMoreDiyPetBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        missingId: {
            id = R.id.close;
            ImageView close = (ImageView) rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            // A view with this id whose class is neither TextView nor a subclass of it throws
            // ClassCastException here rather than the missing-view error.
            id = R.id.confirm;
            TextView confirm = (TextView) rootView.findViewById(id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.content;
            RelativeLayout content = (RelativeLayout) rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = (ImageView) rootView.findViewById(id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.tips;
            TextView tips = (TextView) rootView.findViewById(id);
            if (tips == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; the cast runs only after all five children were
            // found and throws ClassCastException otherwise.
            return new DialogOneMoreDiyPetBinding((RelativeLayout) rootView, close, confirm,
                    content, logo, tips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
