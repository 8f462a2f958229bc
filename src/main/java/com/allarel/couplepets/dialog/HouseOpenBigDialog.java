/*
 * Non-cancelable dialog with three buttons. Each button dismisses the dialog and then reports a
 * matching event to EventReportManager and UmengClient. The house-more button calls onOpenHouse
 * and the replace button calls onReplacePet on the OperateListener before dismissing, while close
 * only dismisses. The handlers read the listener field at click time, so setOperateListener works
 * whenever it is called before a click. With no listener set, each button still dismisses and
 * reports.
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

public class HouseOpenBigDialog extends BaseDialog {
    public OperateListener operateListener;

    public HouseOpenBigDialog(@NonNull Context context) {
        super(context, R.style.PetSettingDialogStyle);
        setContentView(R.layout.dialog_house_open_big);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.iv_house_more).setOnClickListener(view -> {
            // The callback comes before dismiss, so if the callback throws, the dialog stays open
            // and no event is reported.
            if (operateListener != null) {
                operateListener.onOpenHouse(view);
            }
            dismiss();
            EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_OPEN_TO_BIG_HOUSE);
            UmengClient.event(UmengClient.EVENT_PET_OPEN_TO_BIG_HOUSE);
        });
        findViewById(R.id.iv_pet_replace).setOnClickListener(view -> {
            if (operateListener != null) {
                operateListener.onReplacePet(view);
            }
            dismiss();
            EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_OPEN_TO_REPLACE);
            UmengClient.event(UmengClient.EVENT_PET_OPEN_TO_REPLACE);
        });
        // Close skips the listener entirely; callers learn about it only through the analytics
        // events.
        findViewById(R.id.iv_close).setOnClickListener(view -> {
            dismiss();
            EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_OPEN_TO_CLOSE);
            UmengClient.event(UmengClient.EVENT_PET_OPEN_TO_CLOSE);
        });
        Window window = this.getWindow();
        //设置dialog的宽度为屏幕宽度
        if (window != null) {
            // Only the width is changed, so the height stays as the layout's wrap size and the
            // style define it.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    /**
     * Both hooks default to no-ops, so a subclass can handle one button and ignore the other.
     */
    public static abstract class OperateListener {
        public void onReplacePet(View v) {

        }

        public void onOpenHouse(View v) {

        }
    }
}
