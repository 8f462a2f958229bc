/*
 * Shows a dialog for confirming account closure that the back key and outside taps cannot close.
 * The agree and close buttons each call the optional listener, dismiss the dialog and report the
 * choice to both UmengClient and EventReportManager. A shared countdown helper is started on the
 * agree button, and every dismiss stops it.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.sdk.umeng.UmengClient;
import com.allarel.couplepets.utils.CountDownTimerUtils;
import com.allarel.cppets.R;

/**
 * 注销账号时弹窗，要求用户确认注销账号的操作
 */
public class UserLogoutDialog extends BaseDialog {
    /**
     *  用户确认弹窗的相关操作: 关闭和确认 二选一.
     */
    public OperateListener operateListener;
    /**
     * Kept so that the countdown helper can drive this button.
     */
    public TextView tvAgree;

    public UserLogoutDialog(Context context) {
        super(context, R.style.PetSettingDialogStyle);
        setContentView(R.layout.dialog_user_account_out);


        tvAgree = findViewById(R.id.tv_agree);

        // With both flags off, only the two buttons can end the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            // The listener runs before the dismiss and the reports; with no listener, the dialog
            // still closes and reports.
            if (operateListener != null) {
                operateListener.onAgreeClick(v);
            }
            this.dismiss();
            UmengClient.event(UmengClient.EVENT_ACCOUNT_LOGOUT_CONFIRM);
            EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_ACCOUNT_LOGOUT_CONFIRM);
        });

        findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (operateListener != null) {
                operateListener.onCloseClick(v);
            }
            this.dismiss();
            UmengClient.event(UmengClient.EVENT_ACCOUNT_LOGOUT_CANCLE);
            EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_ACCOUNT_LOGOUT_CANCLE);
        });
        // Runs a 5000 ms countdown on the agree button with a 100 ms step, after its click listener,
        // which would make the button clickable again.
        CountDownTimerUtils.getInstance().startAccountOutCountdown(tvAgree, 5*1000, 100);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        CountDownTimerUtils.getInstance().onDestroy();
    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    /**
     * Abstract class with empty defaults, so callers override only the callback they need.
     */
    public static abstract class OperateListener {
        public void onCloseClick(View view) {
        }

        public void onAgreeClick(View view) {
        }
    }
}
