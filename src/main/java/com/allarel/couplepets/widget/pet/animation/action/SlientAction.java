/*
 * Plays the pose's frame animation in place, then ends after a delay. play reports start, shows
 * and starts the drawable, settles mDuration from the drawable when needed, and posts executeStop
 * on the main looper after that delay. onRelease drops every pending post and frees the drawable.
 */
package com.allarel.couplepets.widget.pet.animation.action;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.allarel.couplepets.utils.AnimationUtils;
import com.allarel.couplepets.widget.pet.animation.AbsAnimationExtParams;
import com.allarel.couplepets.widget.pet.animation.cache.ResourceManager;
import com.allarel.couplepets.widget.pet.animation.callback.ActionCallback;

import java.util.List;

/**
 * 原地播放的动画
 */
public class SlientAction extends Action {

    /**
     * Main-looper handler, so executeStop runs on the UI thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    public AnimationDrawable mAnimationDrawable;


    // 持续时间(ms), 不大于0时取动画时长
    public long mDuration;

    // 自定义图配置
    public boolean mIsCustom;

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public boolean isCustom() {
        return mIsCustom;
    }

    public void setCustom(boolean custom) {
        mIsCustom = custom;
    }

    /**
     * Custom frames always take the drawable's length, overriding any set duration. Otherwise that
     * length is used only when mDuration <= 0. The result is kept in mDuration, so later plays
     * reuse it instead of deriving it again.
     */
    private void resetDuration() {
        // 自定义的图，就用自定义的持续图时间
        if (mIsCustom) {
            mDuration = AnimationUtils.getAnimationDuration(mAnimationDrawable);
        } else if (mDuration <= 0) {
            mDuration = AnimationUtils.getAnimationDuration(mAnimationDrawable);
        }
    }


    @Override
    public void onRelease() {
        // A null token removes every pending callback, so a stop queued by play cannot fire after
        // release.
        mHandler.removeCallbacksAndMessages(null);
        releaseAnimationDrawable(mAnimationDrawable);
        mAnimationDrawable = null;
    }

    @Override
    public void play(AbsAnimationExtParams absExtParams, final ImageView targetIv, final ActionCallback callback) {
        callback.onStart();
        // 状态资源文件
        List<String> framePaths = getPose().getImgs();

        mAnimationDrawable = ResourceManager.getInstance().animationDrawable(framePaths);

        targetIv.setImageDrawable(mAnimationDrawable);
        mAnimationDrawable.start();
        // Must run after the drawable is assigned, because it reads mAnimationDrawable.
        resetDuration();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                executeStop();
            }
        }, mDuration);
    }
}
