/*
 * Bubble variant shown as its own overlay window through a WindowManager; it is positioned by the
 * x and y of one reused WindowManager.LayoutParams, measured from the top-left.
 */
package com.allarel.couplepets.widget.pet;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class LineViewWindowType extends BasePetLineView {
    public WindowManager.LayoutParams mWindowLayoutParams;
    public WindowManager mWindowManager;

    public LineViewWindowType(@NonNull Context context, WindowManager windowManager) {
        super(context);
        mWindowManager = windowManager;
    }

    /**
     * Called by the base constructor before mWindowManager is assigned; building the params needs
     * no manager.
     */
    @Override
    public void initData() {
        initWindowLayoutParams();
    }

    @Override
    public void addLineView(Point lineViewPoint) {
        mWindowLayoutParams.x = lineViewPoint.x;
        mWindowLayoutParams.y = lineViewPoint.y;
        mWindowManager.addView(LineViewWindowType.this, mWindowLayoutParams);
    }


    /**
     * 初始化悬浮窗口的显示参数
     */
    private void initWindowLayoutParams() {
        mWindowLayoutParams = new WindowManager.LayoutParams();
        // API 26 and later require TYPE_APPLICATION_OVERLAY for app overlay windows; older
        // releases use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mWindowLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mWindowLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        mWindowLayoutParams.format = PixelFormat.TRANSLUCENT;
        // Not focusable and not touch-modal, so keys go to the app below and touches outside the
        // bubble reach windows behind it; the layout flags let the window use full-screen
        // coordinates.
        mWindowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        mWindowLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // With LEFT|TOP gravity, x and y are offsets from the top-left corner of the screen.
        mWindowLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
    }

    @Override
    public void justUpdatePosition(Point lineViewPoint) {
        mWindowLayoutParams.x = lineViewPoint.x;
        mWindowLayoutParams.y = lineViewPoint.y;
        // Only an attached window can be updated; the params keep the new point either way.
        if (mWindowManager != null && getParent() != null) {
            mWindowManager.updateViewLayout(LineViewWindowType.this, mWindowLayoutParams);
        }
    }

    @Override
    public void removeLineView() {
        if (mWindowManager != null && getParent() != null) {
            // Removes the window at once rather than on a later frame.
            mWindowManager.removeViewImmediate(LineViewWindowType.this);
        }
    }
}
