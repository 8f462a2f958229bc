/*
 * Builds typed access to the layout_pet_buy_failed layout. inflate builds the view tree, and bind
 * looks up seven required children by id under the RelativeLayout root, then passes them all to
 * the constructor. Lookup stops at the first absent id, and bind then throws a
 * NullPointerException naming it, so a binding returned by bind holds no null view. Every field is
 * final and set once, which keeps a binding tied to the one tree it was made from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class LayoutPetBuyFailedBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout clCollectMoney;

    @NonNull
    public final ImageView ivBuyFailedBg;

    @NonNull
    public final ImageView ivBuyFailedClose;

    @NonNull
    public final ImageView ivPetPlay;

    @NonNull
    public final TextView tvGetTip;

    @NonNull
    public final TextView tvGoldNowNum;

    @NonNull
    public final TextView tvPlayTime;

    /**
     * The constructor checks nothing. bind is the path that makes sure every argument was actually
     * found.
     */
    public LayoutPetBuyFailedBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout clCollectMoney,
            @NonNull ImageView ivBuyFailedBg, @NonNull ImageView ivBuyFailedClose, @NonNull ImageView ivPetPlay,
            @NonNull TextView tvGetTip, @NonNull TextView tvGoldNowNum, @NonNull TextView tvPlayTime) {
        this.rootView = rootView;
        this.clCollectMoney = clCollectMoney;
        this.ivBuyFailedBg = ivBuyFailedBg;
        this.ivBuyFailedClose = ivBuyFailedClose;
        this.ivPetPlay = ivPetPlay;
        this.tvGetTip = tvGetTip;
        this.tvGoldNowNum = tvGoldNowNum;
        this.tvPlayTime = tvPlayTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPetBuyFailedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPetBuyFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root rather than parent, while
        // parent still shapes the layout params. Attaching is done by hand only when
        // attachToParent is set.
        View root = inflater.inflate(R.layout.layout_pet_buy_failed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPetBuyFailedBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        // id always holds the last id tried, so on break it is the absent one. For example, if
        // cl_collect_money is found but iv_buy_failed_bg is not, id equals R.id.iv_buy_failed_bg
        // when control leaves the block.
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

            // Reached only when all seven lookups succeed. The root must be a RelativeLayout, or
            // this cast throws ClassCastException.
            return new LayoutPetBuyFailedBinding((RelativeLayout) rootView, clCollectMoney, ivBuyFailedBg,
                    ivBuyFailedClose, ivPetPlay, tvGetTip, tvGoldNowNum, tvPlayTime);
        }
        // getResourceName returns the full name in package:id/entry form. A missing
        // iv_buy_failed_bg therefore yields the message "Missing required view with ID: " followed
        // by that full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
