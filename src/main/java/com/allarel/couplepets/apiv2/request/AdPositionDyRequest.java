/*
 * Request with an adFuncId and an app version code, on top of the uid from BaseRequest.
 */
package com.allarel.couplepets.apiv2.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AdPositionDyRequest extends BaseRequest {

    @JsonProperty("adFuncId")
    public int adFuncId;
    /**
     * Jackson's JsonProperty makes this serialize as appVersionCode rather than under the Java
     * field name.
     */
    @JsonProperty("appVersionCode")
    public int appVersionCodeX;

    public int getAdFuncId() {
        return adFuncId;
    }

    public void setAdFuncId(int adFuncId) {
        this.adFuncId = adFuncId;
    }

    public int getAppVersionCodeX() {
        return appVersionCodeX;
    }

    public void setAppVersionCodeX(int appVersionCodeX) {
        this.appVersionCodeX = appVersionCodeX;
    }
}
