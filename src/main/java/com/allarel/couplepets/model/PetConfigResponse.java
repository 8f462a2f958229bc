package com.allarel.couplepets.model;

/**
 * Holds the server settings hideAfterSeparate and showPetGift, as plain ints.
 */
public class PetConfigResponse {
    public int hideAfterSeparate;
    public int showPetGift;

    public int getHideAfterSeparate() {
        return hideAfterSeparate;
    }

    public void setHideAfterSeparate(int hideAfterSeparate) {
        this.hideAfterSeparate = hideAfterSeparate;
    }
}
