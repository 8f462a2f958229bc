/*
 * Moves a couple pet from its current position to the bottom of the screen along a curved path, in
 * a fixed one-second run. play picks the end point from mIsSelf, derives a raised control point,
 * and drives a ValueAnimator of Points through BezierEvaluator. Each tick writes both x and y into
 * mExtParams and reports them through onUpdate. The animator's start attaches the frames, starts
 * them and reports onStart, and its end calls executeStop. onRelease tears down the animator and
 * drawable.
 */
package com.allarel.couplepets.widget.pet.animation.internal;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.allarel.couplepets.utils.AnimationUtils;
import com.allarel.couplepets.utils.BezierEvaluator;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.couplepets.widget.pet.animation.AbsAnimationExtParams;
import com.allarel.couplepets.widget.pet.animation.action.Action;
import com.allarel.couplepets.widget.pet.animation.cache.ResourceManager;
import com.allarel.couplepets.widget.pet.animation.callback.ActionCallback;
import com.allarel.couplepets.widget.pet.constants.BorderType;

import java.util.List;

/**
 * 情侣宠物沿贝塞尔曲线落到屏幕底部中间
 */
public class LoverFallToBottomAction extends Action {

    public static final String TAG = "LoverFallToBottomAction";

    public AnimationDrawable mAnimationDrawable;

    public ValueAnimator mValueAnimator;

    /**
     * Chooses which landing spot play uses; set it before play.
     */
    public boolean mIsSelf;

    public void setIsSelf(boolean isSelf) {
        mIsSelf = isSelf;
    }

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

        Point p0 = new Point((int) extParams.getX(), (int) extParams.getY());

        // The other pet lands with its left edge on the centre line, and the self pet lands one
        // pet width further left. With equal widths their edges meet at the centre, e.g. screen
        // 1080 and width 200 give x 540 and 340.
        int bx = ScreenUtils.getScreenWidth() / 2;
        if (mIsSelf) {
            bx = ScreenUtils.getScreenWidth() / 2 - extParams.getWidth();
        }
        Point p2 = new Point(bx, extParams.getScreenHeight() - extParams.getHeight());
        // The control point is the midpoint of start and end, raised by petMaxSize since y grows
        // downward, e.g. from (100,300) to (540,1720) the midpoint is (320,1010).
        Point p1 = new Point((p0.x + p2.x) / 2, (p0.y + p2.y) / 2 - AnimationUtils.petMaxSize);

        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierEvaluator(p1), p0, p2);

        valueAnimator.addUpdateListener(animatorUpdateListener);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addListener(mAnimatorListener);
        // The duration does not depend on distance, and the accelerating interpolator makes the
        // pet speed up as it falls.
        valueAnimator.setDuration(1000);

        mValueAnimator = valueAnimator;
        mValueAnimator.start();
    }

    public ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // Each value is a Point, so positions are whole pixels.
            Point p = (Point) mValueAnimator.getAnimatedValue();

            mExtParams.setX(p.x);
            mExtParams.setY(p.y);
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
            // Also reached after a cancel while this listener is attached, since a cancelled
            // ValueAnimator still reports end.
            executeStop();
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };
}
