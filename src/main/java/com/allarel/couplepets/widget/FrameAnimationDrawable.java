/*
 * After super.start() the listener is told that the animation started. For a one-shot animation,
 * the frame durations are summed and onEnd is posted on the main looper after that total. Looping
 * animations get no onEnd.
 */
package com.allarel.couplepets.widget;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;

/**
 * AnimationDrawable that reports its start and, when one-shot, its end after the last frame's
 * duration.
 */
public class FrameAnimationDrawable extends AnimationDrawable {
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public OnFrameAnimationListener mListener;

    public void setOnFrameAnimationListener(OnFrameAnimationListener listener) {
        mListener = listener;
    }

    @Override
    public void start() {
        super.start();
        // Without a listener nothing is reported and no end callback is scheduled.
        if (mListener == null) {
            return;
        }
        mListener.onStart();
        if (isOneShot()) {
            // For example, three frames of 100, 100 and 200 ms give 400 ms, so onEnd runs 400 ms
            // after start().
            int total = 0;
            for (int i = 0; i < getNumberOfFrames(); i++) {
                total += getDuration(i);
            }
            // The delay is measured from the start() call, not from the drawing of the last frame.
            mHandler.postDelayed(() -> mListener.onEnd(), total);
        }
    }

    public interface OnFrameAnimationListener {
        void onStart();

        void onEnd();
    }
}
