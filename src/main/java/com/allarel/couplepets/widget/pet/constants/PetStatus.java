/*
 * Animation states, split into path-animated movement states and the single-frame INIT and TOUCH
 * states.
 */
package com.allarel.couplepets.widget.pet.constants;

/**
 * 动画状态
 */
public enum PetStatus {
    // 显示路径动画
    LEFT,
    RIGHT,
    JUMPLEFT,
    JUMPRIGHT,
    FALL,
    TOPLEFT,
    TOPRIGHT,
    ABSORBLEFT,
    ABSORBRIGHT,
    WALLLEFT,
    WALLRIGHT,
    // 单帧处理的
    INIT,
    TOUCH,
}
