/*
 * LinearSmoothScroller where one inch of scroll takes MILLISECONDS_PER_INCH, making jumps
 * near-instant.
 */
package com.allarel.couplepets.widget.layoutmanager;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class FastLinearSmoothScroller extends LinearSmoothScroller {
    // This can be any arbitrary scalar greater than 0
    public static final float MILLISECONDS_PER_INCH = 1f;

    public FastLinearSmoothScroller(Context context) {
        super(context);
    }

    /**
     * Returns milliseconds per pixel: at densityDpi 480 this is 1/480 ms, so a 4800-pixel scroll
     * is planned for 10 ms.
     */
    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return  MILLISECONDS_PER_INCH/displayMetrics.densityDpi;

    }
}
