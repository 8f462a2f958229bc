package com.allarel.couplepets.task;

/**
 * The ordinal is the TaskManager cache key; each value needs a registered task.
 */
public enum TaskType {
    Alarm,//闹钟任务
    Chest,//宝箱任务
}
