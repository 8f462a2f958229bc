/*
 * Request with three string fields, petCover, petName and petRes, each null until its setter runs,
 * plus the uid that BaseRequest captures at construction.
 */
package com.allarel.couplepets.apiv2.request;

public class DiyPetRequest extends BaseRequest {

    public String petCover;
    public String petName;
    public String petRes;

    public String getPetCover() {
        return petCover;
    }

    public String getPetName() {
        return petName;
    }

    public String getPetRes() {
        return petRes;
    }

    public void setPetCover(String petCover) {
        this.petCover = petCover;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setPetRes(String petRes) {
        this.petRes = petRes;
    }
}
