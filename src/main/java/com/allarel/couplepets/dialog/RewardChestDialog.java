/*
 * Shows a full-screen chest reward: a coin amount or a pet-reward label, plus a row of ten tabs
 * whose selected state marks progress. The constructor does all the setup, from reading the reward
 * bean and filling the text to highlighting tabs and wiring the two buttons. The video button
 * passes its view to an optional OperateListener and then closes the dialog. The close button only
 * dismisses.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.listener.OnMultiClickListener;
import com.allarel.couplepets.model.RewardBean;
import com.allarel.couplepets.model.RewardData;
import com.allarel.cppets.R;

/**
 * 宝箱奖励领取 Dialog
 **/
public class RewardChestDialog extends BaseDialog {

    /**
     * The ten tab views in layout order, index 0 for tab 1 up to index 9 for tab 10; the
     * constructor only ever sets them selected, never clears them.
     */
    public View[] items;

    public OperateListener operateListener;

    public ImageView ivBoxGetCoin;
    public TextView tvBoxGetCoin;
    public ImageView ivBoxGetVideo;
    public TextView tvLeftCoin;
    public TextView tvRightCoin;

    /**
     * activeAccumulate is the index of the last tab to highlight, counting from 0, so it must lie
     * within the ten entries of items.
     */
    public RewardChestDialog(@NonNull Context context, RewardBean rewardBean, int activeAccumulate) {
        super(context, R.style.PetSettingDialogStyle);
        setContentView(R.layout.layout_reward_coin_chest);
        ivBoxGetCoin = findViewById(R.id.iv_box_get_coin);
        tvBoxGetCoin = findViewById(R.id.tv_box_get_coin);
        ivBoxGetVideo = findViewById(R.id.iv_box_get_video);
        tvLeftCoin = findViewById(R.id.tv_left_coin);
        tvRightCoin = findViewById(R.id.tv_right_coin);
        // The same font is loaded from assets separately for each of the three counters.
        tvBoxGetCoin.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/akrobat-bold.ttf"));
        tvLeftCoin.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/akrobat-bold.ttf"));
        tvRightCoin.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/akrobat-bold.ttf"));
        items = new View[] {
                getIdView(R.id.view_reward_tab_1),
                getIdView(R.id.view_reward_tab_2),
                getIdView(R.id.view_reward_tab_3),
                getIdView(R.id.view_reward_tab_4),
                getIdView(R.id.view_reward_tab_5),
                getIdView(R.id.view_reward_tab_6),
                getIdView(R.id.view_reward_tab_7),
                getIdView(R.id.view_reward_tab_8),
                getIdView(R.id.view_reward_tab_9),
                getIdView(R.id.view_reward_tab_10),
        };


        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // The window fills the whole screen in both directions.
        Window w = getWindow();
        if (w != null) {
            WindowManager.LayoutParams attr = w.getAttributes();
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attr.height = ViewGroup.LayoutParams.MATCH_PARENT;
            w.setAttributes(attr);
        }

        // For a coin reward, rewardGold 50 shows "+50" on the large counter and both side
        // counters. A pet reward shows the gold_pet_add string instead. Any other type keeps the
        // layout's default image and text.
        if (rewardBean.rewardType == RewardData.TYPE_COIN) {
            ivBoxGetCoin.setImageResource(R.drawable.icon_tips_sugar_large);
            tvBoxGetCoin.setText("+" + rewardBean.rewardGold);
            tvLeftCoin.setText("+" + rewardBean.rewardGold);
            tvRightCoin.setText("+" + rewardBean.rewardGold);
        } else if (rewardBean.rewardType == RewardData.TYPE_PET) {
            ivBoxGetCoin.setImageResource(R.drawable.icon_sign_in_pet_large);
            tvBoxGetCoin.setText(context.getString(R.string.gold_pet_add));
            tvLeftCoin.setText(context.getString(R.string.gold_pet_add));
            tvRightCoin.setText(context.getString(R.string.gold_pet_add));
        }

        // The bound is inclusive: activeAccumulate 0 selects only tab 1, and 3 selects tabs 1 to 4
        // (indices 0 to 3).
        for (int i = 0; i <= activeAccumulate; i++) {
            items[i].setSelected(true);
        }

        findViewById(R.id.iv_box_get_video).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // The listener is optional; the dialog closes after the click whether or not a
                // listener is set.
                if (operateListener != null) {
                    operateListener.onClickVideo(view);
                }
                dismiss();
            }
        });

        // 关闭Dialog
        findViewById(R.id.iv_close).setOnClickListener(view -> {
            dismiss();
        });
    }

    private View getIdView(@IdRes int viewId) {
        return findViewById(viewId);
    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    public interface OperateListener {
        void onClickVideo(View videoBtn);
    }
}
