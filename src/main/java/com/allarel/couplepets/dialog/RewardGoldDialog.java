/*
 * Shows a gold reward of coinNum coins in a dialog that nearly fills the screen width. It writes
 * "+coinNum" into three counters and wires two buttons. The video button passes its view to an
 * optional OperateListener's onClickDouble and then dismisses, and the close button only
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

import androidx.annotation.NonNull;

import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.listener.OnMultiClickListener;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.cppets.R;

/**
 * 金币翻倍领取 Dialog
 **/
public class RewardGoldDialog extends BaseDialog {

    public OperateListener operateListener;

    public TextView tvCoinNum;
    public TextView tvLeftCoin;
    public TextView tvRightCoin;

    /**
     * coinNum 20 shows "+20" on all three counters; a negative value gives "+-5", because the sign
     * is prepended as text.
     */
    public RewardGoldDialog(@NonNull Context context, int coinNum) {
        super(context, R.style.PetSettingDialogStyle);
        setContentView(R.layout.layout_reward_coin_gold);
        ImageView ivCoinGet = findViewById(R.id.iv_coin_get);
        tvCoinNum = findViewById(R.id.tv_coin_num);
        tvLeftCoin = findViewById(R.id.tv_left_coin);
        tvRightCoin = findViewById(R.id.tv_right_coin);
        // One Typeface is created and shared by the three counters.
        Typeface typeface =  Typeface.createFromAsset(getContext().getAssets(), "fonts/akrobat-bold.ttf");
        tvCoinNum.setTypeface(typeface);
        tvLeftCoin.setTypeface(typeface);
        tvRightCoin.setTypeface(typeface);
        ImageView ivCoinGetVideo = findViewById(R.id.iv_coin_get_video);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window w = getWindow();
        if (w != null) {
            WindowManager.LayoutParams attr = w.getAttributes();
            // Width is the screen width minus 15 on each side, for example 1080 gives 1050, in
            // whatever unit ScreenUtils reports; height fits the content.
            attr.width = ScreenUtils.getScreenWidth() - 15 * 2;
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            w.setAttributes(attr);
        }

        tvCoinNum.setText("+" + coinNum);
        tvLeftCoin.setText("+" + coinNum);
        tvRightCoin.setText("+" + coinNum);

        findViewById(R.id.iv_coin_get_video).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // The listener is optional; the dialog closes after the click either way.
                if (operateListener != null) {
                    operateListener.onClickDouble(view);
                }
                dismiss();
            }
        });

        // 关闭Dialog
        findViewById(R.id.iv_close).setOnClickListener(view -> {
            dismiss();
        });
    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    public interface OperateListener {
        void onClickDouble(View videoBtn);
    }
}
