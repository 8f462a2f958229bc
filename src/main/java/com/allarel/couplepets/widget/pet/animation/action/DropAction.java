/*
 * Drops the pet straight down from its current Y to the bottom resting position: play builds an
 * accelerating ValueAnimator over Y, whose update listener writes each value into mExtParams and
 * reports it through onUpdate. The frame animation starts with the animator, and the animator's
 * end calls executeStop, which releases both through onRelease.
 */
package com.allarel.couplepets.widget.pet.animation.action;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.AbsAnimationExtParams;
import com.allarel.couplepets.widget.pet.animation.cache.ResourceManager;
import com.allarel.couplepets.widget.pet.animation.callback.ActionCallback;

import java.util.List;

public class DropAction extends Action {

    public static final String TAG = DropAction.class.getSimpleName();

    /**
     * Preset by setDuration; zero or less makes play compute it from the fall distance each time.
     */
    public long mDuration;

    public ValueAnimator mValueAnimator;

    public AnimationDrawable mAnimationDrawable;

    public ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Reads the mValueAnimator field rather than the argument, so the field must hold the
            // running animator, which play sets before start.
            mExtParams.setY((Float) mValueAnimator.getAnimatedValue());
            mActionCallback.onUpdate(mImageView, mExtParams);
        }
    };

    public Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            mImageView.setImageDrawable(mAnimationDrawable);
            mAnimationDrawable.start();
            LogUtils.d(TAG, "onAnimationStart");
            mActionCallback.onStart();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            LogUtils.d(TAG, "onAnimationEnd");
            executeStop();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            LogUtils.d(TAG, "onAnimationCancel");
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    public long getDuration() {
        return mDuration;
    }

    @Override
    public void onRelease() {
        releaseValueAnimator(mValueAnimator, mAnimatorListener);
        releaseAnimationDrawable(mAnimationDrawable);

        mValueAnimator = null;
        mAnimationDrawable = null;
    }

    @Override
    public void play(AbsAnimationExtParams params, ImageView imageView, ActionCallback callback) {
        List<String> imgs = getPose().getImgs();
        LogUtils.d(TAG, "imgs-size:" + imgs.size());
        // Passes false where FallNewAction passes its direction-based flip flag, so the drop
        // frames do not depend on direction.
        mAnimationDrawable = ResourceManager.getInstance().animationDrawable(imgs, false);

        // maxY is the resting Y at the bottom; a pet already below it ends at its own Y, so it
        // never moves upward. Screen 1920 and height 200 give maxY 1720, and from Y 500 the
        // distance is 1220.
        int maxY = params.getScreenHeight() - params.getHeight();
        if (params.getY() > maxY) {
            maxY = (int) params.getY();
        }
        LogUtils.d(TAG, "params.getY():" + params.getY() + ", maxY:" + maxY);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(params.getY(), maxY);
        valueAnimator.addUpdateListener(animatorUpdateListener);
        valueAnimator.addListener(mAnimatorListener);
        valueAnimator.setInterpolator(new AccelerateInterpolator());

        // The preset is saved and restored around the derivation, so the computed length is used
        // only for this animator and the next play recomputes for its own distance.
        long presetDuration = mDuration;
        promiseDurationLegal(maxY - params.getY(), params.getPetFallSpeed());
        valueAnimator.setDuration(mDuration);
        mDuration = presetDuration;
        mValueAnimator = valueAnimator;
        valueAnimator.start();
    }

    private void promiseDurationLegal(float distance, float speed) {
        if (mDuration <= 0) {
            mDuration = (long) (distance / speed);
        }
        // With speed 2 a 1220 distance gives 610; only a negative result, which needs a negative
        // speed, falls back to 1000, while a distance of 0 gives 0 and the animator ends at once.
        if (mDuration < 0) {
            mDuration = 1000;
        }
        LogUtils.d(TAG, "duration:" + mDuration);
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }
}
