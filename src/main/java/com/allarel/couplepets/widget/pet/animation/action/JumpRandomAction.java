/*
 * Plays a short sideways hop of about BehaviorBuilder.PET_MAX_SIZE along an arc, and ends early
 * when the pet nears a screen edge. play builds a Point ValueAnimator with a BezierEvaluator whose
 * control point sits halfway across and PET_MAX_SIZE above the start. The update listener moves
 * the view on each frame and checks for the walls. Both listeners stop through jumpStop, which
 * records why the jump ended, so execCallBackOnEnd can report it through onEndJumpRandom.
 */
package com.allarel.couplepets.widget.pet.animation.action;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.allarel.couplepets.global.data.AppConfig;
import com.allarel.couplepets.utils.BezierEvaluator;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.couplepets.widget.pet.animation.AbsAnimationExtParams;
import com.allarel.couplepets.widget.pet.animation.cache.ResourceManager;
import com.allarel.couplepets.widget.pet.animation.callback.ActionCallback;
import com.allarel.couplepets.widget.pet.constants.Direction;
import com.allarel.couplepets.widget.pet.creator.BehaviorBuilder;

import java.util.List;

public class JumpRandomAction extends Action {
    public static final String TAG = JumpRandomAction.class.getSimpleName();

    /**
     * POSITIVE hops toward smaller x, which is left; any other value, including null, hops right.
     */
    public Direction mDirection;
    public AnimationDrawable mAnimationDrawable;
    public ValueAnimator mValueAnimator;

    public int mJumpResult = ActionCallback.RANDOM_JUMP_RESULT_DEFAULT; // 记录结束原因，1:自然结束 2:碰墙左 3:碰墙右

    //提前结束
    public ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            Point point = (Point) mValueAnimator.getAnimatedValue();
            mExtParams.setX(point.x);
            mExtParams.setY(point.y);
            mActionCallback.onUpdate(mImageView, mExtParams);

            // The wall test uses the global pet size and the device screen width rather than the
            // values in params, with a margin of 6. Example: with width 1080 and size 200, a
            // rightward hop ends at x 874 or more, and a leftward hop ends at x 6 or less.
            int petSize = AppConfig.getInstance().getPetGlobalSize();
            int screenWidth = ScreenUtils.getScreenWidth();
            int margin = 6;
            if (mDirection != Direction.POSITIVE && point.x >= screenWidth - petSize - margin) {
                // 碰到右墙, 直接结束
                jumpStop(ActionCallback.RANDOM_JUMP_RESULT_RIGHT_WALL);
            } else if (mDirection == Direction.POSITIVE && point.x <= margin) {
                // 碰到左墙，直接结束
                jumpStop(ActionCallback.RANDOM_JUMP_RESULT_LEFT_WALL);
            }
        }
    };

    public Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
            jumpStop(ActionCallback.RANDOM_JUMP_RESULT_DEFAULT);
        }

        @Override
        public void onAnimationStart(Animator animation) {
            mImageView.setImageDrawable(mAnimationDrawable);
            mAnimationDrawable.start();
            mActionCallback.onStart();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };


    /**
     * Stores the reason before calling executeStop, so that execCallBackOnEnd can pass it on.
     */
    private void jumpStop(int jumpResult) {
        LogUtils.d(TAG, "stop, jumpResult:" + jumpResult);
        mJumpResult = jumpResult;
        executeStop();
    }

    @Override
    public void execCallBackOnEnd() {
        mActionCallback.onEndJumpRandom(mJumpResult);
    }

    @Override
    public void onRelease() {
        // Releases the animator and the frames and clears both fields; no resting frame is set
        // here.
        releaseValueAnimator(mValueAnimator, mAnimatorListener);
        releaseAnimationDrawable(mAnimationDrawable);
        mValueAnimator = null;
        mAnimationDrawable = null;
    }

    @Override
    public void play(AbsAnimationExtParams params, ImageView view, ActionCallback callback) {
        LogUtils.d(TAG, "run:" + mBorderType + ",direction:" + mDirection);

        Point startPoint = new Point((int) params.getX(), (int) params.getY());
        int directionX;
        // Example: start (500, 1500) with POSITIVE gives end (500 - S, 1500) and control (500 -
        // S/2, 1500 - S), where S is PET_MAX_SIZE. Smaller y is higher on screen, so the arc
        // rises.
        if (mDirection == Direction.POSITIVE) {
            directionX = (int) (params.getX() - BehaviorBuilder.PET_MAX_SIZE);
        } else {
            directionX = (int) (params.getX() + BehaviorBuilder.PET_MAX_SIZE);
        }

        // Comes out near PET_MAX_SIZE once truncated, and sets the duration below.
        int distanceX = (int) Math.abs(params.getX() - directionX);

        Point endPoint = new Point(directionX, (int) params.getY());
        // 制作一个 三点坐标 的动画
        Point twoPoint = new Point((startPoint.x + endPoint.x) / 2,
                (int) ((params.getY()) - BehaviorBuilder.PET_MAX_SIZE));

        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierEvaluator(twoPoint), startPoint, endPoint);
        // 得到动画
        boolean reverse = mDirection == Direction.NEGATIVE;
        List<String> imgs = getPose().getImgs();
        // Assigned before start(), since onAnimationStart puts it on the view and starts it.
        mAnimationDrawable = ResourceManager.getInstance().animationDrawable(imgs, reverse);
        // Duration is the hop distance divided by pet speed.
        valueAnimator.setDuration((long) (distanceX / params.getPetSpeed()));
        valueAnimator.addListener(mAnimatorListener);
        valueAnimator.addUpdateListener(animatorUpdateListener);
        mValueAnimator = valueAnimator;
        valueAnimator.start();
    }

    public void setDirection(Direction direction) {
        mDirection = direction;
    }

}
