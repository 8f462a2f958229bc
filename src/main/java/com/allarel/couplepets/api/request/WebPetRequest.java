/*
 * Builds the addresses of the pet web pages by appending a fixed path to
 * PrisaviaConstants.webhost. The class holds no state and offers only static getters.
 */
package com.allarel.couplepets.api.request;

import com.allarel.couplepets.global.constants.PrisaviaConstants;

/**
 * h5 页面地址
 */

public class WebPetRequest {

    /**
     * Concatenated on every call, so each getter reads webhost at call time.
     */
    public static String getAppShareUrl() {
        return PrisaviaConstants.webhost + "/share/v1/horoscope/pet/invite/vp";
    }

    public static String getPetUploadUrl() {
        return PrisaviaConstants.webhost + "/share/v1/horoscope/pet/upload";
    }

    public static String getPublishUrl() {
        return PrisaviaConstants.webhost + "/share/v1/horoscope/pet/publish";
    }

    public static String getShakeGuideUrl() {
        return PrisaviaConstants.webhost + "/share/v1/horoscope/pet/demonic";
    }

    public static String getWishUrl() {
        return PrisaviaConstants.webhost + "/share/v1/horoscope/pet/wish";
    }
}
