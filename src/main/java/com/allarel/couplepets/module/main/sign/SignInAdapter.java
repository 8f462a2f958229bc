/*
 * Renders one sign-in reward cell per list entry in a three-column row, sized from the hosting
 * dialog's width. setDialogWidth has to run before cells are created, because
 * onItemViewHolderCreated copies itemWidth into each cell's layout params. convert fills each cell
 * from its bean. The reward text and icon depend on whether the reward is gold or pets. Colors and
 * backgrounds depend on whether the day is signed, is today, or is still pending.
 */
package com.allarel.couplepets.module.main.sign;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.couplepets.model.SignInBean;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.cppets.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SignInAdapter extends BaseQuickAdapter<SignInBean.RewardListBean, BaseViewHolder> {

    /**
     * Pixel width for each cell; it stays 0 until setDialogWidth runs.
     */
    public int itemWidth;

    public SignInAdapter(@Nullable List<SignInBean.RewardListBean> data) {
        super(R.layout.item_sign_day, data);
    }

    @Override
    public void onItemViewHolderCreated(@NotNull BaseViewHolder viewHolder, int viewType) {
        final View itemView = viewHolder.itemView;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = itemWidth;
        // Height is width divided by 0.73, rounded to the nearest pixel by adding 0.5 before
        // truncating; a 292 px width gives 400.5, stored as 400.
        params.height = (int) (params.width / 0.73f + 0.5); // 宽高比
        itemView.setLayoutParams(params);
        TextView reward = viewHolder.getView(R.id.tv_sign_reward);
        // Stores the layout's original reward text size, in pixels, on the view itself. convert
        // uses it to restore gold cells after a reused cell was shrunk to 12sp for a pet reward.
        reward.setTag(R.id.tv_sign_reward, reward.getTextSize());
    }

    public void setDialogWidth(int dialogWidth) {
        // Takes 80dp of padding off the dialog width and splits the rest three ways with integer
        // division; with a 1000 px dialog and 80dp equal to 240 px, each cell is 253 px.
        itemWidth = (dialogWidth - DensityUtils.dp2px(80)) / 3;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NotNull BaseViewHolder helper, SignInBean.RewardListBean item) {
        if (item == null) {
            return;
        }
        // The day label uses the adapter position plus one, so the first entry reads as day 1.
        helper.setText(R.id.tv_day_title, helper.itemView.getResources().getString(R.string.sign_day, helper.getLayoutPosition() + 1));
        TextView signReward = helper.getView(R.id.tv_sign_reward);
        if (item.getRewardType() == SignInBean.RewardListBean.TYPE_GOLD) {
            signReward.setText("+" + item.getRewardGold());
            signReward.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/akrobat-bold.ttf"));
            // The explicit pixel unit is needed because the tag holds the getTextSize() value,
            // which is already in pixels.
            signReward.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) signReward.getTag(R.id.tv_sign_reward));
        } else {
            signReward.setText(item.getRewardPetNum() + "只热门宠物");
        }
        ImageView signIcon = helper.getView(R.id.iv_sign_tag);
        // Signed days are grayed out, get disabled icons and show the check tag. Both branches set
        // the title and reward colors, the day icon, both backgrounds and the tag visibility, so a
        // reused cell keeps nothing from its previous day.
        if (item.isSign()) {
            signReward.setTextColor(getContext().getResources().getColor(R.color.color_c5c5c5));
            helper.setTextColor(R.id.tv_day_title, getContext().getResources().getColor(R.color.color_c5c5c5));
            signIcon.setVisibility(View.VISIBLE);
            if (item.getRewardType() == SignInBean.RewardListBean.TYPE_GOLD) {
                helper.setBackgroundResource(R.id.iv_day_icon, R.drawable.icon_sign_in_sugar_small_disabled);
            } else {
                helper.setBackgroundResource(R.id.iv_day_icon, R.drawable.icon_sign_in_pet_small_disabled);
                signReward.setTextSize(12);
            }
            helper.setBackgroundResource(R.id.v_bg, R.drawable.bg_shape_42_efefef);
            helper.setBackgroundResource(R.id.v_bg_content, R.drawable.bg_shape_bottom_42_f7f7f7);
        } else {
            TextView textView = helper.getView(R.id.tv_day_title);
            // Today's unsigned cell gets the highlight background and a white title; other pending
            // days keep gray titles on white.
            if (item.isToday()) {
                textView.setTextColor(getContext().getResources().getColor(R.color.white));
                helper.setBackgroundResource(R.id.v_bg, R.drawable.bg_shape_42_ff4d9d);
                helper.setBackgroundResource(R.id.v_bg_content, R.drawable.bg_shape_bottom_42_ffffff);
            } else {
                textView.setTextColor(getContext().getResources().getColor(R.color.color_c5c5c5));
                helper.setBackgroundResource(R.id.v_bg, R.drawable.bg_shape_42_ffffff);
                helper.setBackgroundResource(R.id.v_bg_content, R.drawable.bg_shape_bottom_42_f7f7f7);
            }
            if (item.getRewardType() == SignInBean.RewardListBean.TYPE_GOLD) {
                helper.setBackgroundResource(R.id.iv_day_icon, R.drawable.icon_sign_in_sugar_small);
            } else {
                helper.setBackgroundResource(R.id.iv_day_icon, R.drawable.icon_sign_in_pet_small);
                signReward.setTextSize(12);
            }
            signIcon.setVisibility(View.INVISIBLE);
            signReward.setTextColor(getContext().getResources().getColor(R.color.color_ff409a));
        }
    }
}
