/*
 * Callbacks fired when one behavior starts and when every action has finished.
 */
package com.allarel.couplepets.widget.pet.animation.listener;

public interface ICpBehaviorEventListener {

    /**
     * 此时开始执行一个行为,endTime即将这个行为执行到哪个时刻
     */
    void onStart(long endTime);

    /**
     * 此时全部行动执行完毕
     */
    void onEnd(long endTime);

}
