/*
 * Maps a policy record from JSON, with each public field tied to its key by @JsonProperty. It
 * holds a channel string and eight int values: ad function, type, version code, platform,
 * exposeTimes, isolatedTimes, weight and cd. The accessors only read and write the fields and
 * check no ranges.
 */
package com.priteren.atmobad.ad.api.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Policy {
    /**
     * The only reference field, so channel alone reads as null when the key is absent.
     */
    @JsonProperty("channel")
    public String channel;

    @JsonProperty("adFuncId")
    public int adFuncId;

    /**
     * The remaining fields are primitive ints, so a missing key gives 0 and cannot be told apart
     * from a sent 0.
     */
    @JsonProperty("adType")
    public int adType;

    @JsonProperty("versionCode")
    public int versionCode;

    @JsonProperty("adPlatform")
    public int adPlatform;

    @JsonProperty("exposeTimes")
    public int exposeTimes;

    @JsonProperty("isolatedTimes")
    public int isolatedTimes;

    @JsonProperty("weight")
    public int weight;

    @JsonProperty("cd")
    public int cd;

    public int getAdFuncId() {
        return this.adFuncId;
    }

    public int getAdPlatform() {
        return this.adPlatform;
    }

    public int getAdType() {
        return this.adType;
    }

    public int getCd() {
        return this.cd;
    }

    public String getChannel() {
        return this.channel;
    }

    public int getExposeTimes() {
        return this.exposeTimes;
    }

    public int getIsolatedTimes() {
        return this.isolatedTimes;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public int getWeight() {
        return this.weight;
    }

    public void setAdFuncId(int adFuncId) {
        this.adFuncId = adFuncId;
    }

    public void setAdPlatform(int adPlatform) {
        this.adPlatform = adPlatform;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setCd(int cd) {
        this.cd = cd;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setExposeTimes(int exposeTimes) {
        this.exposeTimes = exposeTimes;
    }

    public void setIsolatedTimes(int isolatedTimes) {
        this.isolatedTimes = isolatedTimes;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
