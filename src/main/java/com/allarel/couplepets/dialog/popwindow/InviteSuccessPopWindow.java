/*
 * Toast-like popup shown at the bottom of an activity after a successful invite, with an
 * underlined link that opens the share screen and a close button. One static popup is shared by
 * the whole process, and its content is built on the first show. Each show reports an event, and a
 * main-thread handler hides the popup again five seconds later.
 */
package com.allarel.couplepets.dialog.popwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.module.share.ShareActivity;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.ToastInvitSuccessBinding;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 邀请成功
 */
public class InviteSuccessPopWindow {

    public static final PopupWindow popupWindow;
    public static final AtomicBoolean isInit;

    static {
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        isInit = new AtomicBoolean(false);
    }

    private static final Handler DISMISS_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * The method reference binds popupWindow when this initializer runs, so it must stay below the
     * static block; placed above it, popupWindow would still be null and the reference would
     * throw.
     */
    private static final Runnable DISMISS_RUNNABLE = popupWindow::dismiss;


    public static void init() {
        Context context = ContextProvider.get().getContext();
        ToastInvitSuccessBinding binding = ToastInvitSuccessBinding.inflate(LayoutInflater.from(context));
        binding.inviteSuccessLink.getPaint().setAntiAlias(true);//抗锯齿
        // OR-ing keeps the existing paint flags and only adds the underline bit.
        binding.inviteSuccessLink.setPaintFlags(binding.inviteSuccessLink.getPaintFlags() | Paint. UNDERLINE_TEXT_FLAG );//下划线
        binding.close.setOnClickListener(v -> popupWindow.dismiss());
        binding.inviteSuccessLink.setOnClickListener(v -> {
            Intent intent = new Intent(context, ShareActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            EventReportManager.getInstance().reportEvent("200602");
        });
        popupWindow.setContentView(binding.getRoot());
        popupWindow.setAnimationStyle(R.style.BottomAnimStyle);

        isInit.set(true);
    }

    public static void show(Activity activity) {
        // This popup is shown directly rather than posted, so the call must come from the main
        // thread with a live activity; a null or destroyed activity is ignored.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (popupWindow.isShowing()) {
            return;
        }
        if (!isInit.get()) {
            init();
        }
        EventReportManager.getInstance().reportEvent("200601");
        // Anchored to the decor view and raised 60 dp, converted to pixels, above the bottom edge.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, DensityUtils.dp2px(60.0F));
        // Removing the pending runnable first restarts the 5000 ms countdown: if the popup is
        // closed by tap at 2 s and shown again at 3 s, the stale runnable would hide it at 5 s,
        // but now it stays until 8 s.
        DISMISS_HANDLER.removeCallbacks(DISMISS_RUNNABLE);
        DISMISS_HANDLER.postDelayed(DISMISS_RUNNABLE, 5000);
    }

}
