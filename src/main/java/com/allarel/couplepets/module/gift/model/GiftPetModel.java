/*
 * Holds one pet for the gift screen with two flags, selected and custom, both false at start; the
 * fields are public, so callers can change them without the setters.
 */
package com.allarel.couplepets.module.gift.model;

import com.allarel.couplepets.model.PetBean;

public class GiftPetModel {
    public PetBean petBean;

    public PetBean getPetBean() {
        return petBean;
    }

    public void setPetBean(PetBean petBean) {
        this.petBean = petBean;
    }

    public boolean isSelected = false;
    public boolean isCustom = false;

    public boolean isCustom() {
        return isCustom;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
