/*
 * Body for the ad event report endpoint, carrying the ad type, event id, error text, platform and
 * position id. It can be filled through its setters or through the nested builder, whose build()
 * copies the builder's five fields into a new instance. equals and hashCode cover the same five
 * fields, so two requests holding the same values compare equal and hash alike.
 */
package com.priteren.atmobad.ad.api.request;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.prisavia.library.base.netbase.CommonBaseRequest;

import java.util.Objects;

/**
 * 广告事件上报
 */
public class AdEventReportRequest extends CommonBaseRequest {

    // 广告类型
    public int adType;
    // 广告事件id
    public int adEventId;
    // 错误信息
    public String adErr;
    // 广告平台
    public int adPlatform;
    // 广告位id
    public String positionId;

    public AdEventReportRequest() {
    }

    public int getAdType() {
        return adType;
    }

    public int getAdEventId() {
        return adEventId;
    }

    public String getAdErr() {
        return adErr;
    }

    public int getAdPlatform() {
        return adPlatform;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAdEventId(int adEventId) {
        this.adEventId = adEventId;
    }

    public void setAdErr(String adErr) {
        this.adErr = adErr;
    }

    public void setAdPlatform(int adPlatform) {
        this.adPlatform = adPlatform;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    @Override
    @NonNull
    public String toString() {
        // Every field is printed; the two strings are quoted, so a null string prints as 'null'.
        return "AdEventReportRequest{" +
                "adType=" + adType +
                ", adEventId=" + adEventId +
                ", adErr='" + adErr + '\'' +
                ", adPlatform=" + adPlatform +
                ", positionId='" + positionId + '\'' +
                '}';
    }

    /**
     * The API 19 mark is there because java.util.Objects needs it.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() instead of using instanceof means an instance of a subclass never
        // equals an instance of this class.
        if (o == null || AdEventReportRequest.class != o.getClass()) {
            return false;
        }
        AdEventReportRequest that = (AdEventReportRequest) o;
        // The ints are compared with ==, and the strings with Objects.equals, so two nulls count
        // as equal.
        return adType == that.adType &&
                adEventId == that.adEventId &&
                adPlatform == that.adPlatform &&
                Objects.equals(adErr, that.adErr) &&
                Objects.equals(positionId, that.positionId);
    }

    /**
     * Hashes exactly the fields that equals compares, so a field added to one of the two methods
     * must be added to the other.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public int hashCode() {

        return Objects.hash(adType, adEventId, adErr, adPlatform, positionId);
    }

    /**
     * A mutable builder whose setters return this for chaining; any field left unset stays 0 or
     * null and is copied into the request as is.
     */
    public static class AdEventReportRequestBuilder {
        // 广告类型
        public int adType;
        // 广告事件id
        public int adEventId;
        // 错误信息
        public String adErr;
        // 广告平台
        public int adPlatform;
        // 广告位id
        public String positionId;

        public AdEventReportRequestBuilder adType(int adType) {
            this.adType = adType;
            return this;
        }

        public AdEventReportRequestBuilder adEventId(int adEventId) {
            this.adEventId = adEventId;
            return this;
        }

        public AdEventReportRequestBuilder adErr(String adErr) {
            this.adErr = adErr;
            return this;
        }

        public AdEventReportRequestBuilder adPlatform(int adPlatform) {
            this.adPlatform = adPlatform;
            return this;
        }

        public AdEventReportRequestBuilder positionId(String positionId) {
            this.positionId = positionId;
            return this;
        }

        /**
         * Each call makes a fresh request, so one builder can produce several, and later changes
         * to the builder do not touch requests already built.
         */
        public AdEventReportRequest build() {
            AdEventReportRequest adEventReportRequest = new AdEventReportRequest();
            adEventReportRequest.setAdType(this.adType);
            adEventReportRequest.setAdEventId(this.adEventId);
            adEventReportRequest.setAdErr(this.adErr);
            adEventReportRequest.setAdPlatform(this.adPlatform);
            adEventReportRequest.setPositionId(this.positionId);
            return adEventReportRequest;
        }
    }
}
