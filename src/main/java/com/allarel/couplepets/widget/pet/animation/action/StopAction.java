/*
 * Holds the pet in place for mDuration ms without changing its image: play reports start and posts
 * executeStop on the main looper, and onRelease removes that pending post.
 */
package com.allarel.couplepets.widget.pet.animation.action;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.allarel.couplepets.widget.pet.animation.AbsAnimationExtParams;
import com.allarel.couplepets.widget.pet.animation.callback.ActionCallback;

/**
 * 停留动画
 */
public class StopAction extends Action {
    public static final String TAG = "StopAction";
    public Handler mHandler = new Handler(Looper.getMainLooper());

    // 持续时间(ms)
    public long mDuration;

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }


    @Override
    public void onRelease() {
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void play(AbsAnimationExtParams ap, final ImageView targetIv, final ActionCallback callback) {
        // Reports through the inherited mActionCallback, not through the callback parameter.
        mActionCallback.onStart();
        // A zero or negative mDuration makes Handler run the stop as soon as the looper gets to
        // it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                executeStop();
            }
        }, mDuration);
    }
}
