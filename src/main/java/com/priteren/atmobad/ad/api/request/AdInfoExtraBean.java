/*
 * Optional splash skip settings held as boxed types, so a missing value stays null rather than
 * false or 0. Unboxing a null into a primitive throws NullPointerException.
 */
package com.priteren.atmobad.ad.api.request;

public class AdInfoExtraBean {
    public Boolean skipEnable;

    public Integer skipSplashRate;

    public Boolean getSkipEnable() {
        return skipEnable;
    }

    public Integer getSkipSplashRate() {
        return skipSplashRate;
    }

    public void setSkipEnable(Boolean skipEnable) {
        this.skipEnable = skipEnable;
    }

    public void setSkipSplashRate(Integer skipSplashRate) {
        this.skipSplashRate = skipSplashRate;
    }
}
