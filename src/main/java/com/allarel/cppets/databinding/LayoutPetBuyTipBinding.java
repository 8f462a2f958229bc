/*
 * Gives typed access to the layout_pet_buy_tip layout. inflate builds the tree under a
 * RelativeLayout root, and bind resolves two ImageViews and one TextView by id, in order, before
 * constructing the binding. A missing child stops bind at once with a NullPointerException naming
 * that child's id.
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

public final class LayoutPetBuyTipBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivGetTipCancle;

    @NonNull
    public final ImageView ivGetTipConfirm;

    @NonNull
    public final TextView tvBuyTipTitle;

    public LayoutPetBuyTipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGetTipCancle,
            @NonNull ImageView ivGetTipConfirm, @NonNull TextView tvBuyTipTitle) {
        this.rootView = rootView;
        this.ivGetTipCancle = ivGetTipCancle;
        this.ivGetTipConfirm = ivGetTipConfirm;
        this.tvBuyTipTitle = tvBuyTipTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPetBuyTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPetBuyTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root, which bind expects.
        // parent only shapes layout params unless attachToParent asks for addView.
        View root = inflater.inflate(R.layout.layout_pet_buy_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPetBuyTipBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        // id is updated before each lookup. If iv_get_tip_cancle is present but iv_get_tip_confirm
        // is not, id equals R.id.iv_get_tip_confirm on break.
        missingId: {
            id = R.id.iv_get_tip_cancle;
            ImageView ivGetTipCancle = rootView.findViewById(id);
            if (ivGetTipCancle == null) {
                break missingId;
            }

            id = R.id.iv_get_tip_confirm;
            ImageView ivGetTipConfirm = rootView.findViewById(id);
            if (ivGetTipConfirm == null) {
                break missingId;
            }

            id = R.id.tv_buy_tip_title;
            TextView tvBuyTipTitle = rootView.findViewById(id);
            if (tvBuyTipTitle == null) {
                break missingId;
            }

            // Runs only when all three views were found. A root that is not a RelativeLayout
            // throws ClassCastException here.
            return new LayoutPetBuyTipBinding((RelativeLayout) rootView, ivGetTipCancle, ivGetTipConfirm,
                    tvBuyTipTitle);
        }
        // The name comes back as package:id/entry and is appended to the fixed prefix of the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
