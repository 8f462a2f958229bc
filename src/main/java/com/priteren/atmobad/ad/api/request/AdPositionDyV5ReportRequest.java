/*
 * Carries group, scene, ad function and platform ids for a report call, on top of whatever
 * CommonBaseRequest supplies. The nested builder gathers values through chained with* calls, and
 * build() copies all four into a new request through its setters. The request keeps no link to the
 * builder, so later with* calls never alter a request that was already built.
 */
package com.priteren.atmobad.ad.api.request;

import com.prisavia.library.base.netbase.CommonBaseRequest;

public class AdPositionDyV5ReportRequest extends CommonBaseRequest {
    /**
     * The ids are boxed Integers, so any id that is never set stays null instead of 0.
     */
    public Integer groupId;
    public Integer adFuncId;
    public Integer sceneId;
    public Integer adPlatformId;

    public Integer getAdFuncId() {
        return adFuncId;
    }

    public Integer getAdPlatformId() {
        return adPlatformId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public Integer getSceneId() {
        return sceneId;
    }

    public void setAdFuncId(Integer adFuncId) {
        this.adFuncId = adFuncId;
    }

    public void setAdPlatformId(Integer adPlatformId) {
        this.adPlatformId = adPlatformId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setSceneId(Integer sceneId) {
        this.sceneId = sceneId;
    }

    /**
     * All builder fields start null, so calling build() with no with* calls gives a request whose
     * four ids are all null.
     */
    public static final class AdPositionDyV5ReportRequestBuilder {
        public Integer adFuncId;
        public Integer adPlatformId;
        public Integer groupId;
        public Integer sceneId;

        /**
         * Static entry point that is the same as calling new, so each chain starts from an empty
         * builder.
         */
        public static AdPositionDyV5ReportRequestBuilder anAdPositionDyV5ReportRequest() {
            return new AdPositionDyV5ReportRequestBuilder();
        }

        /**
         * Reads the builder's current fields each time it runs, so one builder can be reused: two
         * build() calls give two separate requests with equal values.
         */
        public AdPositionDyV5ReportRequest build() {
            AdPositionDyV5ReportRequest adPositionDyV5ReportRequest = new AdPositionDyV5ReportRequest();
            adPositionDyV5ReportRequest.setGroupId(this.groupId);
            adPositionDyV5ReportRequest.setSceneId(this.sceneId);
            adPositionDyV5ReportRequest.setAdFuncId(this.adFuncId);
            adPositionDyV5ReportRequest.setAdPlatformId(this.adPlatformId);
            return adPositionDyV5ReportRequest;
        }

        /**
         * Each with* method overwrites the previous value and returns this, so in a chain the last
         * call for a field wins.
         */
        public AdPositionDyV5ReportRequestBuilder withAdFuncId(Integer adFuncId) {
            this.adFuncId = adFuncId;
            return this;
        }

        public AdPositionDyV5ReportRequestBuilder withAdPlatformId(Integer adPlatformId) {
            this.adPlatformId = adPlatformId;
            return this;
        }

        public AdPositionDyV5ReportRequestBuilder withGroupId(Integer groupId) {
            this.groupId = groupId;
            return this;
        }

        public AdPositionDyV5ReportRequestBuilder withSceneId(Integer sceneId) {
            this.sceneId = sceneId;
            return this;
        }
    }
}
