/*
 * Holds one ad-position reply as a plain Jackson bean. Each public field is bound to the JSON key
 * of the same name through @JsonProperty, and the getters and setters only read and write those
 * fields, with no checks. Fields missing from the JSON keep their Java defaults (false, 0 or
 * null), except skipEnable, which starts true.
 */
package com.priteren.atmobad.ad.api.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AdPositionDyResponse {
    @JsonProperty("adBlock")
    public boolean adBlock;

    @JsonProperty("adNoFit")
    public boolean adNoFit;

    @JsonProperty("adPlatform")
    public int adPlatform;
    @JsonProperty("positionId")
    public String positionId;
    /**
     * Starts as true, so a reply that omits skipEnable leaves skipping enabled; only an explicit
     * false in the JSON or setSkipEnable(false) turns it off.
     */
    @JsonProperty("skipEnable")
    public boolean skipEnable = true;

    @JsonProperty("causeCode")
    public int causeCode;

    @JsonProperty("causeMsg")
    public String causeMsg;

    @JsonProperty("adFuncIdBlock")
    public boolean adFuncIdBlock;

    /**
     * Stays null rather than becoming an empty array when the key is absent, so code that iterates
     * it must check for null first.
     */
    @JsonProperty("bks")
    public String[] bks;

    public int getAdPlatform() {
        return this.adPlatform;
    }

    public String[] getBks() {
        return this.bks;
    }

    public int getCauseCode() {
        return this.causeCode;
    }

    public String getCauseMsg() {
        return this.causeMsg;
    }

    public String getPositionId() {
        return this.positionId;
    }

    public boolean isAdBlock() {
        return this.adBlock;
    }

    public boolean isAdFuncIdBlock() {
        return this.adFuncIdBlock;
    }

    public boolean isAdNoFit() {
        return this.adNoFit;
    }

    public boolean isSkipEnable() {
        return this.skipEnable;
    }

    public void setAdBlock(boolean adBlock) {
        this.adBlock = adBlock;
    }

    public void setAdFuncIdBlock(boolean adFuncIdBlock) {
        this.adFuncIdBlock = adFuncIdBlock;
    }

    public void setAdNoFit(boolean adNoFit) {
        this.adNoFit = adNoFit;
    }

    public void setAdPlatform(int adPlatform) {
        this.adPlatform = adPlatform;
    }

    public void setBks(String[] bks) {
        this.bks = bks;
    }

    public void setCauseCode(int causeCode) {
        this.causeCode = causeCode;
    }

    public void setCauseMsg(String causeMsg) {
        this.causeMsg = causeMsg;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setSkipEnable(boolean skipEnable) {
        this.skipEnable = skipEnable;
    }
}
