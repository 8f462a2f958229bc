/*
 * Non-cancelable dialog that offers three choices about a pet named petName. The close button only
 * dismisses and reports. The house button is shown only when isShowHouse is true, and it opens
 * PetHouseActivity. The replace button is labelled with petName and calls the OperateListener's
 * onReplacePet before it dismisses. Close and replace report to both EventReportManager and
 * UmengClient, while the house button reports only to EventReportManager. The listener is attached
 * after construction through setOperateListener and is read when a click happens.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.module.pet.house.PetHouseActivity;
import com.allarel.couplepets.sdk.umeng.UmengClient;
import com.allarel.cppets.R;

public class HouseMaxPetDialog extends BaseDialog {


    public OperateListener operateListener;

    public HouseMaxPetDialog(@NonNull Context context, String petName, boolean isShowHouse) {
        super(context, R.style.PetSettingDialogStyle);
        setContentView(R.layout.dialog_house_max_pet);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.iv_close).setOnClickListener(view -> {
            dismiss();
            EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_OPEN_TO_CLOSE);
            UmengClient.event(UmengClient.EVENT_PET_OPEN_TO_CLOSE);
        });
        View ivHouse = findViewById(R.id.iv_house_replace);
        // GONE removes the house button from the layout. Its click handler is still attached but
        // cannot fire while the button is hidden.
        ivHouse.setVisibility(isShowHouse ? View.VISIBLE : View.GONE);
        ivHouse.setOnClickListener(view -> {
            PetHouseActivity.start(context);
            // Reports a literal event code instead of a named EventReportManager constant. Nothing
            // is sent to UmengClient on this path.
            EventReportManager.getInstance().reportEvent("200639");
            dismiss();
        });
        TextView ivReplace = findViewById(R.id.iv_pet_replace);
        ivReplace.setText(petName);
        ivReplace.setOnClickListener(view -> {
            // The listener runs while the dialog is still showing. If the listener throws, the
            // dismiss and the reports below it are skipped. A null listener still closes the
            // dialog and reports.
            if (operateListener != null) {
                operateListener.onReplacePet(view);
            }
            dismiss();
            EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_OPEN_TO_REPLACE);
            UmengClient.event(UmengClient.EVENT_PET_OPEN_TO_REPLACE);
        });
        Window window = this.getWindow();
        //设置dialog的宽度为屏幕宽度
        if (window != null) {
            // Only the width is set to MATCH_PARENT, so the dialog spans the screen horizontally.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    /**
     * An abstract class with an empty default body, so callers override only the hook they care
     * about.
     */
    public static abstract class OperateListener {
        public void onReplacePet(View v) {

        }
    }


}
