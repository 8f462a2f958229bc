/*
 * LinearSmoothScroller where each inch of scroll takes MILLISECONDS_PER_INCH, giving slow, steady
 * motion.
 */
package com.allarel.couplepets.widget.layoutmanager;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class SlowLinearSmoothScroller extends LinearSmoothScroller {
    // This can be any arbitrary scalar greater than 0
    public static final float MILLISECONDS_PER_INCH = 500f;

    public SlowLinearSmoothScroller(Context context) {
        super(context);
    }

    /**
     * Milliseconds per pixel: at densityDpi 480 this is 500/480, about 1.04 ms, so a 960-pixel
     * scroll is planned for about one second.
     */
    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return MILLISECONDS_PER_INCH/displayMetrics.densityDpi;
    }
}
