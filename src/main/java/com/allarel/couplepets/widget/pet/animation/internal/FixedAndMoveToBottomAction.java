/*
 * Drops the pet straight down at constant speed until its bottom meets the screen bottom, leaving
 * x unchanged. play loads the pose frames, computes the target y and a duration from the vertical
 * distance and fall speed, then starts a linear ValueAnimator. Each tick writes y into mExtParams
 * and reports it through onUpdate. The animator's start attaches the frames, starts them and
 * reports onStart, and its end calls executeStop. onRelease tears down the animator and drawable
 * and clears both fields.
 */
package com.allarel.couplepets.widget.pet.animation.internal;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.AbsAnimationExtParams;
import com.allarel.couplepets.widget.pet.animation.action.Action;
import com.allarel.couplepets.widget.pet.animation.cache.ResourceManager;
import com.allarel.couplepets.widget.pet.animation.callback.ActionCallback;
import com.allarel.couplepets.widget.pet.constants.BorderType;

import java.util.List;

public class FixedAndMoveToBottomAction extends Action {

    public static final String TAG = "FixedAndMoveToBottomAction";


    public AnimationDrawable mAnimationDrawable;

    public ValueAnimator mValueAnimator;

    @Override
    public void onRelease() {
        releaseValueAnimator(mValueAnimator, mAnimatorListener);

        releaseAnimationDrawable(mAnimationDrawable);

        mValueAnimator = null;
        mAnimationDrawable = null;
    }

    @Override
    public void play(AbsAnimationExtParams extParams, ImageView view, ActionCallback callback) {


        boolean isLeft = mBorderType == BorderType.WALLLEFT;
        List<String> names = getPose().getImgs();
        // WALLLEFT gives mirrored frames; other border types give unmirrored ones.
        mAnimationDrawable = ResourceManager.getInstance().animationDrawable(names, isLeft);

        // Target y puts the pet's bottom edge on the screen's bottom, e.g. 1920 − 200 = 1720.
        int endY = extParams.getScreenHeight() - extParams.getHeight();
        LogUtils.i(TAG, "params.getScreenHeight():" + extParams.getScreenHeight() +
                ", params.getHeight():" + extParams.getHeight() + ", targetY:" + endY);
        // The absolute value keeps the duration positive even when the pet starts below endY and
        // is moved up.
        int distantDy = (int) Math.abs(endY - extParams.getY());

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(extParams.getY(), endY);

        valueAnimator.addUpdateListener(animatorUpdateListener);
        valueAnimator.addListener(mAnimatorListener);
        valueAnimator.setInterpolator(new LinearInterpolator());
        // e.g. from y 520 to 1720 is 1200, which at fall speed 3 gives 400 ms.
        valueAnimator.setDuration(promiseDurationLegal(distantDy, extParams.getPetFallSpeed()));
        mValueAnimator = valueAnimator;
        mValueAnimator.start();
    }

    public ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // The animated value is a boxed Float, which this cast unboxes.
            float y = (float) valueAnimator.getAnimatedValue();
            mExtParams.setY(y);
            mActionCallback.onUpdate(mImageView, mExtParams);
        }
    };

    public Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            // The frames appear and start only when the movement does.
            mImageView.setImageDrawable(mAnimationDrawable);
            mAnimationDrawable.start();

           mActionCallback.onStart();
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            executeStop();
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };
    private long promiseDurationLegal(float distance, float speed) {
        long duration;
        duration = (long) (distance / speed);

        // Distance is absolute, so only a negative speed lands here, and 1000 ms is used then.
        if (duration < 0) {
            duration = 1000;
        }
        return duration;
    }
}
