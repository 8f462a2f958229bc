/*
 * Places the pet instantly at a point on the border named by mBorderType, at mPercent along it. It
 * then plays the pose's frame animation for mDuration before stopping. play computes the point
 * with calculateEndPoint, moves the view while alpha is 0, restores the alpha, and posts
 * executeStop to a main-thread Handler. onRelease drops that pending stop and leaves the first
 * frame of the pose on the view.
 */
package com.allarel.couplepets.widget.pet.animation.action;

import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.AbsAnimationExtParams;
import com.allarel.couplepets.widget.pet.animation.callback.ActionCallback;
import com.allarel.couplepets.widget.pet.constants.BorderType;

public class LocateAction extends PoseRelatedToBorderAction {
    public static final String TAG = LocateAction.class.getSimpleName();
    public AnimationDrawable mAnimationDrawable;
    public long mDuration;
    public int mPercent;
    /**
     * Main-looper handler used only for the delayed stop.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 根据百分比计算边界线上的终点坐标，边界类型不支持时返回 null
     */
    private Point calculateEndPoint(int percent) {
        int petWidth = mExtParams.getWidth();
        int petHeight = mExtParams.getHeight();
        int screenWidth = mExtParams.getScreenWidth();
        int screenHeight = mExtParams.getScreenHeight();

        // The raw percent position is not offset by half the pet size here; reCalculateX and
        // reCalculateY do any adjustment.
        int correctX = 0;
        int correctY = 0;
        Point result = null;
        // TOP keeps y at 0, and WALLLEFT keeps x at 0.
        if (mBorderType == BorderType.TOP) {
            // X计算，避免覆盖 处理
            correctX = (int) (screenWidth * (percent * 1.0f / 100));
            correctX = reCalculateX(correctX, petWidth, screenWidth);
            result = new Point(correctX, correctY);
        } else if (mBorderType == BorderType.BOTTOM) {
            correctX = (int) (screenWidth * (percent * 1.0f / 100));
            correctX = reCalculateX(correctX, petWidth, screenWidth);
            correctY = screenHeight - petHeight;
            result = new Point(correctX, correctY);
        } else if (mBorderType == BorderType.WALLLEFT) {
            // For walls, percent counts up from the bottom, so percent 25 on height 2000 gives
            // 1500 before reCalculateY.
            correctY = (int) (screenHeight * ((100 - percent * 1.0f) / 100));
            correctY = reCalculateY(correctY, petHeight, screenHeight);
            result = new Point(correctX, correctY);
        } else if (mBorderType == BorderType.WALLRIGHT) {
            correctY = (int) (screenHeight * ((100 - percent * 1.0f) / 100));
            correctY = reCalculateY(correctY, petHeight, screenHeight);
            correctX = screenWidth - petWidth;
            result = new Point(correctX, correctY);
        } else {
            LogUtils.e(TAG, "calculateEndPoint, Error BorderType:" + mBorderType.name());
        }
        return result;
    }

    private void setFinallyImage() {
        releaseAnimationDrawable(mAnimationDrawable);
        AnimationDrawable drawable = getAnimationDrawable();
        mAnimationDrawable = drawable;
        try {
            mImageView.setImageDrawable(drawable.getFrame(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startDrawableAnimation() {
        // Takes its frames from getAnimationDrawable and starts them on the view.
        AnimationDrawable drawable = getAnimationDrawable();
        mAnimationDrawable = drawable;
        mImageView.setImageDrawable(drawable);
        mAnimationDrawable.start();
    }

    public long getDuration() {
        return mDuration;
    }

    public int getPercent() {
        return mPercent;
    }


    @Override
    public void onRelease() {
        // Removing every pending message cancels the delayed executeStop, so it does not fire
        // after release.
        mHandler.removeCallbacksAndMessages(null);
        setFinallyImage();
        releaseAnimationDrawable(mAnimationDrawable);
        mAnimationDrawable = null;
    }

    @Override
    public void play(AbsAnimationExtParams params, ImageView view, ActionCallback callback) {
        LogUtils.i(TAG, "run:" + mBorderType + ", mPercent:" + mPercent);

        // x,y 固定
        Point startPoint = new Point((int) params.getX(), (int) params.getY());

        Point endPoint = calculateEndPoint(mPercent);
        // An unsupported border still reports onStart before stopping, so the stop is preceded by
        // a start.
        if (endPoint == null) {
            mActionCallback.onStart();
            executeStop();
            return;
        }

        mActionCallback.onStart();
        params.setX(endPoint.x);
        params.setY(endPoint.y);

        // The current alpha is saved so the view can be shown again after the move.
        float alpha = params.getAlpha();
        //透明后直接更新坐标
        params.setAlpha(0);
        // The first update moves the view while it is transparent; the second, after the alpha is
        // restored, shows it at the new point.
        mActionCallback.onUpdate(view, params);
        // 直接更新透明显示
        startDrawableAnimation();
        // 动画开始调整透明
        params.setAlpha(alpha);
        mActionCallback.onUpdate(view, params);
        // 设定时间后结束
        mHandler.postDelayed(this::executeStop, mDuration);
    }


    /**
     * Display time in milliseconds before the action stops.
     */
    public void setDuration(long duration) {
        mDuration = duration;
    }

    /**
     * Position along the border, from 0 to 100, used by calculateEndPoint.
     */
    public void setPercent(int percent) {
        mPercent = percent;
    }

}
