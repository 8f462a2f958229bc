/*
 * Gives typed access to the layout_pet_get_reward layout, rooted at a RelativeLayout. inflate
 * creates the tree, and bind checks six required children by id in a fixed order. Five are typed
 * ImageView or TextView, and view_center is kept as a plain View. The first id not found aborts
 * bind with a NullPointerException naming it, so a binding from bind always has every view
 * present.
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

public final class LayoutPetGetRewardBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivPetGetClose;

    @NonNull
    public final ImageView ivPetGetCover;

    @NonNull
    public final ImageView ivPetSee;

    @NonNull
    public final TextView tvPetGetName;

    @NonNull
    public final View viewCenter;

    public LayoutPetGetRewardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
            @NonNull ImageView ivPetGetClose, @NonNull ImageView ivPetGetCover, @NonNull ImageView ivPetSee,
            @NonNull TextView tvPetGetName, @NonNull View viewCenter) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivPetGetClose = ivPetGetClose;
        this.ivPetGetCover = ivPetGetCover;
        this.ivPetSee = ivPetSee;
        this.tvPetGetName = tvPetGetName;
        this.viewCenter = viewCenter;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPetGetRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPetGetRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return this layout's root rather than parent. parent
        // only contributes layout params unless attachToParent triggers addView.
        View root = inflater.inflate(R.layout.layout_pet_get_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPetGetRewardBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        // Because id is assigned before each findViewById, a break leaves it on the absent view.
        // If iv_bg and iv_pet_get_close exist but iv_pet_get_cover does not, id is
        // R.id.iv_pet_get_cover.
        missingId: {
            id = R.id.iv_bg;
            ImageView ivBg = rootView.findViewById(id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_pet_get_close;
            ImageView ivPetGetClose = rootView.findViewById(id);
            if (ivPetGetClose == null) {
                break missingId;
            }

            id = R.id.iv_pet_get_cover;
            ImageView ivPetGetCover = rootView.findViewById(id);
            if (ivPetGetCover == null) {
                break missingId;
            }

            id = R.id.iv_pet_see;
            ImageView ivPetSee = rootView.findViewById(id);
            if (ivPetSee == null) {
                break missingId;
            }

            id = R.id.tv_pet_get_name;
            TextView tvPetGetName = rootView.findViewById(id);
            if (tvPetGetName == null) {
                break missingId;
            }

            id = R.id.view_center;
            // Typed as plain View, so any kind of view carrying the view_center id satisfies this
            // lookup.
            View viewCenter = rootView.findViewById(id);
            if (viewCenter == null) {
                break missingId;
            }

            // Reached only after all six views are found. The root cast throws ClassCastException
            // if the layout root is not a RelativeLayout.
            return new LayoutPetGetRewardBinding((RelativeLayout) rootView, ivBg, ivPetGetClose, ivPetGetCover,
                    ivPetSee, tvPetGetName, viewCenter);
        }
        // The resource name, in package:id/entry form, is what makes the message point at the
        // exact missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
