/*
 * Body for the ad group load call, identifying an ad type and a platform as ints. equals and
 * hashCode both use exactly these two fields.
 */
package com.priteren.atmobad.ad.api.request;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.prisavia.library.base.netbase.CommonBaseRequest;

import java.util.Objects;

/**
 * 广告ID信息
 */
public class AdFuncIdRequest extends CommonBaseRequest {

    // 广告类型
    public int adType;

    // 广告平台ID
    public int adPlatform;

    public AdFuncIdRequest() {
    }

    public int getAdType() {
        return adType;
    }

    public int getAdPlatform() {
        return adPlatform;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAdPlatform(int adPlatform) {
        this.adPlatform = adPlatform;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints both fields, for example AdFuncIdRequest{adType=2, adPlatform=5}.
        return "AdFuncIdRequest{" +
                "adType=" + adType +
                ", adPlatform=" + adPlatform +
                '}';
    }

    /**
     * equals needs no API mark because it uses only == on two ints; the exact class must match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || AdFuncIdRequest.class != o.getClass()) {
            return false;
        }
        AdFuncIdRequest that = (AdFuncIdRequest) o;
        return adType == that.adType &&
                adPlatform == that.adPlatform;
    }

    /**
     * Objects.hash needs API 19, hence the mark; it hashes the same two fields that equals
     * compares.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public int hashCode() {

        return Objects.hash(adType, adPlatform);
    }
}
