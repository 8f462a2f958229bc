/*
 * Wraps an IndexData.PetHotGroup as a list entry. The constructor passes 3 to BasePetEntity, and
 * getItemType returns 3.
 */
package com.allarel.couplepets.model;

public class PetAreaEntity extends BasePetEntity {
    public IndexData.PetHotGroup mPetHotGroup;

    public PetAreaEntity(IndexData.PetHotGroup petHotGroup) {
        super(3);
        mPetHotGroup = petHotGroup;
    }

    public IndexData.PetHotGroup getPetHotGroup() {
        return mPetHotGroup;
    }

    public void setPetHotGroup(IndexData.PetHotGroup petHotGroup) {
        mPetHotGroup = petHotGroup;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
