/*
 * Holds pet size limits converted from dp to pixels and builds view animations: a duration
 * estimate for frame animations, an endless back-and-forth shake and a one-shot accelerating spin,
 * both pivoting on the view's center.
 */
package com.allarel.couplepets.utils;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;

public class AnimationUtils {

    public static final int petMinSize = DensityUtils.dp2px(50);
    public static final int petMaxSize = DensityUtils.dp2px(120);
    /**
     * Forces a frame animation to one-shot and returns the sum of its frame durations plus 100 ms,
     * e.g. three 100 ms frames give 400; any other drawable, including null, gets 1000 ms.
     */
    public static long getAnimationDuration(Drawable anim) {
        long duration = 1000L;
        if(anim instanceof AnimationDrawable){
            AnimationDrawable animationDrawable = (AnimationDrawable) anim;
            animationDrawable.setOneShot(true);
            int frameCount = animationDrawable.getNumberOfFrames();
            duration = 0L;
            for (int i = 0; i < frameCount; i++) {
                int tmp = animationDrawable.getDuration(i); // 每一帧动画的时长 单位ms
                duration += tmp;
            }
            //在所有帧时长之外再加100ms
            duration += 100L;
        }

        return duration ;
    }

    //摇晃动画
    public static Animation shakeAnimation(int rotate, int cycles) {
        // CycleInterpolator maps progress through a sine, so the angle swings between -rotate and
        // +rotate, cycles times in every 3000 ms, and the animation repeats forever.
        Animation anim = new RotateAnimation(0.0f, rotate, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        CycleInterpolator cycleInterpolator = new CycleInterpolator(cycles);
        anim.setInterpolator(cycleInterpolator);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(3000);
        return anim;
    }

    //旋转动画
    public static Animation rotateAnimation(int rotate, int duration) {
        RotateAnimation anim = new RotateAnimation(0.0f, rotate, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Keeps the final angle once the animation ends instead of snapping back to 0.
        anim.setFillAfter(true);
        anim.setDuration(duration);
        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
        anim.setInterpolator(accelerateInterpolator);
        return anim;
    }
}
