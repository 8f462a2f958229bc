/*
 * Body shared by the position lookups, the blocked-position queries and the no-fit call: a func
 * id, a platform id and an error platform id, each bound to the JSON key of the same name. The
 * no-arg constructor leaves all three at 0.
 */
package com.priteren.atmobad.ad.api.request;

import com.prisavia.library.base.netbase.CommonBaseRequest;
import com.fasterxml.jackson.annotation.JsonProperty;

public class AdPositionDyRequest extends CommonBaseRequest {

    @JsonProperty("adFuncId")
    public int adFuncId;

    @JsonProperty("adPlatformId")
    public int adPlatformId;

    @JsonProperty("errorAdPlatformId")
    public int errorAdPlatformId;

    public AdPositionDyRequest() {
    }

    /**
     * Sets only the position, so adPlatformId and errorAdPlatformId stay 0 unless they are set
     * afterward.
     */
    public AdPositionDyRequest(int adFuncId) {
        this.adFuncId = adFuncId;
    }

    public int getAdFuncId() {
        return adFuncId;
    }

    public int getAdPlatformId() {
        return adPlatformId;
    }

    public int getErrorAdPlatformId() {
        return errorAdPlatformId;
    }

    public void setAdFuncId(int adFuncId) {
        this.adFuncId = adFuncId;
    }

    public void setAdPlatformId(int adPlatformId) {
        this.adPlatformId = adPlatformId;
    }

    public void setErrorAdPlatformId(int errorAdPlatformId) {
        this.errorAdPlatformId = errorAdPlatformId;
    }
}
