/*
 * Paints white only on the parts of the view that fall outside a rounded rectangle of its own
 * size. onSizeChanged rebuilds a two-shape path for the new size, and onDraw fills that path.
 */
package com.allarel.couplepets.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obvadex.zkad.device.util.PhoneInfoUtil;

/**
 * Laid over the feed video, paints the four corners white so the video shows with rounded
 * corners.
 */
public class CircularCoverView extends View {
    public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path mPath = new Path();
    /**
     * An 8 dp corner radius converted to pixels once, at construction.
     */
    public final float mRadius;

    public CircularCoverView(Context context) {
        this(context, null);
    }

    public CircularCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.WHITE);
        mRadius = PhoneInfoUtil.dp2px(context, 8);
        // With even-odd filling, any area covered by both the rectangle and the rounded rectangle
        // stays empty. Only the four corner slivers outside the rounded shape get painted.
        mPath.setFillType(Path.FillType.EVEN_ODD);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Cleared first so shapes from the previous size do not pile up in the path. For example,
        // a 300×200 view gives a full 300×200 rectangle plus a 300×200 rounded rectangle.
        mPath.reset();
        mPath.addRect(0, 0, w, h, Path.Direction.CW);
        mPath.addRoundRect(new RectF(0, 0, w, h), mRadius, mRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }
}
