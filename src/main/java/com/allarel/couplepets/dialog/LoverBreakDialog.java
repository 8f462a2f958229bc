/*
 * Cancelable dialog whose confirm and cancel buttons each notify the OperateListener and then
 * dismiss. The constructor starts a countdown on the confirm TextView through the
 * CountDownTimerUtils singleton, passing 5000 and 100. Because this happens in the constructor,
 * the countdown starts when the dialog is created, not when it is shown. The overridden dismiss
 * calls onDestroy on that same singleton.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.utils.CountDownTimerUtils;
import com.allarel.cppets.R;

public class LoverBreakDialog extends BaseDialog {


    public OperateListener operateListener;

    public TextView tvLoverBreakConfirm;

    public LoverBreakDialog(@NonNull Context context) {
        super(context, R.style.PetSettingDialogStyle);

        setContentView(R.layout.dialog_lover_break);

        tvLoverBreakConfirm = findViewById(R.id.tv_lover_break_confirm);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // The listener is called before dismiss. A null listener leaves only the dismiss.
        tvLoverBreakConfirm.setOnClickListener(view -> {
            if (operateListener != null) {
                operateListener.onConfirmClick(view);
            }
            dismiss();
        });
        findViewById(R.id.tv_lover_break_cancle).setOnClickListener(view -> {
            if (operateListener != null) {
                operateListener.onCancleClick(view);
            }
            dismiss();
        });

        // How the countdown changes the button is decided inside CountDownTimerUtils; this dialog
        // only passes the view and the two values.
        CountDownTimerUtils.getInstance().startLoverBreakCountdown(tvLoverBreakConfirm, 5000, 100);

    }

    @Override
    public void dismiss() {
        // Back presses and outside taps also end in dismiss, because cancel goes through it. That
        // means the shared timer gets onDestroy on every way this dialog can close.
        super.dismiss();
        CountDownTimerUtils.getInstance().onDestroy();
    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }


    /**
     * Both hooks default to empty bodies, so a caller can ignore either button.
     */
    public static abstract  class OperateListener {

        public void onCancleClick(View view) {}

        public void onConfirmClick(View view) {}
    }


}
