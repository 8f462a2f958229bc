/*
 * Serializable task record: a task id and name, a reward type, gold and pet amounts, award
 * progress and the last award time. The TYPE_ codes, numbered 1 to 11, are mutable statics rather
 * than final constants.
 */
package com.allarel.couplepets.model;

import java.io.Serializable;

public class TaskBean implements Serializable {
    public static int TYPE_SIGN = 1;
    public static int TYPE_COMMENT = 2;
    public static int TYPE_INVATE = 3;
    public static int TYPE_VIDEO = 4;
    public static int TYPE_SHARE_QQ = 5;
    public static int TYPE_SHARE_ZONE = 6;
    public static int TYPE_SHARE_WX = 7;
    public static int TYPE_SHARE_FRIENDS = 8;
    public static int TYPE_SHARE_FEED = 9;
    public static int TYPE_BIND_PHONE = 10; //绑定手机号
    public static int TYPE_JOIN_QGROUP = 11; //加入QQ群
    public String taskName;
    public long lastAwardTime;
    public int rewardType;
    public int tid;
    public int rewardGold;
    public int rewardPetNum;
    public int awardCount;
    public int totalCount;
}
