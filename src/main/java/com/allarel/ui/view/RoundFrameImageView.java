/*
 * Draws the ImageView's content clipped to a centred circle and, when the thickness is above 0,
 * two stroked rings around it. The setters store the thickness and colours and call invalidate,
 * and onDraw reads those fields on each pass. The Paint and Path are reused from draw to draw.
 */
package com.allarel.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round image with two border rings of the given thickness (px): the outside colour on the edge,
 * the inside colour within it. Thickness 0 draws the plain round image.
 */
public class RoundFrameImageView extends ImageView {
    public final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path mClipPath = new Path();
    public int mBorderThickness;
    public int mBorderInsideColor;
    public int mBorderOutsideColor;

    public RoundFrameImageView(Context context) {
        this(context, null);
    }

    public RoundFrameImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderThickness(int thickness) {
        mBorderThickness = thickness;
        invalidate();
    }

    public void setBorderInsideColor(int color) {
        mBorderInsideColor = color;
        invalidate();
    }

    public void setBorderOutsideColor(int color) {
        mBorderOutsideColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        mClipPath.reset();
        // The image circle shrinks by two thicknesses so that the two rings, each one thickness
        // wide, sit outside it. Example: a 100px view with thickness 4 gives radius 50 and an
        // image radius of 42.
        mClipPath.addCircle(centerX, centerY, radius - 2 * mBorderThickness, Path.Direction.CW);
        // save and restore limit the clip to the image, so the rings drawn afterwards are not cut.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (mBorderThickness > 0) {
            mBorderPaint.setStrokeWidth(mBorderThickness);
            mBorderPaint.setColor(mBorderOutsideColor);
            // A stroke is centred on its circle, so radius minus half a thickness keeps the outer
            // ring inside the view edge: 50 − 2 = 48 covers 46 to 50.
            canvas.drawCircle(centerX, centerY, radius - mBorderThickness / 2f, mBorderPaint);
            mBorderPaint.setColor(mBorderInsideColor);
            // With the same numbers, 50 − 6 = 44 covers 42 to 46, between the outer ring and the
            // image.
            canvas.drawCircle(centerX, centerY, radius - mBorderThickness * 1.5f, mBorderPaint);
        }
    }
}
