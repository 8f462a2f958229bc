/*
 * Plays the current pose's frame animation when touched: play builds the drawable, reports start,
 * shows it on the view and starts it. play schedules no end of its own, and onRelease frees the
 * kept drawable.
 */
package com.allarel.couplepets.widget.pet.animation.action;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.allarel.couplepets.widget.pet.animation.AbsAnimationExtParams;
import com.allarel.couplepets.widget.pet.animation.cache.ResourceManager;
import com.allarel.couplepets.widget.pet.animation.callback.ActionCallback;

import java.util.List;

/**
 * 触摸动画
 */
public class TouchAction extends Action {
    public static final String TAG = "TouchAction";
    public AnimationDrawable mAnimationDrawable;

    @Override
    public void onRelease() {
        releaseAnimationDrawable(mAnimationDrawable);
        mAnimationDrawable = null;
    }

    @Override
    public void play(AbsAnimationExtParams absExtParams, final ImageView targetIv, final ActionCallback callback) {
        // 状态资源文件
        List<String> framePaths = getPose().getImgs();

        // The drawable is built before onStart is reported.
        AnimationDrawable animationDrawable = ResourceManager.getInstance().animationDrawable(framePaths);
        callback.onStart();

        targetIv.setImageDrawable(animationDrawable);

        // Kept so onRelease can free it.
        mAnimationDrawable = animationDrawable;

        animationDrawable.start();
    }
}
