/*
 * Turns a downward swipe on an unzoomed photo into a drag tracked by mDragging across down, move
 * and up events. Each move feeds setDrag, which derives translation, shrink and background alpha
 * from the vertical distance. onDraw paints the background untransformed and then the inherited
 * image under that translation and scale. On release, onDragEnd either passes the final offset and
 * scaled size to OnExitListener or animates back through setDrag. Events the drag does not consume
 * fall through to PhotoView's zoom and pan handling.
 */
package com.allarel.couplepets.widget.photo;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Photo of the photo viewer that can be dragged down when not zoomed: it follows the finger,
 * shrinks towards the min scale and its black background fades; let go past a fifth of the height
 * it reports an exit, else it springs back.
 */
public class DragPhotoView extends PhotoView {
    public final Paint mPaint = new Paint();
    public final int mTouchSlop;
    public float mMinScale = 0.5f;
    public boolean mNeedBackGround;
    public OnExitListener mExitListener;
    public float mDownX;
    public float mDownY;
    public boolean mDragging;
    public float mTranslateX;
    public float mTranslateY;
    public float mDragScale = 1f;
    public int mBackgroundAlpha = 255;

    public DragPhotoView(Context context) {
        this(context, null);
    }

    public DragPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.BLACK);
        // The distance a finger may move before it counts as a drag; a vertical move must exceed
        // it to start one.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

    public void setNeedBackGround(boolean needBackGround) {
        mNeedBackGround = needBackGround;
    }

    public void setOnExitListener(OnExitListener listener) {
        mExitListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The black rectangle is drawn before the transform, so it always fills the view while
        // only its alpha fades.
        if (mNeedBackGround) {
            mPaint.setAlpha(mBackgroundAlpha);
            canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        }
        canvas.save();
        canvas.translate(mTranslateX, mTranslateY);
        // Scaling about the view centre makes the photo shrink in place around the translated
        // position.
        canvas.scale(mDragScale, mDragScale, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Zoomed photos and multi-finger gestures skip the drag entirely and go straight to
        // PhotoView.
        if (getScale() <= 1f && event.getPointerCount() == 1) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getX();
                    mDownY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - mDownX;
                    float dy = event.getY() - mDownY;
                    // A drag starts only when the finger has moved down by more than the slop and
                    // more down than sideways; once started, any later move continues it.
                    if (mDragging || (dy > mTouchSlop && dy > Math.abs(dx))) {
                        mDragging = true;
                        // Stops a parent such as a pager from taking over the gesture while the
                        // photo is being dragged.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        // Moving above the start point clamps Y to 0, while X follows the finger
                        // freely.
                        setDrag(dx, Math.max(0, dy));
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mDragging) {
                        mDragging = false;
                        onDragEnd();
                        return true;
                    }
                    break;
            }
        }
        // Down events and moves before a drag starts reach PhotoView too, so its detectors still
        // see the gesture's start.
        return super.onTouchEvent(event);
    }

    private void setDrag(float translateX, float translateY) {
        mTranslateX = translateX;
        mTranslateY = translateY;
        // With a height of 1000 and dy 300, fraction 0.3 gives scale 0.7 and alpha 178; dy 800
        // gives alpha 51 and scale 0.2, which is then held at the default min of 0.5.
        float fraction = Math.min(1f, translateY / getHeight());
        mDragScale = Math.max(mMinScale, 1f - fraction);
        mBackgroundAlpha = (int) (255 * (1f - fraction));
        invalidate();
    }

    private void onDragEnd() {
        // With a height of 1000, the exit needs more than 200 px; without a listener even a long
        // drag springs back.
        if (mTranslateY > getHeight() / 5f && mExitListener != null) {
            mExitListener.onExit(this, mTranslateX, mTranslateY, getWidth() * mDragScale, getHeight() * mDragScale);
            return;
        }
        float startX = mTranslateX;
        float startY = mTranslateY;
        // Animates a multiplier from 1 to 0 over 200 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f).setDuration(200);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            // Both offsets shrink together, and setDrag recomputes scale and alpha from the
            // shrinking Y, so they return to 1 and 255.
            setDrag(startX * value, startY * value);
        });
        animator.start();
    }

    public interface OnExitListener {
        void onExit(DragPhotoView view, float translateX, float translateY, float width, float height);
    }
}
