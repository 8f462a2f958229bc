/*
 * One reward: a type code, a gold amount, a single pet with its level, and a list of pets.
 * toString prints the nested pets through PetBean.toString.
 */
package com.allarel.couplepets.model;

import java.util.List;

public class RewardBean {
    public int rewardType;
    public int rewardGold;
    public PetBean rewardPet;
    public int rewardPetLevel;
    public List<PetBean> rewardPets;

    @Override
    public String toString() {
        return "RewardBean{" +
                "rewardType=" + rewardType +
                ", rewardGold=" + rewardGold +
                ", rewardPet=" + rewardPet +
                ", rewardPetLevel=" + rewardPetLevel +
                ", rewardPets=" + rewardPets +
                '}';
    }
}
