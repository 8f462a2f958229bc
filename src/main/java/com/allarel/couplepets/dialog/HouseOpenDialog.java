/*
 * Non-cancelable confirmation dialog with three buttons: open house, replace pet and close. Each
 * button dismisses the dialog and then reports its own event to both EventReportManager and
 * UmengClient. The open button calls onOpenHouse and the replace button calls onReplacePet on the
 * OperateListener first, and close skips the listener. Because the handlers read the field when
 * clicked, setOperateListener can be called after construction. Back presses and outside touches
 * are disabled, so one of these buttons must be pressed to close the dialog.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.sdk.umeng.UmengClient;
import com.allarel.cppets.R;

/**
 * 打开房子的确认的Dialog
 */
public class HouseOpenDialog extends BaseDialog {

    public OperateListener operateListener;

    public HouseOpenDialog(@NonNull Context context) {
        super(context, R.style.PetSettingDialogStyle);
        setContentView(R.layout.dialog_house_open);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.iv_house_open).setOnClickListener(view -> {
            // A null listener is allowed; the button then only closes the dialog and reports.
            if (operateListener != null) {
                operateListener.onOpenHouse(view);
            }
            // Reporting happens after dismiss, so the event is sent even if the listener has
            // started another screen.
            dismiss();
            EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_OPEN_TO_OPEN_HOUSE);
            UmengClient.event(UmengClient.EVENT_PET_OPEN_TO_OPEN_HOUSE);
        });
        findViewById(R.id.iv_pet_replace).setOnClickListener(view -> {
            if (operateListener != null) {
                operateListener.onReplacePet(view);
            }
            dismiss();
            EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_OPEN_TO_REPLACE);
            UmengClient.event(UmengClient.EVENT_PET_OPEN_TO_REPLACE);
        });
        findViewById(R.id.iv_close).setOnClickListener(view -> {
            dismiss();
            EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_OPEN_TO_CLOSE);
            UmengClient.event(UmengClient.EVENT_PET_OPEN_TO_CLOSE);
        });
        Window window = this.getWindow();
        //设置dialog的宽度为屏幕宽度
        if (window != null) {
            // Stretches the window to the screen width; the height is left as the layout measures
            // it.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    /**
     * An abstract class rather than an interface, so both callbacks have empty defaults and
     * callers override only the one they need.
     */
    public static abstract class OperateListener {
        public void onReplacePet(View v) {

        }

        public void onOpenHouse(View v) {

        }
    }
}
