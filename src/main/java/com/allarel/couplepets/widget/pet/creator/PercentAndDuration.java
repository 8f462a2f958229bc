package com.allarel.couplepets.widget.pet.creator;

/**
 * 移动终点位置的百分比和移动时长
 */
public class PercentAndDuration {
    // 移动终点所处位置占屏幕的百分比
    public int percent;
    // Behavior Action 的移动时长
    public long duration;
}
