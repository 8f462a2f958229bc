/*
 * Process-wide full-screen popup telling the user they were invited, with a close button and a
 * button that opens the share screen. Its content is built lazily on the first show using the
 * context from ContextProvider, and the id passed to show is stored in a shared request object.
 * Display is deferred: a runnable is posted to the main thread, which waits for the main queue to
 * go idle and then attaches the popup to whichever activity is on top.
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

import com.allarel.couplepets.apiv2.request.FormUidRequest;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.manager.ACTManager;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.module.share.ShareActivity;
import com.allarel.cppets.databinding.DialogBeInvitedBinding;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 我被邀请啦
 */
public class BeInvitedPopWindow {

    public static final PopupWindow popupWindow;
    public static final AtomicBoolean isInit;
    /**
     * Created in init and given the id on each show, so it stays null until the first show.
     */
    public static FormUidRequest formUidRequest;

    static {
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        isInit = new AtomicBoolean(false);
    }

    public static void init() {
        formUidRequest = new FormUidRequest();
        Context context = ContextProvider.get().getContext();
        DialogBeInvitedBinding binding = DialogBeInvitedBinding.inflate(LayoutInflater.from(context));
        binding.close.setOnClickListener(v -> popupWindow.dismiss());
        binding.goToShare.setOnClickListener(v -> {
            EventReportManager.getInstance().reportEvent("200606");
            Intent intent = new Intent(context, ShareActivity.class);
            // The flag lets startActivity work even when the provided context is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("key_is_from_invited", true);
            context.startActivity(intent);
        });
        popupWindow.setContentView(binding.getRoot());
        // Turning clipping off lets the full-screen popup extend past the normal screen bounds,
        // such as under the status bar.
        popupWindow.setClippingEnabled(false);

        isInit.set(true);
    }

    public static void postToMainThread() {
        // Posting first moves the work onto the main thread, so Looper.myQueue is the main queue;
        // the idle handler then shows the popup once pending main-thread work is done, and
        // returning false removes it after one run.
        new android.os.Handler(Looper.getMainLooper()).post(() -> Looper.myQueue().addIdleHandler(() -> {
            Activity topActivity = ACTManager.getInstance().getTopActivity();
            // If no live activity is on top, the popup is skipped without notice and a later show
            // call is needed.
            if (topActivity != null && !topActivity.isDestroyed()) {
                popupWindow.showAtLocation(topActivity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
            }
            return false;
        }));
    }

    public static void show(long formUid) {
        // While the popup is visible the call is ignored, including its id.
        if (popupWindow.isShowing()) {
            return;
        }
        if (!isInit.get()) {
            init();
        }
        formUidRequest.setFormUid(formUid);
        postToMainThread();
    }
}
