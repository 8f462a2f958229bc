/*
 * Slides the pet along the border it stands on: along x on the top or bottom border, along y on
 * the left or right wall. play first checks whether the pet is already past the edge for its
 * direction, and stops at once if so. Otherwise it works out a target coordinate from mPercent,
 * pins the other coordinate, and builds the pose's frame animation. It then runs a ValueAnimator
 * from the current coordinate to the target. Each update writes the new coordinate into mExtParams
 * and reports it through mActionCallback.onUpdate, and the animator's end calls executeStop.
 */
package com.allarel.couplepets.widget.pet.animation.action;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.AbsAnimationExtParams;
import com.allarel.couplepets.widget.pet.animation.cache.ResourceManager;
import com.allarel.couplepets.widget.pet.animation.callback.ActionCallback;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.constants.Direction;

import java.util.List;

/**
 * 移动方式：
 *
 * @see BorderType:
 * <p>
 * = 左墙、右墙: y轴移动(x轴不动)
 * = 顶墙、地面: x轴移动(y轴不动)
 */
public class MoveAction extends Action {
    public static final String TAG = "MoveAction";

    // 移动持续的时间(ms), 不大于0时按宠物速度计算
    public long mDuration;

    public ValueAnimator mValueAnimator;
    public AnimationDrawable mAnimationDrawable;

    public Direction direction;

    /**
     * Position along the border as a percentage. On top and bottom it is measured from the left of
     * the screen width; on the walls it is measured from the bottom, through 100 - percent.
     */
    public int mPercent;


    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public int getPercent() {
        return mPercent;
    }

    public void setPercent(int percent) {
        mPercent = percent;
    }

    /**
     * For NEGATIVE, reports true when the coordinate is past the screen size minus the pet size;
     * for any other direction, when it is below 0. Example: screenWidth 1080, width 200 and x 900
     * give 900 > 880, so NEGATIVE is blocked.
     */
    private boolean checkBorder(int x, int y, int width, int height, int screenWidth, int screenHeight) {
        // 左右墙上沿y轴移动，改为校验y方向
        if (mBorderType == BorderType.WALLLEFT || mBorderType == BorderType.WALLRIGHT) {
            x = y;
            width = height;
            screenWidth = screenHeight;
        }
        if (direction == Direction.NEGATIVE) {
            if (x > screenWidth - width) {
                return true;
            }
        } else if (x < 0) {
            LogUtils.e("TTT", "checkValue:" + x + ",checkBodyValue:" + width);
            return true;
        }
        return false;
    }

    /**
     * Returns the target on the moving axis and sets the fixed coordinate on mExtParams as a side
     * effect: y 0 on top, bodyHeight - h on the bottom, x 0 on the left wall, bodyWidth - w on the
     * right wall. percent arrives as a float, so percent / 100 keeps its fraction; for any other
     * border the target stays 0.
     */
    private float initValues(int w, int h, int bodyWidth, int bodyHeight, float percent) {
        BorderType borderType = getBorderType();
        float target = 0;
        switch (borderType) {
            case TOP:
                // Example: percent 50 and bodyWidth 1080 give 540, which reCalculateX then adjusts
                // using the pet width.
                target = (int) (bodyWidth * (percent / 100));
                target = reCalculateX((int) target, w, bodyWidth);
                mExtParams.setY(0);
                break;
            case BOTTOM:
                target = (int) (bodyWidth * (percent / 100));
                target = reCalculateX((int) target, w, bodyWidth);
                mExtParams.setY(bodyHeight - h);
                break;
            case WALLLEFT:
                mExtParams.setX(0);
                // Counted from the bottom: percent 25 with bodyHeight 2000 gives 2000 * 0.75 =
                // 1500 before reCalculateY.
                target = (int) (bodyHeight * ((100 - percent) / 100));
                target = reCalculateY((int) target, h, bodyHeight);
                break;
            case WALLRIGHT:
                mExtParams.setX(bodyWidth - w);
                target = (int) (bodyHeight * ((100 - percent) / 100));
                target = reCalculateY((int) target, h, bodyHeight);
                break;
        }
        return target;
    }

    /**
     * 重新计算duration
     */
    private void resetDuration(int move) {
        // Without a set duration, time is distance divided by pet speed. The distance is taken as
        // absolute, since a move toward smaller coordinates gives a negative one. play restores
        // mDuration after use, so later plays derive it again.
        if (mDuration <= 0) {
            LogUtils.w(TAG, "wtf, have you set duration?");
            mDuration = (long) (Math.abs(move) / mExtParams.getPetSpeed());
        }
        // ValueAnimator.setDuration rejects negative values, so a negative result falls back to
        // 1000 ms.
        if (mDuration < 0) {
            mDuration = 1000;
        }
    }

    @Override
    public void onRelease() { // 仅移动状态才需要释放图片资源
        releaseValueAnimator(mValueAnimator, mAnimatorListener);
        releaseAnimationDrawable(mAnimationDrawable);
        mValueAnimator = null;
        mAnimationDrawable = null;
    }

    @Override
    public void play(AbsAnimationExtParams params, ImageView targetIv, ActionCallback actionCallback) {
        LogUtils.d("EEE", "run:" + mBorderType + ",direction:" + direction);
        float x = params.getX();
        float y = params.getY();
        float target;
        // 校验边界值
        int w = params.getWidth();
        int h = params.getHeight();
        int bodyWidth = params.getScreenWidth();
        int bodyHeight = params.getScreenHeight();
        // The edge check reads the position from params, not from mExtParams.
        boolean bordered = checkBorder((int) x, (int) y, w, h, bodyWidth, bodyHeight);
        LogUtils.d(TAG, "bordered:" + bordered);
        if (bordered) {
            executeStop();
            return;
        }
        target = initValues(w, h, bodyWidth, bodyHeight, mPercent);
        LogUtils.d(TAG, "\uFF0C target:" + target + ",x:" + x + ",y:" + y + ",screenWidth:" + bodyWidth + ",screenHeight:" + bodyHeight);
        // A negative target ends the move at once, through the same stop path as a finished move.
        if (target < 0) {
            executeStop();
            return;
        }
        // The current pose's frames become a drawable, with a flag from getMoveTypeTranslate for
        // this direction.
        boolean translate = getMoveTypeTranslate(direction);
        List<String> framePaths = getPose().getImgs();
        mAnimationDrawable = ResourceManager.getInstance().animationDrawable(framePaths, translate);

        ValueAnimator animator;
        // Keeps the configured duration, possibly 0, so that the derived value used for this
        // animator is undone after setDuration.
        long presetDuration = mDuration;
        if (mBorderType == BorderType.WALLLEFT || mBorderType == BorderType.WALLRIGHT) {
            float py = params.getY();
            LogUtils.d(TAG, "begin animator, params.getY():" + py + "target:" + target);
            // Wall moves animate y and keep ValueAnimator's default interpolator; horizontal moves
            // below use a linear one.
            animator = ValueAnimator.ofFloat(params.getY(), target);
            resetDuration((int) (target - params.getY()));
        } else {
            animator = ValueAnimator.ofFloat(params.getX(), target);
            animator.setInterpolator(new LinearInterpolator());
            resetDuration((int) (target - params.getX()));
        }

        animator.setDuration(mDuration);
        mDuration = presetDuration;
        // The listeners are fields, so onRelease can detach the same instance that was added here.
        animator.addListener(mAnimatorListener);
        animator.addUpdateListener(animatorUpdateListener);

        mValueAnimator = animator;
        animator.start();

        // The drawable is shown after the animator starts; onStart reaches the callback through
        // the animator's start event.
        targetIv.setImageDrawable(mAnimationDrawable);
        mAnimationDrawable.start();
    }


    /**
     * Top and bottom moves write x and all other borders write y; the other coordinate keeps the
     * value initValues pinned.
     */
    public ValueAnimator.AnimatorUpdateListener animatorUpdateListener = (animation) -> {
        float value = (float) animation.getAnimatedValue();
        if (mBorderType == BorderType.BOTTOM || mBorderType == BorderType.TOP) {
            mExtParams.setX(value);
        } else {
            mExtParams.setY(value);
        }
        mActionCallback.onUpdate(mImageView, mExtParams);
    };

    public Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            LogUtils.d("PET_MOVE", mExtParams.getClass().getSimpleName() + ", onAnimationStart");
            mActionCallback.onStart();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            LogUtils.d("PET_MOVE", mExtParams.getClass().getSimpleName() + ", onAnimationEnd");
            executeStop();
        }

        // Cancelling only logs and does not call executeStop, so a cancelled move is not stopped
        // through this listener.
        @Override
        public void onAnimationCancel(Animator animation) {
            LogUtils.d("PET_MOVE", mExtParams.getClass().getSimpleName() + ", onAnimationCancel");
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            LogUtils.d("PET_MOVE", mExtParams.getClass().getSimpleName() + ", onAnimationRepeat");
        }
    };
}
