/*
 * Full-screen overlay menu for interacting with a pet: each button sends an action code, or a
 * state code with a label, to the OperateListener, and then the overlay removes itself. showView
 * must be called first, since it supplies the WindowManager, builds match-parent layout params,
 * adds the window and only then installs the tap-outside handler. Each button also reports the
 * choice to two analytics clients. While no listener is set, button taps do nothing at all, not
 * even closing the overlay, and only the outside tap calls onDismiss.
 */
package com.allarel.couplepets.widget.pet;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.sdk.umeng.UmengClient;
import com.allarel.cppets.R;

public class PetInteractView extends FrameLayout {

    public LinearLayout layoutInteractCenter;

    public WindowManager.LayoutParams windowLayoutParams;
    public WindowManager windowManager;

    public PetInteractView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initClick() {
        findViewById(R.id.tv_float_action_kiss).setOnClickListener((v) -> {
            if (operateListener != null) {
                int action;
                // The action code depends on the current user's sex field: 1 gives code 1 here,
                // and any other value gives 2.
                if (GlobalData.getInstance().currentUser.user.sex == 1) {
                    action = 1;
                    UmengClient.event(UmengClient.EVENT_PET_INTERACT_MAN_KISS);
                    EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_INTERACT_MAN_KISS);
                } else {
                    action = 2;
                    UmengClient.event(UmengClient.EVENT_PET_INTERACT_WOMAN_KISS);
                    EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_INTERACT_WOMAN_KISS);
                }
                operateListener.onClickAction(action);
                dismissView();
            }
        });

        findViewById(R.id.tv_float_action_beat).setOnClickListener((v) -> {
            if (operateListener != null) {
                int action;
                // Here sex 1 gives code 4 and any other value gives 3, the reverse order of the
                // kiss codes.
                if (GlobalData.getInstance().currentUser.user.sex == 1) {
                    action = 4;
                    UmengClient.event(UmengClient.EVENT_PET_INTERACT_MAN_HIT);
                    EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_INTERACT_MAN_HIT);
                } else {
                    action = 3;
                    UmengClient.event(UmengClient.EVENT_PET_INTERACT_WOMAN_HIT);
                    EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_INTERACT_WOMAN_HIT);
                }
                operateListener.onClickAction(action);
                dismissView();
            }
        });

        findViewById(R.id.tv_float_action_in_class).setOnClickListener((v) -> {
            if (operateListener != null) {
                // State codes 1, 3 and 4 each come with a fixed label string; the state buttons
                // call the listener and dismiss before sending analytics, unlike the action
                // buttons.
                operateListener.onClickState(1, "在上课");
                dismissView();
                UmengClient.event(UmengClient.EVENT_PET_INTERACT_STATE_CLASS);
                EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_INTERACT_STATE_CLASS);
            }
        });

        findViewById(R.id.tv_float_action_eating).setOnClickListener((v) -> {
            if (operateListener != null) {
                operateListener.onClickState(3, "在吃饭");
                dismissView();
                UmengClient.event(UmengClient.EVENT_PET_INTERACT_STATE_EAT);
                EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_INTERACT_STATE_EAT);
            }
        });

        findViewById(R.id.tv_float_action_sleep).setOnClickListener((v) -> {
            if (operateListener != null) {
                operateListener.onClickState(4, "我睡了");
                dismissView();
                UmengClient.event(UmengClient.EVENT_PET_INTERACT_STATE_SLEEP);
                EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_INTERACT_STATE_SLEEP);
            }
        });
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_pet_interact, this);
        layoutInteractCenter = findViewById(R.id.layout_interact_center);
        initClick();
    }

    public void dismissView() {
        // Does nothing before showView, because windowManager is set only there.
        if (windowManager != null && getParent() != null)
            windowManager.removeView(PetInteractView.this);
    }

    /**
     * onClickAction receives the action code, onClickState the state code and label, and onDismiss
     * the overlay after an outside tap.
     */
    public interface OperateListener {
        void onClickAction(int type);

        void onClickState(int state, String stateInfo);

        void onDismiss(View view);
    }

    public OperateListener operateListener;

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    public void showView(WindowManager windowManager) {
        this.windowManager = windowManager;
        // The params are rebuilt on each showView call rather than in the constructor.
        windowLayoutParams = new WindowManager.LayoutParams();
        windowLayoutParams.type = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_PHONE : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        windowLayoutParams.format = PixelFormat.TRANSLUCENT;
        windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        // Match-parent size covers the whole screen, so any tap off the center panel lands on this
        // view.
        windowLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        windowLayoutParams.x = 0;
        windowLayoutParams.y = 0;

        windowManager.addView(PetInteractView.this, windowLayoutParams);

        // Tapping outside the center panel closes the overlay
        setOnClickListener((v) -> {
            // The window is removed first, then the listener is told which view closed.
            dismissView();
            if (operateListener != null)
                operateListener.onDismiss(PetInteractView.this);
        });

        // Swallow clicks on the center panel so they don't reach the outer dismiss handler
        layoutInteractCenter.setOnClickListener((v) -> {

        });
    }
}
