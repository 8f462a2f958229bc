/*
 * Moves the pet along a curved path from its current point to a point on a screen border, while
 * playing the pose's frame animation. The target point is chosen by mBorderType and mPercent. play
 * picks the target and the duration, builds a ValueAnimator over Points with a BezierEvaluator,
 * and starts it. From then on, the update listener copies each point into mExtParams and reports
 * it through mActionCallback, and the end listener calls executeStop. A value of mDuration above 0
 * is used as is; otherwise play derives it from distance and pet speed, then puts the preset back,
 * and onRelease leaves the first frame of getAnimationDrawable on the view.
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

public class JumpAction extends PoseRelatedToBorderAction {
    public static final String TAG = JumpAction.class.getSimpleName();
    /**
     * Frame animation shown during the jump. play must assign it before the animator starts,
     * because onAnimationStart puts it on the view and starts it.
     */
    public AnimationDrawable mAnimationDrawable;
    /**
     * Preset jump time in milliseconds, where 0 or less means play derives the time from distance
     * and speed. play overwrites it only while building the animator and then restores the preset.
     */
    public long mDuration;
    /**
     * Target position along the border, from 0 to 100. For walls it counts up from the bottom, and
     * for top and bottom it counts from the left. Only getYTarget replaces 0 with 50.
     */
    public int mPercent;
    /**
     * Animator of the running jump, kept so that onRelease can release it.
     */
    public ValueAnimator mValueAnimator;

    /**
     * Runs on every frame: writes the evaluated point into mExtParams and lets the callback move
     * mImageView to it.
     */
    public ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            Point point = (Point) mValueAnimator.getAnimatedValue();
            mExtParams.setX(point.x);
            mExtParams.setY(point.y);
            mActionCallback.onUpdate(mImageView, mExtParams);
        }
    };

    /**
     * The start hook swaps in the frame animation and reports onStart; the end hook hands over to
     * executeStop.
     */
    public Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
            JumpAction.this.executeStop();
        }

        @Override
        public void onAnimationStart(Animator animation) {
            mImageView.setImageDrawable(mAnimationDrawable);
            mAnimationDrawable.start();
            JumpAction.this.mActionCallback.onStart();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    /**
     * 计算目标Y坐标
     */
    private float getYTarget(int percent, int petHeight, int screenHeight) {
        if (percent == 0) {
            LogUtils.e(TAG, "wtf, have you not set percent");
            percent = 50;
        }
        // Centers the pet on the percent line. Example: percent 25, screenHeight 2000 and
        // petHeight 200 give 2000 * 0.75 - 100 = 1400. Percent 100 gives -100, which the lower
        // clamp raises to 0.
        float yTarget = screenHeight * 1 * ((100 - percent) * 1.0f / 100) - (petHeight / 2.0f);
        // 要是pos太靠下的话，就划的时候，就没在屏幕，这里处理一下
        float maxY = screenHeight - petHeight;
        // Clamped to screenHeight - petHeight so the pet's bottom edge stays on screen. A negative
        // value is raised to 0 so the top edge stays on screen too.
        if (yTarget > maxY) {
            yTarget = maxY;
        }
        if (yTarget < 0) yTarget = 0;
        return yTarget;
    }

    /**
     * 动画时间作必要的取值判断
     */
    private void promiseDurationLegal(int distance, float speed) {
        // A preset above 0 wins; otherwise the time is distance divided by speed, so a distance of
        // 600 at speed 0.5 gives 1200. Once the value is above 0, later calls in the same play
        // leave it alone, so the first matching case there fixes the duration.
        if (mDuration <= 0) {
            // 手动设置了时间，就优先这个时间
            mDuration = (long) (distance / speed);
        }
        // A negative result, such as one from a negative speed, falls back to one second.
        if (mDuration < 0) {
            mDuration = 1000L;
        }
    }

    private void setFinallyImage() {
        // Releases the running drawable first, then shows the first frame of a fresh one from
        // getAnimationDrawable as the resting image. An exception while reading the frame, such as
        // from a null drawable, is printed and the view is left as it was.
        releaseAnimationDrawable(mAnimationDrawable);
        AnimationDrawable drawable = getAnimationDrawable();
        mAnimationDrawable = drawable;
        try {
            mImageView.setImageDrawable(drawable.getFrame(0));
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
        // The resting frame is set before the animator is released. The drawable released next is
        // the one setFinallyImage just fetched, and both fields are nulled afterwards.
        setFinallyImage();
        releaseValueAnimator(mValueAnimator, mAnimatorListener);
        releaseAnimationDrawable(mAnimationDrawable);
        mValueAnimator = null;
        mAnimationDrawable = null;
    }

    @Override
    public void play(AbsAnimationExtParams params, ImageView view, ActionCallback callback) {
        LogUtils.e(TAG, "jump:" + mBorderType + ",direction:" + getDirection());
        int petWidth = params.getWidth();
        int petHeight = params.getHeight();
        int screenWidth = params.getScreenWidth();
        int screenHeight = params.getScreenHeight();

        // 得到动画
        boolean reverse = getDirection() == Direction.NEGATIVE;
        List<String> imgs = getPose().getImgs();
        mAnimationDrawable = ResourceManager.getInstance().animationDrawable(imgs, reverse);
        // Saved so the preset can be restored after the derived duration has been handed to the
        // animator.
        long presetDuration = mDuration;
        // The case blocks below are not exclusive: each one whose test matches overwrites xTarget
        // and yTarget, so the last match decides the end point.
        float xTarget = 0; // 真实终点X坐标
        float yTarget = 0; // 真实终点Y坐标
        // 根据边界类型 设置 XView YView
        if (mBorderType == BorderType.WALLLEFT
                || mBorderType == BorderType.WALLRIGHT) {
            // Wall target: x is pinned to the chosen wall, and y comes from mPercent.
            if (mBorderType == BorderType.WALLLEFT) {
                xTarget = 0;
            } else {
                xTarget = screenWidth - petWidth;
            }
            yTarget = getYTarget(mPercent, petHeight, screenHeight);
            int distance = (int) Math.abs(yTarget - params.getY());
            promiseDurationLegal(distance, params.getPetSpeed());
        }

        // A start exactly on the left or right wall sends the pet to the top border when
        // mBorderType is TOP, and to the bottom border otherwise. x is centered at mPercent of the
        // width, so width 1000, pet 100 and percent 30 give 300 - 50 = 250. This block overrides
        // the wall block above when both match.
        if (params.getX() == 0.0f || params.getX() == screenWidth - petWidth) {
            xTarget = screenWidth * 1 * (mPercent * 1.0f / 100) - (petWidth / 2.0f);
            // 要是pos太靠右的话，就划的时候，就没在屏幕，这里处理一下
            float maxX = screenWidth - petWidth;
            if (xTarget > maxX) {
                xTarget = maxX;
            }
            if (xTarget < 0) xTarget = 0;
            if (mBorderType == BorderType.TOP) {
                yTarget = 0;
            } else {
                yTarget = screenHeight - petHeight;
            }
            int distance = (int) Math.abs(xTarget - params.getX());
            promiseDurationLegal(distance, params.getPetSpeed());
        }

        // Starting on the left wall with a right-wall target crosses to x = screenWidth -
        // petWidth, with y taken from mPercent. The duration distance is the horizontal span.
        if (params.getX() == 0 && mBorderType == BorderType.WALLRIGHT) {
            xTarget = screenWidth - petWidth;
            xTarget = xTarget > xTarget ? screenWidth - petWidth : xTarget;
            yTarget = screenHeight * 1 * ((100 - mPercent) * 1.0f / 100) - (petHeight / 2.0f);
            // 要是pos太靠下的话，就划的时候，就没在屏幕，这里处理一下
            float maxY = screenHeight - petHeight;
            if (yTarget > maxY) {
                yTarget = maxY;
            }
            if (yTarget < 0) yTarget = 0;
            int distance = (int) Math.abs(xTarget - params.getX());
            promiseDurationLegal(distance, params.getPetSpeed());
        }

        // Mirror case: from the right wall across to the left wall.
        if (params.getX() == screenWidth - petWidth && mBorderType == BorderType.WALLLEFT) {
            xTarget = 0;
            xTarget = xTarget > screenWidth - petWidth ? screenWidth - petWidth : xTarget;
            yTarget = screenHeight * 1 * ((100 - mPercent) * 1.0f / 100) - (petHeight / 2.0f);
            // 要是pos太靠下的话，就划的时候，就没在屏幕，这里处理一下
            float maxY = screenHeight - petHeight;
            if (yTarget > maxY) {
                yTarget = maxY;
            }
            if (yTarget < 0) yTarget = 0;
            int distance = (int) Math.abs(xTarget - params.getX());
            promiseDurationLegal(distance, params.getPetSpeed());
        }

        // From the bottom edge up to the top border, with x from mPercent and the duration based
        // on horizontal distance only.
        if (params.getY() == screenHeight - petHeight && mBorderType == BorderType.TOP) {
            yTarget = 0;
            xTarget = screenWidth * 1 * (mPercent * 1.0f / 100) - (petWidth / 2.0f);
            // 要是pos太靠右的话，就划的时候，就没在屏幕，这里处理一下
            float maxX = screenWidth - petWidth;
            if (xTarget > maxX) {
                xTarget = maxX;
            }
            if (xTarget < 0) xTarget = 0;
            int distance = (int) Math.abs(xTarget - params.getX());
            promiseDurationLegal(distance, params.getPetSpeed());
        }

        // From the top edge down to the bottom border, again with x from mPercent.
        if (params.getY() == 0 && mBorderType == BorderType.BOTTOM) {
            yTarget = screenHeight - petHeight;
            xTarget = screenWidth * 1 * (mPercent * 1.0f / 100) - (petWidth / 2.0f);
            // 要是pos太靠右的话，就划的时候，就没在屏幕，这里处理一下
            float maxX = screenWidth - petWidth;
            if (xTarget > maxX) {
                xTarget = maxX;
            }
            if (xTarget < 0) xTarget = 0;
            int distance = (int) Math.abs(xTarget - params.getX());
            promiseDurationLegal(distance, params.getPetSpeed());
        }
        // Set by the four cases below, where start and end lie on the same border. Those paths get
        // a bulged control point instead of the midpoint.
        boolean neededSpecialPath = false;
        // Bottom to bottom: both points share y = screenHeight - petHeight.
        if (params.getY() == screenHeight - petHeight && mBorderType == BorderType.BOTTOM) {
            xTarget = screenWidth * 1 * (mPercent * 1.0f / 100) - (petWidth / 2.0f);
            // 要是pos太靠右的话，就划的时候，就没在屏幕，这里处理一下
            float maxX = screenWidth - petWidth;
            if (xTarget > maxX) {
                xTarget = maxX;
            }
            if (xTarget < 0) xTarget = 0;
            yTarget = screenHeight - petHeight;
            int distance = (int) Math.abs(xTarget - params.getX());
            promiseDurationLegal(distance, params.getPetSpeed());
            neededSpecialPath = true;
        }

        if (params.getY() == 0 && mBorderType == BorderType.TOP) {
            xTarget = screenWidth * 1 * (mPercent * 1.0f / 100) - (petWidth / 2.0f);
            // 要是pos太靠右的话，就划的时候，就没在屏幕，这里处理一下
            float maxX = screenWidth - petWidth;
            if (xTarget > maxX) {
                xTarget = maxX;
            }
            if (xTarget < 0) xTarget = 0;
            yTarget = 0;
            int distance = (int) Math.abs(xTarget - params.getX());
            promiseDurationLegal(distance, params.getPetSpeed());
            neededSpecialPath = true;
        }

        // Along the left wall: the distance is vertical because x stays 0.
        if (params.getX() == 0 && mBorderType == BorderType.WALLLEFT) {
            xTarget = 0;
            yTarget = screenHeight * 1 * ((100 - mPercent) * 1.0f / 100) - (petHeight / 2.0f);
            // 要是pos太靠下的话，就划的时候，就没在屏幕，这里处理一下
            float maxY = screenHeight - petHeight;
            if (yTarget > maxY) {
                yTarget = maxY;
            }
            if (yTarget < 0) yTarget = 0;
            int distance = (int) Math.abs(yTarget - params.getY());
            promiseDurationLegal(distance, params.getPetSpeed());
            neededSpecialPath = true;
        }

        if (params.getX() == screenWidth - petWidth && mBorderType == BorderType.WALLRIGHT) {
            xTarget = screenWidth - petWidth;
            yTarget = screenHeight * 1 * ((100 - mPercent) * 1.0f / 100) - (petHeight / 2.0f);
            // 要是pos太靠下的话，就划的时候，就没在屏幕，这里处理一下
            float maxY = screenHeight - petHeight;
            if (yTarget > maxY) {
                yTarget = maxY;
            }
            if (yTarget < 0) yTarget = 0;
            int distance = (int) Math.abs(yTarget - params.getY());
            promiseDurationLegal(distance, params.getPetSpeed());
            neededSpecialPath = true;
        }

        // 起点、终点与贝塞尔控制点
        Point startPoint = new Point((int) params.getX(), (int) params.getY());
        // Targets are truncated to whole pixels here.
        Point endPoint = new Point((int) xTarget, (int) yTarget);
        // Default control point: the midpoint between start and end.
        Point twoPoint = new Point((startPoint.x + endPoint.x) / 2,
                (startPoint.y + endPoint.y) / 2);
        if (neededSpecialPath) {
            // 当遇到四角的时候做一下特殊处理
            if (startPoint.x == endPoint.x) {
                // Same x means a walk along a wall, so the control point moves away from the wall
                // by half the vertical span. Example: on the left wall from y 1400 to y 400, dt is
                // 500 and control x is 500, then capped at half the screen width.
                int dt = Math.abs(startPoint.y - endPoint.y) / 2;

                // 相同的x由墙来决定
                int xM;
                if (mBorderType == BorderType.WALLRIGHT) {
                    xM = endPoint.x - dt;
                } else {
                    xM = endPoint.x + dt;
                }
                xM = xM > (screenWidth / 2) ? (screenWidth / 2) : xM;

                int yM = (endPoint.y + startPoint.y) / 2;
                twoPoint = new Point(xM, yM);
            } else if (startPoint.y == endPoint.y) {
                // Same y means movement along the floor or ceiling. BOTTOM lifts the control point
                // by half the horizontal span, since smaller y is higher on screen, and TOP lowers
                // it by the same amount.
                int dt = Math.abs(startPoint.x - endPoint.x) / 2;

                // 相同的y由地面决定
                int xM = (endPoint.x + startPoint.x) / 2;
                int yM;
                if (mBorderType == BorderType.BOTTOM) {
                    yM = endPoint.y - dt;
                } else {
                    yM = endPoint.y + dt;
                }
                twoPoint = new Point(xM, yM);
            }
        }

        LogUtils.e(TAG, twoPoint.x + "," + twoPoint.y);
        LogUtils.e(TAG, startPoint.x + "," + startPoint.y);
        LogUtils.e(TAG, endPoint.x + "," + endPoint.y);
        // On each frame, the evaluator maps the animated fraction to a Point between startPoint
        // and endPoint, shaped by twoPoint.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierEvaluator(twoPoint), startPoint, endPoint);
        valueAnimator.setDuration(mDuration);
        // Restores the preset, so the next play derives a fresh duration whenever the preset was 0
        // or less.
        mDuration = presetDuration;
        // Starts slowly and speeds up toward the end point.
        valueAnimator.setInterpolator(new AccelerateInterpolator());  // 加速插值器
        valueAnimator.addListener(mAnimatorListener);
        valueAnimator.addUpdateListener(animatorUpdateListener);
        // Assigned before start(), because the update listener reads the value through this field
        // and may first run inside start().
        mValueAnimator = valueAnimator;
        valueAnimator.start();
    }


    /**
     * Presets the jump time; a value of 0 or less lets play derive it.
     */
    public void setDuration(long duration) {
        mDuration = duration;
    }

    /**
     * Sets the border position, from 0 to 100, that play reads.
     */
    public void setPercent(int percent) {
        mPercent = percent;
    }

}
