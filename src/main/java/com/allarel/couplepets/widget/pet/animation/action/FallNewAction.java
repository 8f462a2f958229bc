/*
 * Moves the pet along a curved path from its current position to a point on a border picked by
 * mPercent. play tests a series of cases on where the pet sits and which border this action
 * targets; later matching cases overwrite the target, while the duration comes from the first case
 * that yields a positive length, derived from distance over pet speed when none is preset. The
 * path comes from a BezierEvaluator under an accelerating interpolator, each Point is written into
 * mExtParams and reported through onUpdate, and the animator's end calls executeStop, whose
 * release leaves the first bottom-pose frame shown.
 */
package com.allarel.couplepets.widget.pet.animation.action;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.allarel.couplepets.utils.BezierEvaluator;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.AbsAnimationExtParams;
import com.allarel.couplepets.widget.pet.animation.cache.ResourceManager;
import com.allarel.couplepets.widget.pet.animation.callback.ActionCallback;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.constants.Direction;

import java.util.List;

public class FallNewAction extends PoseRelatedToBorderAction {

    public static final String TAG = FallNewAction.class.getSimpleName();

    public long mDuration;

    public ValueAnimator mValueAnimator;

    /**
     * Position along the target border from 0 to 100: measured from the left on top and bottom,
     * and from the bottom on the walls, since the wall cases use 100 - mPercent.
     */
    public int mPercent;

    public AnimationDrawable mAnimationDrawable;

    public ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The evaluator yields Point values; both coordinates are copied into mExtParams
            // before each onUpdate.
            Point point = (Point) mValueAnimator.getAnimatedValue();
            mExtParams.setX(point.x);
            mExtParams.setY(point.y);
            mActionCallback.onUpdate(mImageView, mExtParams);
        }
    };

    public Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            mImageView.setImageDrawable(mAnimationDrawable);
            mAnimationDrawable.start();
            mActionCallback.onStart();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            executeStop();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    /**
     * 按百分比计算目标坐标, 将元素的中心点滑动到该位置
     */
    private float getTarget(int percent, int elementSize, int winSize) {
        float targetX;
        if (percent <= 0) {
            LogUtils.e(TAG, "wtf, have you set percent");
            percent = 50;
        }
        // 将元素的中心点滑动到该位置
        targetX = percent * winSize / 100.0f - (elementSize / (float) 2);
        // 避免元素滑动出屏幕
        float maxX = winSize - elementSize;
        targetX = targetX <= maxX ? targetX : maxX;

        return targetX;
    }

    /**
     * Turns a percent measured from the bottom into a top Y for the element's centre, clamped to
     * [0, winSize - elementSize]: winSize 1000, percent 30 and element 100 give 1000 * 0.7 - 50 =
     * 650. Only exactly 0 is replaced by 50.
     */
    private float getYTarget(int percent, int elementSize, int winSize) {
        float targetY;
        if (percent == 0) {
            LogUtils.e(TAG, "wtf, have you not set percent");
            percent = 50;
        }
        // 将元素的中心点滑动到该位置
        targetY = winSize * (((float) 100 - percent) / 100.0f) - (elementSize / (float) 2);
        // 避免元素滑动出屏幕
        float maxY = winSize - elementSize;
        targetY = targetY <= maxY ? targetY : maxY;
        targetY = targetY < 0 ? 0 : targetY;

        return targetY;
    }

    /**
     * mDuration is derived only while it is 0 or less. The first call that gives a positive value
     * fixes it, and later calls in play leave it alone; play restores it afterwards.
     */
    private void promiseDurationLegal(int distance, float speed) {
        if (mDuration <= 0) {
            LogUtils.w(TAG, "wtf, have you set duration?");
            mDuration = (long) (distance / speed);
        }
        if (mDuration < 0) {
            mDuration = 1000;
        }
    }

    /**
     * Swaps in the parent's bottom-border drawable and shows only its first frame as a still
     * image; if getFrame throws, the trace is printed and the view keeps its previous image.
     */
    private void setFinallyImage() {
        releaseAnimationDrawable(mAnimationDrawable);
        mAnimationDrawable = getAnimationDrawable(BorderType.BOTTOM);

        try {
            mImageView.setImageDrawable(mAnimationDrawable.getFrame(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getDuration() {
        return mDuration;
    }

    public int getPercent() {
        return mPercent;
    }

    @Override
    public void onRelease() {
        // The still image is set first, which releases the played drawable; the release on the
        // next lines then stops only the bottom-pose drawable, whose frame is already shown.
        setFinallyImage();
        releaseValueAnimator(mValueAnimator, mAnimatorListener);
        releaseAnimationDrawable(mAnimationDrawable);

        mValueAnimator = null;
        mAnimationDrawable = null;
    }

    @Override
    public void play(AbsAnimationExtParams params, ImageView imageView, ActionCallback callback) {
        int gifWidth = params.getWidth();
        int gifHeight = params.getHeight();
        int winWidth = params.getScreenWidth();
        int winHeight = params.getScreenHeight();
        // If none of the cases below match, x and y stay 0 and the pet moves to the top-left
        // corner with the preset duration.
        float x = 0, y = 0;

        // 方向为负时翻转动画图片
        boolean translate = getDirection() == Direction.NEGATIVE;

        List<String> imgs = getPose().getImgs();

        mAnimationDrawable = ResourceManager.getInstance().animationDrawable(imgs, translate);
        // Restored right after the animator takes its duration, so a derived length never carries
        // over to the next play.
        long presetDuration = mDuration;

        // 处于左右墙时, 按百分比计算纵向目标位置
        if (getBorderType() == BorderType.WALLLEFT || getBorderType() == BorderType.WALLRIGHT) {
            x = getBorderType() == BorderType.WALLLEFT ? 0 : winWidth - gifWidth;
            y = getYTarget(mPercent, gifHeight, winHeight);

            promiseDurationLegal((int) Math.abs(y - params.getY()), params.getPetSpeed());
        }

        // A pet at the left or right edge is retargeted to the top border if this action targets
        // TOP, otherwise to the bottom, at the percent's horizontal position; this overrides the
        // wall case above, and later cases may override it again.
        if (params.getX() == 0 || params.getX() == winWidth - gifWidth) {
            x = winWidth * (mPercent / 100.0f) - gifWidth / (float) 2;
            x = x > (winWidth - gifWidth) ? (winWidth - gifWidth) : x;
            x = x < 0 ? 0 : x;
            y = getBorderType() == BorderType.TOP ?
                    0 : winHeight - gifHeight;

            promiseDurationLegal((int) Math.abs(x - params.getX()), params.getPetSpeed());
        }
        // From the left edge to the right wall conform stays false, so the control point remains
        // the midpoint of start and end.
        if (params.getX() == 0 && getBorderType() == BorderType.WALLRIGHT) {
            x = winWidth - gifWidth;
            x = x > x ? x : x;
            y = winHeight * ((100 - mPercent) / 100.0f) - gifHeight / (float) 2;
            y = y > (winHeight - gifHeight) ? (winHeight - gifHeight) : y;
            y = y < 0 ? 0 : y;
            promiseDurationLegal((int) Math.abs(x - params.getX()), params.getPetSpeed());
        }
        if (params.getX() == winWidth - gifWidth && getBorderType() == BorderType.WALLLEFT) {
            y = winHeight * ((100 - mPercent) / 100.0f) - gifHeight / (float) 2;
            y = y > (winHeight - gifHeight) ? (winHeight - gifHeight) : y;
            y = y < 0 ? 0 : y;
            // x is 0 unless the window is narrower than the pet, when it is the negative winWidth
            // - gifWidth.
            x = 0 > (winWidth - gifWidth) ? (winWidth - gifWidth) : 0;
            promiseDurationLegal((int) Math.abs(x - params.getX()), params.getPetSpeed());
        }
        // From the bottom edge to the top: mPercent measures the position from the left, as on
        // the other borders, e.g. 30 gives 30% of the width.
        if (params.getY() == winHeight - gifHeight && getBorderType() == BorderType.TOP) {
            x = winWidth * (mPercent / 100.0f) - gifWidth / (float) 2;
            x = x > (winWidth - gifWidth) ? (winWidth - gifWidth) : x;
            x = x < 0 ? 0 : x;
            y = 0;
            promiseDurationLegal((int) Math.abs(x - params.getX()), params.getPetSpeed());
        }

        // True only in the four cases below, where start and target lie on the same border.
        boolean conform = false;

        if (params.getY() == winHeight - gifHeight && getBorderType() == BorderType.BOTTOM) {
            x = winWidth * (mPercent / 100.0f) - gifWidth / (float) 2;
            x = x > (winWidth - gifWidth) ? (winWidth - gifWidth) : x;
            x = x < 0 ? 0 : x;
            y = winHeight - gifHeight;
            promiseDurationLegal((int) Math.abs(x - params.getX()), params.getPetSpeed());
            conform = true;
        }
        if (params.getY() == 0 && getBorderType() == BorderType.TOP) {
            x = winWidth * (mPercent / 100.0f) - gifWidth / (float) 2;
            x = x > (winWidth - gifWidth) ? (winWidth - gifWidth) : x;
            x = x < 0 ? 0 : x;
            y = 0;
            promiseDurationLegal((int) Math.abs(x - params.getX()), params.getPetSpeed());
            conform = true;
        }
        // For a pet at x 0 targeting WALLLEFT, the wall case, the side-edge case and this one all
        // match, and this last one wins, so the target is back on the left wall at the percent's
        // height; the duration stays the first positive one, normally from the wall case's
        // vertical distance.
        if (params.getX() == 0 && getBorderType() == BorderType.WALLLEFT) {
            y = winHeight * ((100 - mPercent) / 100.0f) - gifHeight / (float) 2;
            y = y > (winHeight - gifHeight) ? (winHeight - gifHeight) : y;
            y = y < 0 ? 0 : y;
            x = 0;
            promiseDurationLegal((int) Math.abs(y - params.getY()), params.getPetSpeed());
            conform = true;
        }
        if (params.getX() == winWidth - gifWidth && getBorderType() == BorderType.WALLRIGHT) {
            y = winHeight * ((100 - mPercent) / 100.0f) - gifHeight / (float) 2;
            y = y > (winHeight - gifHeight) ? (winHeight - gifHeight) : y;
            y = y < 0 ? 0 : y;
            x = winWidth - gifWidth;
            promiseDurationLegal((int) Math.abs(y - params.getY()), params.getPetSpeed());
            conform = true;
        }

        // Float coordinates are truncated to whole pixels here.
        Point startPoint = new Point((int) params.getX(), (int) params.getY());
        Point endPoint = new Point((int) x, (int) y);
        Point controlPoint = new Point((startPoint.x + endPoint.x) / 2, (startPoint.y + endPoint.y) / 2);
        // 沿同一边界移动时, 将控制点向屏幕内偏移, 形成弧线
        if (conform) {
            if (startPoint.x == endPoint.x) {
                // The control point moves inward by half the travel, leftwards from the right wall
                // and rightwards from the left, capped at half the width: a left-wall slide from y
                // 200 to 800 gives space 300 and control (300, 500).
                int space = Math.abs(startPoint.y - endPoint.y) / 2;
                int controlX = getBorderType() == BorderType.WALLRIGHT ? endPoint.x - space : endPoint.x + space;
                controlX = (controlX > (winWidth / 2)) ? (winWidth / 2) : controlX;
                controlPoint = new Point(controlX,
                        (endPoint.y + startPoint.y) / 2);

            } else if (startPoint.y == endPoint.y) {
                // On the bottom the control point rises by half the travel and on the top it
                // drops: a bottom slide at y 1720 from x 100 to 700 gives control (400, 1420).
                int space = Math.abs(startPoint.x - endPoint.x) / 2;
                controlPoint = new Point((endPoint.x + startPoint.x) / 2,
                        getBorderType() == BorderType.BOTTOM ? endPoint.y - space : endPoint.y + space);
            }
        }
        LogUtils.e(TAG, controlPoint.x + "," + controlPoint.y);
        LogUtils.e(TAG, startPoint.x + "," + startPoint.y);
        LogUtils.e(TAG, endPoint.x + "," + endPoint.y);
        // The evaluator gets the control point; the start and end Points are the animated range.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierEvaluator(controlPoint),
                startPoint, endPoint);
        valueAnimator.setDuration(mDuration);
        mDuration = presetDuration;
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addListener(mAnimatorListener);
        valueAnimator.addUpdateListener(animatorUpdateListener);

        mValueAnimator = valueAnimator;

        valueAnimator.start();
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }


    /**
     * No range check: values outside 0 to 100 are only kept on screen by the clamps in play.
     */
    public void setPercent(int percent) {
        mPercent = percent;
    }
}
