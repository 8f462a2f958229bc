/*
 * Describes one ad by platform and position id, both final and set only in the constructor. Only
 * skipEnable can change after construction; it starts true until setSkipEnable changes it.
 */
package com.priteren.atmobad.ad.api.vo;

public class AdInfo {
    public final int adPlatform;
    public final String positionId;
    public boolean skipEnable = true;

    public AdInfo(int adPlatform, String positionId) {
        this.adPlatform = adPlatform;
        this.positionId = positionId;
    }

    public int getAdPlatform() {
        return this.adPlatform;
    }

    public String getPositionId() {
        return this.positionId;
    }

    public boolean isSkipEnable() {
        return this.skipEnable;
    }

    public void setSkipEnable(boolean skipEnable) {
        this.skipEnable = skipEnable;
    }
}
