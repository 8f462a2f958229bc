/*
 * Sign-in state: the number of sign-ins, the current day index, the last award time, a chest
 * reward and a list of daily rewards. AwardChestBean and RewardListBean are static nested types,
 * so they can be built without a SignInBean. Each declares its own TYPE_GOLD 1 and TYPE_PET 2
 * codes. All accessors are plain getters and setters over the public fields.
 */
package com.allarel.couplepets.model;

import java.util.List;

public class SignInBean {
    public AwardChestBean awardChest;
    public int signedTimes;
    /**
     * indexOfDays and signedTimes are stored separately, and neither is computed from rewardList
     * here.
     */
    public int indexOfDays;
    public long lastAwardTime;
    /**
     * Each entry describes the reward for one day. The list stays null until it is set or
     * deserialized.
     */
    public List<RewardListBean> rewardList;

    public AwardChestBean getAwardChest() {
        return awardChest;
    }

    public int getIndexOfDays() {
        return indexOfDays;
    }

    public long getLastAwardTime() {
        return lastAwardTime;
    }

    public List<RewardListBean> getRewardList() {
        return rewardList;
    }

    public int getSignedTimes() {
        return signedTimes;
    }

    public void setAwardChest(AwardChestBean awardChest) {
        this.awardChest = awardChest;
    }

    public void setIndexOfDays(int indexOfDays) {
        this.indexOfDays = indexOfDays;
    }

    public void setLastAwardTime(long lastAwardTime) {
        this.lastAwardTime = lastAwardTime;
    }

    public void setRewardList(List<RewardListBean> rewardList) {
        this.rewardList = rewardList;
    }

    public void setSignedTimes(int signedTimes) {
        this.signedTimes = signedTimes;
    }

    /**
     * Chest reward holding a gold amount, a list of pets and a type code.
     */
    public static class AwardChestBean {
        public final static int TYPE_GOLD = 1;
        public final static int TYPE_PET = 2;
        public int rewardGold;
        public int rewardType;
        public List<PetBean> rewardPets;

        public int getRewardGold() {
            return rewardGold;
        }

        public List<PetBean> getRewardPets() {
            return rewardPets;
        }

        public int getRewardType() {
            return rewardType;
        }

        public void setRewardGold(int rewardGold) {
            this.rewardGold = rewardGold;
        }

        public void setRewardPets(List<PetBean> rewardPets) {
            this.rewardPets = rewardPets;
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }
    }

    /**
     * One day's entry in rewardList. isToday and isSign start as false until they are set.
     */
    public static class RewardListBean {
        public final static int TYPE_GOLD = 1;
        public final static int TYPE_PET = 2;
        public boolean isToday = false;
        public boolean isSign = false;
        public int rewardGold;
        public int rewardPetLevel;
        public int rewardType;
        /**
         * The only setter for this field is setRewardPetCount, whose name differs from the
         * field's.
         */
        public int rewardPetNum;

        public int getRewardGold() {
            return rewardGold;
        }

        public int getRewardPetLevel() {
            return rewardPetLevel;
        }

        public int getRewardPetNum() {
            return rewardPetNum;
        }

        public int getRewardType() {
            return rewardType;
        }

        public boolean isSign() {
            return isSign;
        }

        public boolean isToday() {
            return isToday;
        }

        public void setRewardGold(int rewardGold) {
            this.rewardGold = rewardGold;
        }

        /**
         * Writes rewardPetNum despite its name, and getRewardPetNum is the getter that reads it
         * back.
         */
        public void setRewardPetCount(int rewardPetCount) {
            this.rewardPetNum = rewardPetCount;
        }

        public void setRewardPetLevel(int rewardPetLevel) {
            this.rewardPetLevel = rewardPetLevel;
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }

        public void setSign(boolean sign) {
            isSign = sign;
        }

        public void setToday(boolean today) {
            isToday = today;
        }
    }
}
