/*
 * Shows a wish prompt with two exits: the close icon dismisses it and reports a cancel event, and
 * the wish image opens the wish page in the in-app browser, dismisses, and reports a to-do event.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.allarel.couplepets.api.request.WebPetRequest;
import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.module.browser.BrowserActivity;
import com.allarel.couplepets.sdk.umeng.UmengClient;
import com.allarel.cppets.R;

public class PetWishDialog extends BaseDialog {

    public Context context;

    public PetWishDialog(@NonNull Context context) {
        super(context, R.style.PetSettingDialogStyle);
        this.context = context;
        setContentView(R.layout.dialog_pet_wish);

        // Back presses and outside taps cannot close the dialog, so the two icons are the only way
        // out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
            EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_DIALOG_WISH_CANCLE);
            UmengClient.event(UmengClient.EVENT_DIALOG_WISH_CANCLE);
        });

        findViewById(R.id.iv_pet_wish).setOnClickListener(v -> {
            BrowserActivity.start(context, WebPetRequest.getWishUrl(), null);
            dismiss();
            EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_DIALOG_WISH_TODO);
            UmengClient.event(UmengClient.EVENT_DIALOG_WISH_TODO);

        });

    }
}
