package com.allarel.couplepets.widget.pet.constants;

/**
 * 伙伴动作执行的位置
 */
public enum BorderType {
    BASE,    // 基础位置，任何时候都可以执行
    BOTTOM,  // 底部位置，
    /**
     * getAction only handles BOTTOM, TOP and the two walls. Any other border type gets null unless
     * a talk action is drawn.
     */
    TOP,     // 顶部墙
    WALLLEFT, // 左侧墙
    WALLRIGHT, // 右侧墙
    TOUCH,   // 触摸动作
    TOUCHFALL,  // 触摸下落
}
