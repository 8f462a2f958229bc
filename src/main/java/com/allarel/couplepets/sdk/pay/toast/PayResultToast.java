/*
 * Small dialog that shows a payment result as an icon plus text, chosen by an int code: 4 is
 * failure, 3 is success and 100 is cancel. The constructor sets the first look. show(int) can
 * switch to another result, displays the dialog and schedules dismiss on the main thread 2000 ms
 * later.
 */
package com.allarel.couplepets.sdk.pay.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.allarel.couplepets.base.BaseDialog;
import com.allarel.cppets.R;

public class PayResultToast extends BaseDialog {

    public PayResultToast(@NonNull Context context, int result) {
        super(context, R.style.PetShowEditDialogStyle);
        setContentView(R.layout.layout_pay_result);
        TextView tvResult = findViewById(R.id.tv_pay_result);
        ImageView ivResult = findViewById(R.id.iv_pay_result);
        // Any other code leaves the layout's default image and text unchanged.
        if (result == 4) {
            ivResult.setImageResource(R.drawable.tips_pay_failure);
            tvResult.setText("支付失败");
        } else if (result == 3) {
            ivResult.setImageResource(R.drawable.tips_pay_complete);
            tvResult.setText("支付成功");
        } else if (result == 100) {
            ivResult.setImageResource(R.drawable.tips_pay_cancel);
            tvResult.setText("取消支付");
        }
    }

    /**
     * Repeats the constructor's mapping, so one instance can show a result different from the one
     * it was built with.
     */
    public void show(int result) {
        TextView tvResult = findViewById(R.id.tv_pay_result);
        ImageView ivResult = findViewById(R.id.iv_pay_result);
        if (result == 4) {
            ivResult.setImageResource(R.drawable.tips_pay_failure);
            tvResult.setText("支付失败");
        } else if (result == 3) {
            ivResult.setImageResource(R.drawable.tips_pay_complete);
            tvResult.setText("支付成功");
        } else if (result == 100) {
            ivResult.setImageResource(R.drawable.tips_pay_cancel);
            tvResult.setText("取消支付");
        }

        show();
        // Each call posts its own dismiss, so if show is called twice within 2 s, the first call's
        // timer closes the dialog.
        new Handler(Looper.getMainLooper()).postDelayed(this::dismiss, 2000);
    }

}
