/*
 * Describes an ad-position lookup by scene id, ad function id and scene sub-id, extending
 * CommonBaseRequest. The nested builder holds the three values until build() copies them through
 * the setters into a new request. Every id is a boxed Integer, so any id that is never supplied
 * stays null.
 */
package com.priteren.atmobad.ad.api.request;

import com.prisavia.library.base.netbase.CommonBaseRequest;

public class AdPositionDyV5Request extends CommonBaseRequest {
    public Integer sceneId;
    public Integer adFuncId;
    public Integer sceneSubId;

    public Integer getAdFuncId() {
        return adFuncId;
    }

    public Integer getSceneId() {
        return sceneId;
    }

    public Integer getSceneSubId() {
        return sceneSubId;
    }

    public void setAdFuncId(Integer adFuncId) {
        this.adFuncId = adFuncId;
    }

    public void setSceneId(Integer sceneId) {
        this.sceneId = sceneId;
    }

    public void setSceneSubId(Integer sceneSubId) {
        this.sceneSubId = sceneSubId;
    }

    /**
     * Builder fields start null and keep whatever value the last with* call set.
     */
    public static final class AdPositionDyV5RequestBuilder {
        public Integer sceneId;
        public Integer adFuncId;
        public Integer sceneSubId;

        /**
         * Static factory that returns a new empty builder for each chain.
         */
        public static AdPositionDyV5RequestBuilder anAdPositionDyV5Request() {
            return new AdPositionDyV5RequestBuilder();
        }

        /**
         * Copies the builder's current values into a fresh request, so further with* calls on the
         * builder leave earlier results unchanged.
         */
        public AdPositionDyV5Request build() {
            AdPositionDyV5Request adPositionDyV5Request = new AdPositionDyV5Request();
            adPositionDyV5Request.setSceneId(this.sceneId);
            adPositionDyV5Request.setAdFuncId(this.adFuncId);
            adPositionDyV5Request.setSceneSubId(this.sceneSubId);
            return adPositionDyV5Request;
        }

        public AdPositionDyV5RequestBuilder withAdFuncId(Integer adFuncId) {
            this.adFuncId = adFuncId;
            return this;
        }

        public AdPositionDyV5RequestBuilder withSceneId(Integer sceneId) {
            this.sceneId = sceneId;
            return this;
        }

        public AdPositionDyV5RequestBuilder withSceneSubId(Integer sceneSubId) {
            this.sceneSubId = sceneSubId;
            return this;
        }
    }
}
