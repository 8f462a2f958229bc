package com.allarel.couplepets.widget.pet.animation.callback;

import com.allarel.couplepets.widget.pet.animation.Behavior;

/**
 * 行为参数回调
 */
public interface BehaviorCallback {

    /**
     * 开始
     */
    void onStart();
    /**
     * 结束
     */
    void onEnd(Behavior behavior, boolean interrupt);

    /**
     * 随机跳结束，对应不同的停落结果
     */
    void onEndJumpRandom(int orientation);
}
