/*
 * Shows a gold icon in its own overlay window, centered horizontally over a pet of the configured
 * size, with its bottom edge resting at the given y. showView computes the position with setView
 * and adds the window, turning a BadTokenException into a toast and a false return. updateView
 * recomputes the position and moves the attached window. isShow, read through isShowing, is set
 * when the window is added and cleared by dismissView, and windowLayoutParams is shared by both
 * the add and the update paths.
 */
package com.allarel.couplepets.widget.pet;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.allarel.couplepets.global.data.AppConfig;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.cppets.R;
import com.hjq.toast.ToastUtils;

public class PetGoldView extends FrameLayout {
    public ImageView ivFloatPetGold;

    public WindowManager.LayoutParams windowLayoutParams;
    public WindowManager windowManager;
    public boolean isShow = false;

    public PetGoldView(@NonNull Context context, WindowManager windowManager) {
        super(context);
        this.windowManager = windowManager;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_float_pet_gold, this);
        ivFloatPetGold = findViewById(R.id.iv_float_pet_gold);
        setOnClickListener((v) -> {
            if (onGoldleClickListener != null) {
                onGoldleClickListener.onGoldClick(v);
            }
        });

        windowLayoutParams = new WindowManager.LayoutParams();
        // Below Android O the overlay uses TYPE_PHONE, and from O on it uses
        // TYPE_APPLICATION_OVERLAY.
        windowLayoutParams.type = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_PHONE : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        windowLayoutParams.format = PixelFormat.TRANSLUCENT;
        // The window is not focusable and not touch-modal, so touches outside the icon reach the
        // app underneath.
        windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        windowLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
    }

    private void setView(int x, int y) {
        // x is clamped to the range 0 to screen width minus pet size, so the pet's slot stays on
        // screen.
        x = x < 0 ? 0 : x;
        x = x > ScreenUtils.getScreenWidth() - AppConfig.getInstance().getPetGlobalSize() ? ScreenUtils.getScreenWidth() - AppConfig.getInstance().getPetGlobalSize() : x;
        int specWidth = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int specHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        ivFloatPetGold.measure(specWidth, specHeight);
        int viewWidth = ivFloatPetGold.getMeasuredWidth();
        int viewHeight = ivFloatPetGold.getMeasuredHeight();
        // Example: with a screen of 1080 and a pet size of 200, x = 950 clamps to 880; with an
        // icon width of 80, x becomes 880 + (200 - 80) / 2 = 940.
        windowLayoutParams.x = x + (AppConfig.getInstance().getPetGlobalSize() - viewWidth) / 2;
        // Subtracting the icon's height puts its bottom edge at y.
        windowLayoutParams.y = y - viewHeight;
    }

    public void dismissView() {
        // Only an attached view is removed and marked hidden.
        if (windowManager != null && getParent() != null) {
            isShow = false;
            windowManager.removeView(PetGoldView.this);
        }
    }

    public boolean isShowing() {
        return isShow;
    }

    public interface OnGoldleClickListener {
        void onGoldClick(View v);
    }

    public OnGoldleClickListener onGoldleClickListener;

    public void setOnGoldClickListener(OnGoldleClickListener onGoldleClickListener) {
        this.onGoldleClickListener = onGoldleClickListener;
    }

    /**
     * Returns true once the window is added; isShow is not checked here.
     */
    public boolean showView(int x, int y) {
        try {
            setView(x, y);
            isShow = true;
            windowManager.addView(PetGoldView.this, windowLayoutParams);
            return true;
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
            isShow = false;
            ToastUtils.show(getContext().getResources().getString(R.string.dialog_permission_3));
        }
        return false;
    }

    public void updateView(int x, int y) {
        setView(x, y);
        // The layout update is skipped while the view is detached.
        if (windowManager != null && getParent() != null)
            windowManager.updateViewLayout(PetGoldView.this, windowLayoutParams);
    }
}
