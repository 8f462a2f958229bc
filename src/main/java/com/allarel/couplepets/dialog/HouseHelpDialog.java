/*
 * Non-cancelable dialog that explains the house feature and offers two buttons. Each button
 * records an event with both UmengClient and EventReportManager and then dismisses the dialog.
 * Only the cancel button writes false under is_first_show_house_help in the default system
 * preferences. The confirm button instead opens BrowserActivity at PrisaviaConstants.webhost
 * joined with URL_HOUSE_HELP, and it leaves that flag untouched.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.module.browser.BrowserActivity;
import com.allarel.couplepets.sdk.umeng.UmengClient;
import com.allarel.couplepets.utils.SharePrefManager;
import com.allarel.cppets.R;

public class HouseHelpDialog extends BaseDialog {

    public Context context ;
    public HouseHelpDialog(@NonNull Context context) {
        super(context, R.style.PetSettingDialogStyle);
        this.context=context;
        setContentView(R.layout.dialog_house_help);
        // Back presses and outside touches are ignored, so one of the two buttons is the only way
        // to close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.iv_house_help_cancle).setOnClickListener(view -> {
            // The context used here is the constructor parameter captured by the lambda, which is
            // the same object stored in the field.
            SharePrefManager.getDefaultSystemInstance(context).putBoolean("is_first_show_house_help",false);
            UmengClient.event(UmengClient.EVENT_HOUSE_DIALOG_OK);
            EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_HOUSE_DIALOG_OK);
            dismiss();
        });
        findViewById(R.id.iv_house_help_confirm).setOnClickListener(view -> {
            BrowserActivity.start(context,PrisaviaConstants.webhost + PrisaviaConstants.URL_HOUSE_HELP, null);
            UmengClient.event(UmengClient.EVENT_HOUSE_DIALOG_HELP);
            EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_HOUSE_DIALOG_HELP);
            dismiss();
        });
        Window window = this.getWindow();
        //设置dialog的宽度为屏幕宽度
        if (window != null) {
            // Only the width is forced to match the screen; the height still comes from the style
            // and the layout.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }
}
