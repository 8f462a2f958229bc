/*
 * Shows a confirm/cancel dialog whose title is the string passed in. Either button first notifies
 * the optional OperateListener and then dismisses.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.allarel.couplepets.base.BaseDialog;
import com.allarel.cppets.R;

public class BuyTipDialog extends BaseDialog {
    public TextView tvBuyTipTitle;

    public BuyTipDialog(@NonNull Context context,String type) {
        super(context, R.style.PetSettingDialogStyle);
        setContentView(R.layout.layout_pet_buy_tip);
        tvBuyTipTitle = findViewById(R.id.tv_buy_tip_title);
        // Back presses and outside touches do not close it, so the user has to choose one of the
        // two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        tvBuyTipTitle.setText(type);

        findViewById(R.id.iv_get_tip_cancle).setOnClickListener(v -> {
            // The listener is optional and runs before dismiss.
            if (operateListener!=null){
                operateListener.onCancle(v);
            }
            dismiss();
        });
        findViewById(R.id.iv_get_tip_confirm).setOnClickListener(v -> {
            if (operateListener!=null){
                operateListener.onConfirm(v);
            }
            dismiss();
        });
    }

    public OperateListener operateListener;
    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }
    /**
     * Empty defaults let a caller override only the callback it needs.
     */
    public abstract static class OperateListener{
        public void onConfirm(View view){}
        public void onCancle(View view){}
    }
}
