/*
 * Reward progress record. It holds the awarded and total counts, the next reward and a chest
 * reward as RewardBean, the last award time and a cooldown.
 */
package com.allarel.couplepets.model;

public class RewardData {
    /**
     * These reward type codes are mutable static fields, not final constants.
     */
    public static int TYPE_COIN = 1; // 金币
    public static int TYPE_PET = 2; //宠物
    public static int TYPE_PET_MAX = 3;

    public int awardCount;
    public int totalCount;
    public RewardBean nextReward;
    public RewardBean awardChest;
    public long lastAwardTime;
    public long coolDown;

    @Override
    public String toString() {
        return "RewardData{" +
                "awardCount=" + awardCount +
                ", totalCount=" + totalCount +
                ", nextReward=" + nextReward +
                ", awardChest=" + awardChest +
                ", lastAwardTime=" + lastAwardTime +
                ", coolDown=" + coolDown +
                '}';
    }
}
