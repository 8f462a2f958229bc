/*
 * Shows a once-a-day promotional dialog until a fixed end time. Callers ask checkNeedShow first,
 * and show() then stores the current time in GlobalData, so later checks on the same day return
 * false. The join button and the content area both open a web page in BrowserActivity and then
 * dismiss. The close button and the back key notify the optional OnCloseListener.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.module.browser.BrowserActivity;
import com.allarel.couplepets.utils.TimeUtils;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.DialogNewYearEventBinding;

public class NewYearEventDialog extends BaseDialog {
    /** 活动结束时间*/
    public static final long EVENT_END_TIME = 1612108799000L;
    /** 是否需要显示(只是单纯判断时间).*/
    public static boolean checkNeedShow() {
        // Past the end time nothing shows, whatever time was stored.
        if (System.currentTimeMillis() > EVENT_END_TIME) {
            return false;
        }

        final long lastShowDialogTime = GlobalData.getInstance().getNewYearEventShowTime();
        // A stored 0 means the dialog has never been shown.
        if (lastShowDialogTime == 0) {
            return true;
        }

        final boolean isToday = TimeUtils.isToday(lastShowDialogTime);
        return !isToday;
    }

    public final DialogNewYearEventBinding binding;

    public final OnCloseListener onCloseListener;

    public NewYearEventDialog(@NonNull Context context, OnCloseListener listener) {
        super(context, R.style.PetSettingDialogStyle);

        this.binding = DialogNewYearEventBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setCanceledOnTouchOutside(false);
        this.onCloseListener = listener;
        initEvent();
    }

    private void initEvent() {
        binding.join.setOnClickListener(v -> goEventPage());

        binding.eventContent.setOnClickListener(v -> goEventPage());

        binding.close.setOnClickListener(v -> {
            dismiss();

            if (onCloseListener != null) {
                onCloseListener.close();
            }
        });

        // Only the key-up of the back key notifies the listener, so one press calls close once.
        // Returning false leaves the normal back handling to dismiss the dialog.
        setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (onCloseListener != null) {
                    onCloseListener.close();
                }
            }

            return false;
        });
    }

    private void goEventPage() {
        final String url = PrisaviaConstants.webhost + "/share/v1/horoscope/pet/share/video";
        BrowserActivity.start(getContext(), url);
        dismiss();
    }

    private void updateShowTime() {
        GlobalData.getInstance().putNewYearEventShowTime(System.currentTimeMillis());
    }

    @Override
    public void show() {
        // Records the time after every show, even when checkNeedShow was not consulted.
        super.show();
        updateShowTime();
    }

    public interface OnCloseListener {
        void close();
    }
}
