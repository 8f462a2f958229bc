/*
 * Shows the pose's frames as a frame animation on the view for a fixed time, then stops itself
 * through a main-looper Handler that calls executeStop.
 */
package com.allarel.couplepets.widget.pet.animation.action;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.allarel.couplepets.utils.AnimationUtils;
import com.allarel.couplepets.widget.pet.animation.AbsAnimationExtParams;
import com.allarel.couplepets.widget.pet.animation.cache.ResourceManager;
import com.allarel.couplepets.widget.pet.animation.callback.ActionCallback;

import java.util.List;

public class DefaultAction extends Action {

    public AnimationDrawable mAnimationDrawable;

    /**
     * Zero or less means play derives it from the animation; once derived it is kept, so later
     * plays reuse the first drawable's length.
     */
    public long mDuration;

    public Handler mHandler = new Handler(Looper.getMainLooper());

    public long getDuration() {
        return mDuration;
    }

    @Override
    public void onRelease() {
        // Dropping the pending timed stop matters when the action is stopped early and replayed:
        // otherwise the old runnable would fire after mHadRelease was reset and end the new play.
        mHandler.removeCallbacksAndMessages(null);
        releaseAnimationDrawable(mAnimationDrawable);
        mAnimationDrawable = null;
    }

    @Override
    public void play(AbsAnimationExtParams params, ImageView imageView, ActionCallback callback) {
        mActionCallback = callback;

        // onStart fires before the frames are loaded or started.
        mActionCallback.onStart();

        List<String> imgs = getPose().getImgs();

        mAnimationDrawable = ResourceManager.getInstance().animationDrawable(imgs);

        // 未设置时长时, 按动画的时长计算
        if (mDuration <= 0) {
            mDuration = AnimationUtils.getAnimationDuration(mAnimationDrawable);
        }

        imageView.setImageDrawable(mAnimationDrawable);
        mAnimationDrawable.start();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                executeStop();
            }
        }, mDuration);
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }
}
