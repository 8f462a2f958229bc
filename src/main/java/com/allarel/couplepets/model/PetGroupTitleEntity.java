/*
 * Header entry for a pet group in a list. It carries the group's PetType and a flag that hides the
 * group's more link. The constructor passes 3 to BasePetEntity, and getItemType returns 1.
 */
package com.allarel.couplepets.model;

public class PetGroupTitleEntity extends BasePetEntity {
    public PetType mPetType;
    public boolean hidePetMore; //true 不显示更多

    public PetGroupTitleEntity(PetType type) {
        super(3);
        mPetType = type;
    }

    public PetType getPetType() {
        return mPetType;
    }

    public boolean isHidePetMore() {
        return hidePetMore;
    }

    public void setHidePetMore(boolean hidePetMore) {
        this.hidePetMore = hidePetMore;
    }

    public void setPetType(PetType petType) {
        mPetType = petType;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
