/*
 * Draws a dimming layer over the whole view with a transparent hole at mTargetRect, optionally
 * outlined in white, and lays its children out on top, because children are drawn after onDraw.
 * setTargetRect redraws at once, while the style, corner, alpha and border setters only take
 * effect on the next draw.
 */
package com.allarel.couplepets.widget.pet.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Full-screen layer of the guide: dims everything except a hole over the target (style 0 rounded
 * rectangle, 1 circle) and holds the guide's components as children.
 */
public class MaskView extends RelativeLayout {
    public final RectF mTargetRect = new RectF();
    public final Paint mEraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int mStyle;
    public int mCorner;
    public int mMaskAlpha;
    public boolean mNeedBorder = true;

    public MaskView(Context context) {
        this(context, null);
    }

    public MaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw unless this flag is cleared, so without it no mask would
        // appear.
        setWillNotDraw(false);
        // CLEAR makes the pixels under the drawn shape fully transparent instead of painting over
        // them.
        mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStrokeWidth(DimenUtil.dp2px(context, 2));
    }

    public void setTargetRect(Rect rect) {
        mTargetRect.set(rect);
        invalidate();
    }

    public void setHighTargetGraphStyle(int style) {
        mStyle = style;
    }

    public void setHighTargetCorner(int corner) {
        mCorner = corner;
    }

    public void setMaskAlpha(int alpha) {
        mMaskAlpha = alpha;
    }

    public void setNeedBorder(boolean needBorder) {
        mNeedBorder = needBorder;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The offscreen layer keeps CLEAR to the dim colour only; restoring it composites the
        // holed layer over whatever lies below.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        // mMaskAlpha starts at 0, so the dim stays fully transparent until setMaskAlpha gives it a
        // value.
        canvas.drawColor(Color.argb(mMaskAlpha, 0, 0, 0));
        drawTarget(canvas, mEraser);
        canvas.restoreToCount(layer);
        if (mNeedBorder) {
            // Drawn after the restore, so the outline sits on top of the hole instead of being
            // erased with it.
            drawTarget(canvas, mBorderPaint);
        }
    }

    private void drawTarget(Canvas canvas, Paint paint) {
        if (mStyle == 1) {
            // Half the larger side, so a 200 x 100 target gets radius 100 and the circle spans the
            // target's full width.
            float radius = Math.max(mTargetRect.width(), mTargetRect.height()) / 2;
            canvas.drawCircle(mTargetRect.centerX(), mTargetRect.centerY(), radius, paint);
        } else {
            canvas.drawRoundRect(mTargetRect, mCorner, mCorner, paint);
        }
    }
}
