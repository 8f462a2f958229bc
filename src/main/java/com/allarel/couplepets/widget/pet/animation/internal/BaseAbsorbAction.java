/*
 * Base for actions that slide the pet horizontally to a wall. Subclasses supply the target x and
 * the distance. play loads the pose frames and runs a linear ValueAnimator from the current x to
 * the target. Each tick writes x into mExtParams and reports it through onUpdate. The animator's
 * start attaches the frames, starts them and reports onStart, and its end calls executeStop.
 * onRelease tears down the animator and drawable and clears both fields, so a later play starts
 * fresh.
 */
package com.allarel.couplepets.widget.pet.animation.internal;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.allarel.couplepets.widget.pet.animation.AbsAnimationExtParams;
import com.allarel.couplepets.widget.pet.animation.action.Action;
import com.allarel.couplepets.widget.pet.animation.cache.ResourceManager;
import com.allarel.couplepets.widget.pet.animation.callback.ActionCallback;
import com.allarel.couplepets.widget.pet.constants.BorderType;

import java.util.List;

public abstract class BaseAbsorbAction extends Action {

    public static final String TAG = "BaseAbsorbAction";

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
    public void play(AbsAnimationExtParams params, ImageView view, ActionCallback callback) {

        int nextX = getNextX();
        int distance = getMoveXDistance();
        boolean isLeft = mBorderType == BorderType.WALLLEFT;
        List<String> imgs = getPose().getImgs();

        // WALLLEFT selects the mirrored "neg" frames; any other border type selects the unmirrored
        // "pos" frames.
        mAnimationDrawable = ResourceManager.getInstance().animationDrawable(imgs, isLeft);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(params.getX(), nextX);
        // Duration is distance divided by fall speed, e.g. 880 at speed 2 gives 440 ms.
        valueAnimator.setDuration(promiseDurationLegal(distance, params.getPetFallSpeed()));
        valueAnimator.setInterpolator(new LinearInterpolator());

        valueAnimator.addListener(mAnimatorListener);
        valueAnimator.addUpdateListener(animatorUpdateListener);

        mValueAnimator = valueAnimator;
        mValueAnimator.start();
    }

    public abstract int getMoveXDistance();

    public abstract int getNextX();


    public ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // Reads the stored animator, which is the one this listener was added to in play.
            Float value = (Float) mValueAnimator.getAnimatedValue();
            mExtParams.setX(value);
            mActionCallback.onUpdate(mImageView, mExtParams);
        }
    };

    // Action onStart
    public Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator animator) {
            // The frames are attached and started only when the animator starts, so the picture
            // and the movement begin together.
            mImageView.setImageDrawable(mAnimationDrawable);
            mAnimationDrawable.start();

            mActionCallback.onStart();
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            executeStop();
        }

        // When a started ValueAnimator is cancelled, onAnimationEnd follows, so executeStop still
        // runs if this listener is still attached.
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

        // Both subclasses return an absolute distance, so only a negative speed makes this
        // negative, and then 1000 ms is used. A zero speed with a positive distance casts infinity
        // to Long.MAX_VALUE.
        if (duration < 0) {
            duration = 1000;
        }
        return duration;
    }
}
