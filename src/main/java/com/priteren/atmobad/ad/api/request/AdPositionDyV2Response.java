/*
 * Maps an ad-position reply carrying function, platform and app ids plus a position id onto public
 * fields by their @JsonProperty names; the accessors only pass the fields through.
 */
package com.priteren.atmobad.ad.api.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AdPositionDyV2Response {
    @JsonProperty("adFuncId")
    public int adFuncId;
    /**
     * The ids are primitive ints, so a missing key reads as 0 and cannot be told apart from a real
     * 0.
     */
    @JsonProperty("adPlatformId")
    public int adPlatformId;
    @JsonProperty("prisaviaAppId")
    public int prisaviaAppId;
    @JsonProperty("positionId")
    public String positionId;
    /**
     * Defaults to true, as in AdPositionDyResponse, so a reply without this key leaves skipping
     * enabled.
     */
    @JsonProperty("skipEnable")
    public boolean skipEnable = true;

    public int getAdFuncId() {
        return this.adFuncId;
    }

    public int getAdPlatformId() {
        return this.adPlatformId;
    }

    public int getPrisaviaAppId() {
        return this.prisaviaAppId;
    }

    public String getPositionId() {
        return this.positionId;
    }

    public boolean isSkipEnable() {
        return this.skipEnable;
    }

    public void setAdFuncId(int adFuncId) {
        this.adFuncId = adFuncId;
    }

    public void setAdPlatformId(int adPlatformId) {
        this.adPlatformId = adPlatformId;
    }

    public void setPrisaviaAppId(int prisaviaAppId) {
        this.prisaviaAppId = prisaviaAppId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setSkipEnable(boolean skipEnable) {
        this.skipEnable = skipEnable;
    }
}
