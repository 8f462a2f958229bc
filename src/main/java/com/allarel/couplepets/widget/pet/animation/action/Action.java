/*
 * Base class for every pet action: executePlay stores the extension params, target ImageView and
 * callback, clears the release flag and hands them to the subclass's play, and executeStop later
 * tears the action down and reports the end. Release runs at most once per play because
 * mHadRelease is checked inside executeStop and set only after onRelease. Both entry points
 * synchronize on the action instance, so a stop cannot interleave with a play of the same object.
 * Shared helpers stop frame and value animators, clamp centred coordinates into the window, and
 * decide from border and direction whether frames are mirrored.
 */
package com.allarel.couplepets.widget.pet.animation.action;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.AbsAnimationExtParams;
import com.allarel.couplepets.widget.pet.animation.action.pose.Pose;
import com.allarel.couplepets.widget.pet.animation.callback.ActionCallback;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.constants.Direction;

/**
 * 抽象动作类, 定义了动作的主要行为
 */
public abstract class Action {

    public static final String TAG = Action.class.getSimpleName();

    /**
     * 默认动作名
     */
    public static final String ACTION_NAME_DEFAULT = "default";

    /**
     * 表示底部走的宠物图
     */
    public static final String ACTION_NAME_BOTTOM_WALK = "bottomWalk";

    /**
     * 表示顶部走的宠物图
     */
    public static final String ACTION_NAME_TOP_WALk = "topWalk";

    /**
     * 表示在左侧墙上走的宠物图
     */
    public static final String ACTION_NAME_LEFT_WALK = "wallLeftWalk";
    /**
     * 表示去左侧墙的动作名
     */
    public static final String ACTION_NAME_GO_LEFT_WALL = "left";

    /**
     * 表示去右侧墙的动作名
     */
    public static final String ACTION_NAME_GO_RIGHT_WALL = "right";
    /**
     * 表示在右侧墙上走的宠物图
     */
    public static final String ACTION_NAME_RIGHT_WALK = "wallRightWalk";


    /**
     * 表示跳的宠物图
     */
    public static final String ACTION_NAME_JUMP = "jump";

    /**
     * 表示点击宠物图
     */
    public static final String ACTION_NAME_TOUCH = "touch";

    /**
     * 表示安静宠物图
     */
    public static final String ACTION_NAME_SLIENT = "slient";

    /**
     * 表示掉落宠物图
     */
    public static final String ACTION_NAME_DROP = "drop";

    /**
     * 表示吸附到左侧的宠物图
     */
    public static final String ACTION_NAME_ABSORB_TO_LEFT = "absorbleft";

    /**
     * 表示吸附到右侧的宠物图
     */
    public static final String ACTION_NAME_ABSORB_TO_RIGHT = "absorbright";

    /**
     * 表示落下宠物图
     */
    public static final String ACTION_NAME_FALL = "fall";

    public static final int DEFAULT_DURATION = 1000;

    /**
     * 是否释放了资源
     */
    public boolean mHadRelease;

    /**
     * 动作名
     */
    public String mName;

    /**
     * Edge the pet currently sits on; getMoveTypeTranslate reads it, and subclasses compare it
     * when choosing where to move.
     */
    public BorderType mBorderType;

    /**
     * Supplies the image names that subclasses load in play, so it must be set before executePlay.
     */
    public Pose mPose;
    /**
     * 需要动画的控件
     */
    public ImageView mImageView;

    /**
     * 扩展参数
     */
    public AbsAnimationExtParams mExtParams;

    /**
     * 动作开始后的回调
     */
    public ActionCallback mActionCallback;

    /**
     * 外部调用, 保存参数并开始播放动作
     * @param params 扩展参数
     * @param imageView 需要动画的控件
     * @param actionCallback 动作回调
     */
    public synchronized void executePlay(AbsAnimationExtParams params, ImageView imageView, ActionCallback actionCallback) {
        LogUtils.d(TAG, "run:" + mBorderType);
        // Precondition: params must not be null, since its class name is read here.
        LogUtils.d(TAG, this.getClass().getSimpleName() + ", params:" + params.getClass().getSimpleName()
                + ", executePlay");
        // Clearing the flag lets a reused action be stopped again; if it were left true from an
        // earlier play, executeStop would return early and onEnd would never fire.
        mHadRelease = false;
        mExtParams = params;
        mImageView = imageView;
        mActionCallback = actionCallback;
        // The stored fields and the passed arguments are the same objects, so subclass listeners
        // that read mExtParams, mImageView and mActionCallback see what play received.
        play(mExtParams, mImageView, mActionCallback);
    }

    public synchronized void executeStop() {
        // Dereferences mExtParams, so it needs an earlier executePlay.
        LogUtils.d(TAG, this.getClass().getSimpleName() + ", params:" + mExtParams.getClass().getSimpleName()
                + ", executeStop");
        // A second stop, for example an external call after the animator already ended, only logs,
        // so onEnd reaches the callback once per play.
        if (mHadRelease) {
            LogUtils.w(TAG, "executeStop, but stop had called.");
            return;
        }
        releaseAndCallback();
    }

    private void releaseAndCallback() {
        // onRelease runs before the flag is set and before onEnd, so the callback sees the action
        // already torn down.
        onRelease();

        mHadRelease = true;

        execCallBackOnEnd();
    }

    public void execCallBackOnEnd() {
        // 外部传入的不应该为空
        mActionCallback.onEnd();
    }

    /**
     * 释放资源, 该方法的资源应足以满足动画停止后的显示
     */
    public abstract void onRelease();

    public abstract void play(AbsAnimationExtParams params,
                              ImageView imageView,
                              ActionCallback actionCallback);

    /**
     * Does nothing for null and stops only a running drawable.
     */
    public void releaseAnimationDrawable(AnimationDrawable animationDrawable) {
        if (null == animationDrawable) {
            return;
        }

        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    public void releaseValueAnimator(ValueAnimator valueAnimator, Animator.AnimatorListener animatorListener) {
        if (null == valueAnimator) {
            LogUtils.d(TAG, "releaseValueAnimator, valueAnimator is null");
            return;
        }

        LogUtils.d(TAG, "releaseValueAnimator, remove listener.");
        valueAnimator.removeAllUpdateListeners();
        // The listener is removed before cancel because ValueAnimator.cancel also dispatches
        // onAnimationEnd, which in the subclasses here calls executeStop while mHadRelease is
        // still false.
        valueAnimator.removeListener(animatorListener);
        if (valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
    }

    public void setBorderType(BorderType borderType) {
        this.mBorderType = borderType;
    }

    public BorderType getBorderType() {
        return mBorderType;
    }

    /**
     * Treats initY as the wanted centre, moves up by half the height, then clamps into [0,
     * winHeight - gifHeight]: initY 100, gifHeight 80, winHeight 1000 gives 60, and initY 20 gives
     * -20, clamped to 0. When gifHeight exceeds winHeight the upper bound is negative and wins.
     */
    public int reCalculateY(int initY, int gifHeight, int winHeight) {
        int y = (int) (initY - (gifHeight / (float) 2));
        y = y >= 0 ? y : 0;
        int maxY = winHeight - gifHeight;
        y = y <= maxY ? y : maxY;
        return y;
    }

    /**
     * Same centring and clamping on the horizontal axis: initX 500, gifWidth 200, winWidth 540
     * gives 400, then capped to maxX 340.
     */
    public int reCalculateX(int initX, int gifWidth, int winWidth) {
        int x = (int) (initX - (gifWidth / (float) 2));
        x = x >= 0 ? x : 0;
        int maxX = winWidth - gifWidth;
        x = x <= maxX ? x : maxX;
        return x;
    }

    /**
     * 按当前边界判断动画图片是否需要翻转
     * @param ne 移动方向
     * @return 是否翻转
     */
    public boolean getMoveTypeTranslate(Direction ne) {
        return getMoveTypeTranslate(mBorderType, ne);
    }

    /**
     * 判断动画图片是否需要翻转: 右侧墙总是翻转, 左侧墙不翻转, 其余按方向是否为负决定
     * @param borderType 边界类型
     * @param direction 移动方向
     * @return 是否翻转
     */
    public boolean getMoveTypeTranslate(BorderType borderType, Direction direction) {
        boolean translate = direction == Direction.NEGATIVE;
        // The wall checks override the direction: WALLRIGHT with a positive direction still
        // mirrors, and WALLLEFT with a negative one does not.
        if (borderType == BorderType.WALLRIGHT) {
            translate = true;
        }
        else if (borderType == BorderType.WALLLEFT) {
            translate = false;
        }
        return translate;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public Pose getPose() {
        return mPose;
    }

    public void setPose(Pose pose) {
        this.mPose = pose;
    }

    @Override
    public String toString() {
        return "Action{" +
                "mHadRelease=" + mHadRelease +
                ", mName='" + mName + '\'' +
                ", mBorderType=" + mBorderType +
                ", mPose=" + mPose +
                ", mImageView=" + mImageView +
                ", mExtParams=" + mExtParams +
                ", mActionCallback=" + mActionCallback +
                '}';
    }
}
