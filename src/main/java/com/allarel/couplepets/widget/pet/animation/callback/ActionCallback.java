/*
 * Declares what an animation action reports to its owner: start and end of a run, and each
 * position update with the pet view and shared parameters. It also covers the landing of a random
 * jump, and showing a status line at a border point for a duration or hiding it again.
 */
package com.allarel.couplepets.widget.pet.animation.callback;

import android.graphics.Point;
import android.view.View;

import com.allarel.couplepets.widget.pet.animation.AbsAnimationExtParams;
import com.allarel.couplepets.widget.pet.constants.BorderType;

/**
 * 动画参数回调
 */
public interface ActionCallback {

    /**
     * 开始
     */
    void onStart();
    /**
     * 结束
     */
    void onEnd();

    /**
     * 更新
     */
    void onUpdate(View petImg, AbsAnimationExtParams params);

    int RANDOM_JUMP_RESULT_DEFAULT = 1;

    int RANDOM_JUMP_RESULT_LEFT_WALL = 2;

    int RANDOM_JUMP_RESULT_RIGHT_WALL = 3;

    /**
     * 随机跳结束，对应不同的停落结果
     */
    void onEndJumpRandom(int orientation);

    /**
     * 显示状态消息
     */
    void showLine(BorderType borderType, Point pos, String text, AbsAnimationExtParams params, long duration);

    /**
     * 隐藏状态消息
     */
    void hideLine();
}
