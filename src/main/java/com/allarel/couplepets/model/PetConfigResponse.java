package com.allarel.couplepets.model;

/**
 * Holds one server setting, hideAfterSeparate, as a plain int.
 */
public class PetConfigResponse {
    public int hideAfterSeparate;

    public int getHideAfterSeparate() {
        return hideAfterSeparate;
    }

    public void setHideAfterSeparate(int hideAfterSeparate) {
        this.hideAfterSeparate = hideAfterSeparate;
    }
}
