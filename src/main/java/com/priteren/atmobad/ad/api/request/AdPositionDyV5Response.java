/*
 * Holds a scene-level ad reply: the group and scene ids, a list of Ad entries each naming a
 * platform, position, type and extra data, and a cause message. The accessors pass fields straight
 * through, except getCauseMsg, which turns null into an empty string.
 */
package com.priteren.atmobad.ad.api.request;

import java.util.List;

import javax.annotation.Nonnull;

public class AdPositionDyV5Response {
    public Integer groupId;
    public Integer sceneId;
    public List<Ad> ads;
    public String causeMsg;

    /**
     * Can return null when no list was set; this getter does not swap null for an empty list.
     */
    public List<Ad> getAds() {
        return ads;
    }

    @Nonnull
    public String getCauseMsg() {
        // Reads the field once into a local so that the null check and the return use the same
        // value.
        String causeMsg = this.causeMsg;
        return causeMsg == null ? "" : causeMsg;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public Integer getSceneId() {
        return sceneId;
    }

    public void setAds(List<Ad> ads) {
        this.ads = ads;
    }

    public void setCauseMsg(String causeMsg) {
        this.causeMsg = causeMsg;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setSceneId(Integer sceneId) {
        this.sceneId = sceneId;
    }

    /**
     * One ad choice inside the reply; every field is boxed or a reference, so any missing field
     * reads as null.
     */
    public static class Ad {
        public Integer adFuncId;
        public Integer adPlatformId;
        public String positionId;
        public Integer adType;
        public AdInfoExtraBean extra;

        public Integer getAdFuncId() {
            return adFuncId;
        }

        public Integer getAdPlatformId() {
            return adPlatformId;
        }

        public Integer getAdType() {
            return adType;
        }

        public AdInfoExtraBean getExtra() {
            return extra;
        }

        public String getPositionId() {
            return positionId;
        }

        public void setAdFuncId(Integer adFuncId) {
            this.adFuncId = adFuncId;
        }

        public void setAdPlatformId(Integer adPlatformId) {
            this.adPlatformId = adPlatformId;
        }

        public void setAdType(Integer adType) {
            this.adType = adType;
        }

        public void setExtra(AdInfoExtraBean extra) {
            this.extra = extra;
        }

        public void setPositionId(String positionId) {
            this.positionId = positionId;
        }
    }
}
