/*
 * Wraps the dialog_pet_wish layout, whose LinearLayout root holds two required image views.
 * inflate builds the layout and defers to bind, which finds both children by id in order and
 * throws naming the first one missing.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class DialogPetWishBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivPetWish;

    public DialogPetWishBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
            @NonNull ImageView ivPetWish) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivPetWish = ivPetWish;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPetWishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPetWishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; when attachToParent is true it must be
        // non-null, because addView is called on it next.
        View root = inflater.inflate(R.layout.dialog_pet_wish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPetWishBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.iv_close;
            // findViewById searches rootView and its descendants, so a view with this id anywhere
            // in the tree satisfies the lookup.
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_pet_wish;
            ImageView ivPetWish = rootView.findViewById(id);
            if (ivPetWish == null) {
                break missingId;
            }

            // Both lookups succeeded; the cast requires the inflated root to be a LinearLayout, or
            // it throws ClassCastException.
            return new DialogPetWishBinding((LinearLayout) rootView, ivClose, ivPetWish);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
