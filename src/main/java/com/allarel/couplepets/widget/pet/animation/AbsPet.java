package com.allarel.couplepets.widget.pet.animation;

/**
 * 宠物逻辑实现类
 */
public abstract class AbsPet {

    /**
     * 启动
     */
    public abstract void start();

    /**
     * 停止
     */
    public abstract void stop();

    /**
     * 下个动作
     */
    public abstract void nextAction();

}
