/*
 * Serializable pairing of a picture path with its PicInfoBean. toString embeds picInfo through
 * that class's own toString and prints null when it is unset.
 */
package com.allarel.couplepets.model;

import java.io.Serializable;

public class PetCnfBean implements Serializable {
    public String picPath;
    /**
     * The type of this field must itself be Serializable for a PetCnfBean to pass through Java
     * serialization.
     */
    public PicInfoBean picInfo;

    public PicInfoBean getPicInfo() {
        return picInfo;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicInfo(PicInfoBean picInfo) {
        this.picInfo = picInfo;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    @Override
    public String toString() {
        return "PetCnfBean{" +
                "picPath='" + picPath + '\'' +
                ", picInfo=" + picInfo +
                '}';
    }
}
