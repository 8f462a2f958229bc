/*
 * Payload of the ad group load call: lists of ad info and default ad info, a block flag, the
 * blocked func ids, a kjShow flag and a policy list. toString, equals and hashCode use only
 * adBlock, adInfo, defaultAdInfo and blockFuncIds. So two responses that differ only in kjShow or
 * policies compare equal, hash alike and print the same.
 */
package com.priteren.atmobad.ad.api.request;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.priteren.atmobad.ad.api.vo.AdInfoBean;
import com.priteren.atmobad.ad.api.vo.Policy;

import java.util.List;
import java.util.Objects;

/**
 * 广告加载 - 返回信息
 */
public class AdFuncIdResponse {

    /**
     * All lists are null unless they are set or decoded, so each needs a null check before use.
     */
    public List<AdInfoBean> adInfo;

    /**
     * kjShow starts as false, so a response that never sets it reads as false.
     */
    public boolean kjShow = false;
    public List<Policy> policies;

    public boolean adBlock;
    public List<AdInfoBean> defaultAdInfo;

    /**
     * Elements are boxed Integers, so contains() compares by value, and an element may be null.
     */
    public List<Integer> blockFuncIds;

    public AdFuncIdResponse() {
    }

    public List<AdInfoBean> getAdInfo() {
        return adInfo;
    }

    public boolean isAdBlock() {
        return adBlock;
    }

    public void setAdBlock(boolean adBlock) {
        this.adBlock = adBlock;
    }

    public List<AdInfoBean> getDefaultAdInfo() {
        return defaultAdInfo;
    }

    public void setAdInfo(List<AdInfoBean> adInfo) {
        this.adInfo = adInfo;
    }

    public void setDefaultAdInfo(List<AdInfoBean> defaultAdInfo) {
        this.defaultAdInfo = defaultAdInfo;
    }

    public List<Integer> getBlockFuncIds() {
        return blockFuncIds;
    }

    public void setBlockFuncIds(List<Integer> blockFuncIds) {
        this.blockFuncIds = blockFuncIds;
    }

    public boolean isKjShow() {
        return kjShow;
    }

    public void setKjShow(boolean canShow) {
        this.kjShow = canShow;
    }

    public List<Policy> getPolicies() {
        return policies;
    }

    public void setPolicies(List<Policy> policies) {
        this.policies = policies;
    }

    /**
     * kjShow and policies are left out of this output.
     */
    @Override
    public String toString() {
        return "AdFuncIdResponse{" +
                "adBlock=" + adBlock +
                ", adInfo=" + adInfo +
                ", defaultAdInfo=" + defaultAdInfo +
                ", blockFuncIds=" + blockFuncIds +
                '}';
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || AdFuncIdResponse.class != o.getClass()) {
            return false;
        }
        AdFuncIdResponse that = (AdFuncIdResponse) o;
        // The list comparisons go through List.equals, so element order and AdInfoBean's own
        // equals decide the result.
        return adBlock == that.adBlock &&
                Objects.equals(adInfo, that.adInfo) &&
                Objects.equals(defaultAdInfo, that.defaultAdInfo) &&
                Objects.equals(blockFuncIds, that.blockFuncIds);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal responses hash alike.
        return Objects.hash(adBlock, adInfo, defaultAdInfo, blockFuncIds);
    }
}
