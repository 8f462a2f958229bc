/*
 * Shows a fixed drawable at the top-left and lets the user draw freehand over it with a thin white
 * line. Each drag adds smoothed quadratic segments to one Path, which stays on screen and is
 * returned by getResult.
 */
package com.allarel.couplepets.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allarel.cppets.R;

public class EraserView extends View {

    public Paint paint;
    public Bitmap targetBitmap;
    /**
     * Collects every stroke as subpaths; nothing here clears it.
     */
    public Path path = new Path();

    /**
     * The previous touch point, used as the control point of the next curve.
     */
    public float preX;
    public float preY;

    public Path getResult() {
        return path;
    }

    public EraserView(@NonNull Context context) {
        super(context);
        init();
    }

    public EraserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EraserView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        targetBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_me_detail);
        paint = new Paint();
        paint.setAntiAlias(true);
        // The stroke width is never set, so it stays 0, which Android draws as a one-pixel
        // hairline.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(targetBitmap, 0, 0, paint);
        canvas.drawPath(path, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each touch starts a new subpath; returning true keeps the move events coming to
                // this view.
                path.moveTo(event.getX(), event.getY());
                preX = event.getX();
                preY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The curve ends at the midpoint between touches. Example: previous (10,10) and
                // current (20,30) give control point (10,10) and end point (15,20).
                float endX = (preX + event.getX()) / 2;
                float endY = (preY + event.getY()) / 2;
                path.quadTo(preX, preY, endX, endY);
                preX = event.getX();
                preY = event.getY();
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }
}
