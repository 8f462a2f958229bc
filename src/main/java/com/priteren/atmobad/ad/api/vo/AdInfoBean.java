/*
 * Stores one ad's id, platform, app id, type, ad id, size, function id and expose limit in a
 * mutable bean. equals, hashCode and toString all cover the same nine fields, so two beans count
 * as equal only when every field matches.
 */
package com.priteren.atmobad.ad.api.vo;

import androidx.annotation.RequiresApi;

import java.util.Objects;

public class AdInfoBean {
    public long id;
    public int adPlatform;
    public String adAppId;
    public int adType;
    public String adId;
    public int adWidth;
    public int adHeight;
    public int adFuncId;
    public int exposeLimit;

    @Override
    @RequiresApi(api = 19)
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || AdInfoBean.class != o.getClass()) return false;
        AdInfoBean that = (AdInfoBean) o;
        return id == that.id && adPlatform == that.adPlatform
                && adType == that.adType && adWidth == that.adWidth
                && adHeight == that.adHeight && adFuncId == that.adFuncId
                && exposeLimit == that.exposeLimit && Objects.equals(adAppId, that.adAppId) && Objects.equals(adId, that.adId);
    }

    public String getAdAppId() {
        return this.adAppId;
    }

    public int getAdFuncId() {
        return this.adFuncId;
    }

    public int getAdHeight() {
        return this.adHeight;
    }

    public String getAdId() {
        return this.adId;
    }

    public int getAdPlatform() {
        return this.adPlatform;
    }

    public int getAdType() {
        return this.adType;
    }

    public int getAdWidth() {
        return this.adWidth;
    }

    public int getExposeLimit() {
        return this.exposeLimit;
    }

    public long getId() {
        return this.id;
    }

    /**
     * Hashes exactly the fields that equals compares, so equal beans always get equal hashes. If a
     * field is added, update both methods together. Because every field has a setter, changing a
     * bean after it is stored in a HashSet or used as a HashMap key moves its hash and makes it
     * unfindable.
     */
    @Override
    @RequiresApi(api = 19)
    public int hashCode() {
        return Objects.hash(id, adPlatform, adAppId, adType, adId, adWidth, adHeight, adFuncId, exposeLimit);
    }

    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }

    public void setAdFuncId(int adFuncId) {
        this.adFuncId = adFuncId;
    }

    public void setAdHeight(int adHeight) {
        this.adHeight = adHeight;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdPlatform(int adPlatform) {
        this.adPlatform = adPlatform;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAdWidth(int adWidth) {
        this.adWidth = adWidth;
    }

    public void setExposeLimit(int exposeLimit) {
        this.exposeLimit = exposeLimit;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Wraps adAppId and adId in single quotes so an empty string shows as '' and stays distinct
     * from null.
     */
    @Override
    public String toString() {
        return "AdInfoBean{id=" + this.id + ", adPlatform=" + this.adPlatform + ", adAppId='" + this.adAppId + '\'' + ", adType=" + this.adType + ", adId='" + this.adId + '\'' + ", adWidth=" + this.adWidth + ", adHeight=" + this.adHeight + ", adFuncId=" + this.adFuncId + ", exposeLimit=" + this.exposeLimit + '}';
    }
}
