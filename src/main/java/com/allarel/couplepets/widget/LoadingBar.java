/*
 * Paints a solid rectangle from the left edge whose width is the stored percentage of the view
 * width. Color and height come from the constructor and the layout.
 */
package com.allarel.couplepets.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin page-load bar: drawProgress(0..100) fills that share of the width.
 */
public class LoadingBar extends View {
    public final Paint mPaint = new Paint();
    public int mProgress;

    public LoadingBar(Context context) {
        this(context, null);
    }

    public LoadingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.parseColor("#FF409A"));
    }

    /**
     * The value is not clamped. The rectangle is recomputed on the next draw, which invalidate()
     * requests.
     */
    public void drawProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a 400 px wide bar at progress 25 paints 400 × 25 / 100 = 100 px. Dividing
        // by 100f keeps the fractional part.
        canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
    }
}
