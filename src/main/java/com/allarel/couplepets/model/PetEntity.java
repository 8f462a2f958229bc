/*
 * List entry wrapping one PetBean and an int extra. The constructor passes 1 to BasePetEntity, and
 * getItemType returns 2.
 */
package com.allarel.couplepets.model;

public class PetEntity extends BasePetEntity {
    public PetBean mPetBean;
    public int mExtra;

    public PetEntity() {
        super(1);
    }

    public int getExtra() {
        return mExtra;
    }

    public PetBean getPetBean() {
        return mPetBean;
    }

    public void setExtra(int extra) {
        mExtra = extra;
    }

    public void setPetBean(PetBean petBean) {
        mPetBean = petBean;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
