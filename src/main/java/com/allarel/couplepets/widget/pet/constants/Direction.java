/*
 * Directions along a border, read differently on each edge the pet walks.
 */
package com.allarel.couplepets.widget.pet.constants;

/**
 * 方向
 */
public enum Direction {
    POSITIVE, // 正方向，例如底部：右边，左墙：下面，右墙：向上，顶墙：向右
    NEGATIVE  // 负方向，例如底部：左边，左墙：向上，右墙：下面，顶墙：向左
}
