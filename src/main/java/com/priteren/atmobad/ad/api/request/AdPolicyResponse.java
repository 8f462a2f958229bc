/*
 * A single ad position's policy: its ad type and func id, a per-platform policy list, the cdTimes
 * and isolatedTimes counts, a no-fit flag and two block flags. It is returned on its own by the v2
 * policy call and as list items in AdPolicyV3Response. Each field is bound to its JSON key through
 * JsonProperty, so renaming a field keeps the key.
 */
package com.priteren.atmobad.ad.api.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class AdPolicyResponse {

    @JsonProperty(value = "adType")
    public int adType;

    /**
     * Null when the key is absent; each entry carries a platform id, expose and weight.
     */
    @JsonProperty("adPolicyBeans")
    public List<AdPlatformPolicyBean> adPolicyBeans;

    /**
     * cdTimes and isolatedTimes are plain ints, so absent keys leave them at 0.
     */
    @JsonProperty("cdTimes")
    public int cdTimes;

    @JsonProperty("isolatedTimes")
    public int isolatedTimes;

    @JsonProperty("adNoFit")
    public boolean adNoFit;

    @JsonProperty("adFuncId")
    public int adFuncId;

    /**
     * Both block flags are primitive booleans, so an absent key reads the same as an explicit
     * false.
     */
    @JsonProperty("adBlock")
    public boolean adBlock; // 广告平台是否熔断

    @JsonProperty("adFuncIdBlock")
    public boolean adFuncIdBlock; // 广告平台所属广告位是否熔断

    public int getAdType() {
        return adType;
    }

    public List<AdPlatformPolicyBean> getAdPolicyBeans() {
        return adPolicyBeans;
    }

    public int getCdTimes() {
        return cdTimes;
    }

    public int getIsolatedTimes() {
        return isolatedTimes;
    }

    public boolean isAdNoFit() {
        return adNoFit;
    }

    public int getAdFuncId() {
        return adFuncId;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAdPolicyBeans(List<AdPlatformPolicyBean> adPolicyBeans) {
        this.adPolicyBeans = adPolicyBeans;
    }

    public void setCdTimes(int cdTimes) {
        this.cdTimes = cdTimes;
    }

    public void setIsolatedTimes(int isolatedTimes) {
        this.isolatedTimes = isolatedTimes;
    }

    public void setAdNoFit(boolean adNoFit) {
        this.adNoFit = adNoFit;
    }

    public void setAdFuncId(int adFuncId) {
        this.adFuncId = adFuncId;
    }

    public boolean isAdBlock() {
        return adBlock;
    }

    public boolean isAdFuncIdBlock() {
        return adFuncIdBlock;
    }

    public void setAdBlock(boolean adBlock) {
        this.adBlock = adBlock;
    }

    public void setAdFuncIdBlock(boolean adFuncIdBlock) {
        this.adFuncIdBlock = adFuncIdBlock;
    }
}
