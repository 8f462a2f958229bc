/*
 * Shows a drawable through a matrix made of two parts: mBaseMatrix fits the image centred in the
 * view, and mSuppMatrix holds the user's zoom and pan on top of it. The scale and gesture
 * detectors edit only mSuppMatrix and then call applyMatrix. applyMatrix measures the result with
 * getDisplayRect, shifts it to close gaps and installs the product as the image matrix. A new
 * drawable or size rebuilds the base and clears the user matrix. getScale reads the user matrix,
 * so 1 means fitted, whatever the image's real pixel scale.
 */
package com.allarel.couplepets.widget.photo;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Zoomable image: the picture is fitted centred, pinch zooms it up to MAX_SCALE, double tap
 * toggles 2x, a drag pans it while zoomed; a single tap reports where on the photo it landed
 * (0..1 of its width and height) and counts as a click.
 */
public class PhotoView extends ImageView {
    public static final float MAX_SCALE = 3f;
    public final Matrix mBaseMatrix = new Matrix();
    /**
     * Only scales and translates, so its x scale is the zoom relative to the fitted image.
     */
    public final Matrix mSuppMatrix = new Matrix();
    public final Matrix mDrawMatrix = new Matrix();
    public final RectF mDisplayRect = new RectF();
    public final float[] mValues = new float[9];
    public final ScaleGestureDetector mScaleDetector;
    public final GestureDetector mGestureDetector;
    public OnPhotoTapListener mPhotoTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // MATRIX scale type makes ImageView draw through setImageMatrix instead of its own
        // fitting.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // The factor is clamped so the resulting zoom stays within 1 to MAX_SCALE. At zoom
                // 2.5, a pinch factor of 1.5 becomes 1.2, reaching 3; at zoom 1.2, a factor of 0.5
                // becomes about 0.83, reaching 1.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down is needed for GestureDetector to report the scrolls and
                // taps that follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() > 1f) {
                    // The scroll distances are last minus current position, so they are negated to
                    // move the image with the finger.
                    mSuppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScale() > 1f) {
                    // Clearing the user matrix returns to the fitted image.
                    mSuppMatrix.reset();
                } else {
                    // Zooms 2x about the tap point; applyMatrix then shifts the image so no gap
                    // opens at its edges.
                    mSuppMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // getDisplayRect refreshes mDisplayRect, which the coordinates below read. A tap
                // outside the image gives values below 0 or above 1.
                if (mPhotoTapListener != null && getDisplayRect() != null) {
                    mPhotoTapListener.onPhotoTap(PhotoView.this,
                            (e.getX() - mDisplayRect.left) / mDisplayRect.width(),
                            (e.getY() - mDisplayRect.top) / mDisplayRect.height());
                }
                // Fires after the double-tap timeout has passed, so a double tap never also counts
                // as a click.
                performClick();
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public float getScale() {
        mSuppMatrix.getValues(mValues);
        // Reads the shared mValues buffer, so it is not meant for use from several threads.
        return mValues[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // While zoomed, the parent may not intercept, so panning is not stolen; at fitted
            // scale the parent can take horizontal swipes.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        }
        // Always consumes, so the view keeps receiving the whole gesture.
        return true;
    }

    /**
     * Fits the drawable centred in the view and drops the user's zoom. Called from the
     * ImageView constructor too, before this view has a size or its own fields.
     */
    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // CENTER keeps the aspect ratio and fits the whole image, centred on the axis with space
        // to spare.
        mBaseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // A new drawable or view size drops any zoom, since the old pan values would not match.
        mSuppMatrix.reset();
        applyMatrix();
    }

    /**
     * Keeps the zoomed photo over the view: centred while smaller than the view, else with no
     * gap at its edges.
     */
    private void applyMatrix() {
        if (getDisplayRect() != null) {
            // Works out where the image lands before the correction; the shift is added to the
            // user matrix so later gestures build on the corrected position.
            mSuppMatrix.postTranslate(fix(mDisplayRect.left, mDisplayRect.right, getWidth()),
                    fix(mDisplayRect.top, mDisplayRect.bottom, getHeight()));
        }
        // The draw matrix is rebuilt because the shared matrix still holds the uncorrected product
        // from getDisplayRect.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }

    private static float fix(float start, float end, int size) {
        if (end - start <= size) {
            // Centres content that fits. With start 100, end 300 and size 1000, the shift is 300,
            // moving the content to 400..600.
            return (size - end - start) / 2;
        }
        // Content larger than the view but with a gap at the start moves back to start at 0.
        if (start > 0) {
            return -start;
        }
        // A gap at the end is closed by shifting toward it; otherwise no shift is needed.
        return end < size ? size - end : 0;
    }

    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        // Writes into the shared mDrawMatrix and mDisplayRect, so callers read the returned
        // rectangle before the next call.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mDisplayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mDrawMatrix.mapRect(mDisplayRect);
        return mDisplayRect;
    }

    public interface OnPhotoTapListener {
        void onPhotoTap(PhotoView view, float x, float y);
    }
}
