/*
 * Holds one pet's display and unlock data in public fields with matching getters and setters.
 * petGetType is set and read as one of the GET_BY_* codes, and petCnf carries per-picture
 * configuration entries. isSelected starts false, so a new body is unselected until setSelected is
 * called.
 */
package com.allarel.couplepets.model;

import java.util.List;

public class PetBody {
    public long pid;
    public String petName;
    public String petImage;
    public String petRes;
    public String petFullImage;
    /**
     * Each entry pairs a picture path with its PicInfoBean. The list stays null until it is set.
     */
    public List<PetCnfBean> petCnf;
    public boolean petHave;
    public int petGetType;
    /**
     * Local selection state; it is the only field here given an explicit default.
     */
    public boolean isSelected = false;
    public int petPrice;

    /**
     * These codes are final constants, and they include 0 for the free case.
     */
    public static final int GET_BY_FREE = 0; //免费
    public static final int GET_BY_GOLD = 1; //通过金币
    public static final int GET_BY_PRAISE = 2; //通过好评
    public static final int GET_BY_AD = 3; //通过广告

    public List<PetCnfBean> getPetCnf() {
        return petCnf;
    }

    public String getPetFullImage() {
        return petFullImage;
    }

    public int getPetGetType() {
        return petGetType;
    }

    public String getPetImage() {
        return petImage;
    }

    public String getPetName() {
        return petName;
    }

    public int getPetPrice() {
        return petPrice;
    }

    public String getPetRes() {
        return petRes;
    }

    public long getPid() {
        return pid;
    }

    public boolean isPetHave() {
        return petHave;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setPetCnf(List<PetCnfBean> petCnf) {
        this.petCnf = petCnf;
    }

    public void setPetFullImage(String petFullImage) {
        this.petFullImage = petFullImage;
    }

    public void setPetGetType(int petGetType) {
        this.petGetType = petGetType;
    }

    public void setPetHave(boolean petHave) {
        this.petHave = petHave;
    }

    public void setPetImage(String petImage) {
        this.petImage = petImage;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setPetPrice(int petPrice) {
        this.petPrice = petPrice;
    }

    public void setPetRes(String petRes) {
        this.petRes = petRes;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
