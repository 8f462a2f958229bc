/*
 * Reward state for a purchase: the chest just awarded, the next reward, total and award counts,
 * and the last award time with a cool-down value.
 */
package com.allarel.couplepets.model;

public class BuyGetBean {

    public AwardChestBean awardChest;
    public NextRewardBean nextReward;
    public int totalCount;
    public int awardCount;
    public long lastAwardTime;
    public long coolDown;

    public static class AwardChestBean {

        public int rewardType;
        public int rewardGold;
    }

    public static class NextRewardBean {

        public int rewardPetLevel;
        public int rewardGold;
        public int rewardType;
    }
}
