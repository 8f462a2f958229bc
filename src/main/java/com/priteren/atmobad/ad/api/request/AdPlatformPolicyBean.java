/*
 * One platform's entry within a policy: a platform id, an expose value and a weight, all ints,
 * which Jackson binds to JSON keys of the same names.
 */
package com.priteren.atmobad.ad.api.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AdPlatformPolicyBean {
    /**
     * The key is fixed in the annotation, so renaming the Java field does not change the JSON key;
     * absent keys leave 0.
     */
    @JsonProperty(value = "adPlatformId")
    public int adPlatformId;
    @JsonProperty("expose")
    public int expose;
    @JsonProperty("weight")
    public int weight;

    public int getAdPlatformId() {
        return adPlatformId;
    }

    public int getExpose() {
        return expose;
    }

    public int getWeight() {
        return weight;
    }

    public void setAdPlatformId(int adPlatformId) {
        this.adPlatformId = adPlatformId;
    }

    public void setExpose(int expose) {
        this.expose = expose;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
