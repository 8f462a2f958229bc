/*
 * Builds typed access to the layout_pet_buy_failed_v2 layout, whose root is a ConstraintLayout.
 * inflate creates the tree, and bind finds eight required children by id in a fixed order before
 * calling the constructor. The first absent id ends the search, and bind throws a
 * NullPointerException naming it. The set of views matches the RelativeLayout-rooted buy-failed
 * binding plus tv_become_vip. All fields are final, so each binding refers to a single inflated
 * tree for its whole life.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class LayoutPetBuyFailedV2Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clCollectMoney;

    @NonNull
    public final ImageView ivBuyFailedBg;

    @NonNull
    public final ImageView ivBuyFailedClose;

    @NonNull
    public final ImageView ivPetPlay;

    @NonNull
    public final TextView tvBecomeVip;

    @NonNull
    public final TextView tvGetTip;

    @NonNull
    public final TextView tvGoldNowNum;

    @NonNull
    public final TextView tvPlayTime;

    /**
     * No checks are done here. Only bind confirms that each of the eight views exists before
     * construction.
     */
    public LayoutPetBuyFailedV2Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clCollectMoney,
            @NonNull ImageView ivBuyFailedBg, @NonNull ImageView ivBuyFailedClose, @NonNull ImageView ivPetPlay,
            @NonNull TextView tvBecomeVip, @NonNull TextView tvGetTip, @NonNull TextView tvGoldNowNum,
            @NonNull TextView tvPlayTime) {
        this.rootView = rootView;
        this.clCollectMoney = clCollectMoney;
        this.ivBuyFailedBg = ivBuyFailedBg;
        this.ivBuyFailedClose = ivBuyFailedClose;
        this.ivPetPlay = ivPetPlay;
        this.tvBecomeVip = tvBecomeVip;
        this.tvGetTip = tvGetTip;
        this.tvGoldNowNum = tvGoldNowNum;
        this.tvPlayTime = tvPlayTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPetBuyFailedV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPetBuyFailedV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // inflate is called with attachToRoot false so it returns this layout's root instead of
        // parent, which bind requires. Parent, if given, still provides layout params, and addView
        // runs only when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_pet_buy_failed_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPetBuyFailedV2Binding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        // Each step stores its id before the lookup, so a break leaves id on the view that was not
        // found. For example, if the first four are present but tv_become_vip is absent, id is
        // R.id.tv_become_vip when the block exits.
        missingId: {
            id = R.id.cl_collect_money;
            ConstraintLayout clCollectMoney = rootView.findViewById(id);
            if (clCollectMoney == null) {
                break missingId;
            }

            id = R.id.iv_buy_failed_bg;
            ImageView ivBuyFailedBg = rootView.findViewById(id);
            if (ivBuyFailedBg == null) {
                break missingId;
            }

            id = R.id.iv_buy_failed_close;
            ImageView ivBuyFailedClose = rootView.findViewById(id);
            if (ivBuyFailedClose == null) {
                break missingId;
            }

            id = R.id.iv_pet_play;
            ImageView ivPetPlay = rootView.findViewById(id);
            if (ivPetPlay == null) {
                break missingId;
            }

            // tv_become_vip is checked fifth, so its absence is reported before any of the three
            // text views that follow it.
            id = R.id.tv_become_vip;
            TextView tvBecomeVip = rootView.findViewById(id);
            if (tvBecomeVip == null) {
                break missingId;
            }

            id = R.id.tv_get_tip;
            TextView tvGetTip = rootView.findViewById(id);
            if (tvGetTip == null) {
                break missingId;
            }

            id = R.id.tv_gold_now_num;
            TextView tvGoldNowNum = rootView.findViewById(id);
            if (tvGoldNowNum == null) {
                break missingId;
            }

            id = R.id.tv_play_time;
            TextView tvPlayTime = rootView.findViewById(id);
            if (tvPlayTime == null) {
                break missingId;
            }

            // Only reached after all eight lookups return non-null. The root itself must be a
            // ConstraintLayout, or this cast throws ClassCastException.
            return new LayoutPetBuyFailedV2Binding((ConstraintLayout) rootView, clCollectMoney, ivBuyFailedBg,
                    ivBuyFailedClose, ivPetPlay, tvBecomeVip, tvGetTip, tvGoldNowNum, tvPlayTime);
        }
        // The message carries the full resource name in package:id/entry form, for example ending
        // in id/tv_play_time when that last lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
