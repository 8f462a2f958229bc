/*
 * Routes every touch on the controller through one GestureDetector and one up/cancel check. A tap
 * toggles show and hide based on mShowing, and a double tap calls doPauseResume. A mostly
 * horizontal scroll becomes a seek measured from the position taken at touch-down and shown in the
 * centre window. The seek is committed with seekTo only when the finger lifts. Subclasses supply
 * the layout and every playback and visibility action through the abstract methods.
 */
package com.allarel.couplepets.widget.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.allarel.cppets.databinding.WidgetPlayerCenterWindowBinding;

import java.util.Locale;

/**
 * Base of the video controllers: inflates getLayoutId() as mControllerView, a tap shows or hides
 * the controls, a double tap pauses or resumes, a horizontal slide seeks (the centre window shows
 * the target time while sliding).
 */
public abstract class GestureVideoController extends FrameLayout {
    public View mControllerView;
    public int mDefaultTimeout = 4000;
    /**
     * The base class only reads this flag; show() and hide() must keep it current, or every tap
     * calls show().
     */
    public boolean mShowing;
    public boolean mIsLocked;
    public GestureDetector mGestureDetector;
    public WidgetPlayerCenterWindowBinding mCenterWindow;
    public boolean mSeeking;
    public int mSeekStart;
    public int mSeekPosition;

    public GestureVideoController(Context context) {
        this(context, null);
    }

    public GestureVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Runs from the constructor, so subclasses' getLayoutId must not depend on their own
        // fields, which are not yet set. Inflating with the parent but without attaching applies
        // the layout's root params for this FrameLayout.
        mControllerView = inflater.inflate(getLayoutId(), this, false);
        addView(mControllerView);
        mCenterWindow = WidgetPlayerCenterWindowBinding.inflate(inflater, this, false);
        mCenterWindow.getRoot().setVisibility(GONE);
        // Added after the controller view, so the centre window draws above it, centred at its own
        // size.
        addView(mCenterWindow.getRoot(), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Each gesture's seek is measured from the position at touch-down, not from where
                // a previous seek ended.
                mSeekStart = getCurrentPosition();
                // Returning true on down is needed for GestureDetector to deliver the scroll and
                // tap callbacks.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mShowing) {
                    hide();
                } else {
                    show();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                doPauseResume();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Uses the total offset from the down event instead of the per-event distance, so
                // the target follows the finger's position directly.
                float deltaX = e2.getX() - e1.getX();
                int duration = getDuration();
                // No seek is possible while the duration is unknown or 0. A scroll only starts
                // seeking when it is more horizontal than vertical, but once seeking it continues
                // whatever the direction.
                if (duration <= 0 || (!mSeeking && Math.abs(deltaX) <= Math.abs(e2.getY() - e1.getY()))) {
                    return false;
                }
                mSeeking = true;
                // The full view width spans the whole duration. With width 1000, duration 600000
                // ms, start 120000 and deltaX 250, the target is 270000, shown as "04:30/10:00" at
                // progress 45, and it is clamped to 0 and the duration.
                mSeekPosition = Math.max(0, Math.min(duration, mSeekStart + (int) (deltaX / getWidth() * duration)));
                mCenterWindow.tvPercent.setText(stringForTime(mSeekPosition) + "/" + stringForTime(duration));
                mCenterWindow.proPercent.setProgress(mSeekPosition * 100 / duration);
                mCenterWindow.getRoot().setVisibility(VISIBLE);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector does not report the end of a scroll, so the release is checked here after
        // it has seen the event.
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (mSeeking && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            mSeeking = false;
            mCenterWindow.getRoot().setVisibility(GONE);
            // Only a gesture that actually seeked reaches here; the seek is applied once, on
            // release, rather than on every move.
            seekTo(mSeekPosition);
        }
        // Always consumes, so the detector receives the full event stream.
        return true;
    }

    /**
     * Called from the base constructor, before the subclass's own fields are initialised.
     */
    public abstract int getLayoutId();

    public abstract void doPauseResume();

    public abstract void show();

    public abstract void hide();

    public abstract void seekTo(int msec);

    public abstract int getCurrentPosition();

    public abstract int getDuration();

    /**
     * 12345000 ms gives "3:25:45", 65000 ms gives "01:05".
     */
    public String stringForTime(int timeMs) {
        // Integer division drops the milliseconds, so 65999 ms still shows "01:05". Hours are not
        // wrapped, so more than 99 hours gives extra digits.
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
