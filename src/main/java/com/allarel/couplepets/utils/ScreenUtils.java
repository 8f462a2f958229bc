/*
 * Reads display size and dimension resources through the context held by ContextProvider.
 */
package com.allarel.couplepets.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.allarel.couplepets.global.provider.ContextProvider;

/**
 * Real size of the display in pixels, system bars included.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return getRealSize().x;
    }

    public static int getScreenHeight() {
        return getRealSize().y;
    }

    /**
     * getDimensionPixelSize rounds the dimension to whole pixels, giving at least 1 for a nonzero
     * value.
     */
    public static int getDimensionPixlSize(int resId) {
        return ContextProvider.get().getContext().getResources().getDimensionPixelSize(resId);
    }

    /**
     * getRealSize counts the status and navigation bars too; each call queries the display again,
     * so width and height are two separate reads.
     */
    private static Point getRealSize() {
        WindowManager windowManager = (WindowManager) ContextProvider.get().getContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        return point;
    }
}
