/*
 * Full-screen popup inviting the user to share, kept as one static instance whose content is built
 * on the first show. show returns if the popup is already visible, builds the content if needed,
 * and defers display until the main thread is idle, then attaches the popup to the top activity.
 * The share button opens the share screen in a new task and reports an event without closing the
 * popup.
 */
package com.allarel.couplepets.dialog.popwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.manager.ACTManager;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.module.share.ShareActivity;
import com.allarel.cppets.databinding.DialogShareEventBinding;

import java.util.concurrent.atomic.AtomicBoolean;

public class ShareEventPopWindow {

    /**
     * Shared across the whole process; isInit records whether its content view has been built.
     */
    public static final PopupWindow popupWindow;
    public static final AtomicBoolean isInit;

    static {
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        isInit = new AtomicBoolean(false);
    }

    public static void init() {
        Context context = ContextProvider.get().getContext();
        DialogShareEventBinding binding = DialogShareEventBinding.inflate(LayoutInflater.from(context));
        binding.close.setOnClickListener(v -> popupWindow.dismiss());
        binding.goToShare.setOnClickListener(v -> {
            Intent intent = new Intent(context, ShareActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // NEW_TASK lets the provided context, which need not be an activity, start the share
            // screen.
            context.startActivity(intent);
            EventReportManager.getInstance().reportEvent("200589");
        });
        popupWindow.setContentView(binding.getRoot());
        popupWindow.setClippingEnabled(false);

        isInit.set(true);
    }

    public static void postToMainThread() {
        // The outer post puts the work on the main looper; the idle handler waits for that queue
        // to drain, shows the popup once on a live top activity, and returns false so it does not
        // run again.
        new android.os.Handler(Looper.getMainLooper()).post(() -> Looper.myQueue().addIdleHandler(() -> {
            Activity topActivity = ACTManager.getInstance().getTopActivity();
            if (topActivity != null && !topActivity.isDestroyed()) {
                popupWindow.showAtLocation(topActivity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
            }
            return false;
        }));
    }

    public static void show() {
        // Returning while the popup is visible avoids queuing a second display request.
        if (popupWindow.isShowing()) {
            return;
        }
        if (!isInit.get()) {
            init();
        }
        postToMainThread();
    }

}
