/*
 * Body for the v2 policy call, which sends only adFuncId on top of the common request fields.
 */
package com.priteren.atmobad.ad.api.request;

import com.prisavia.library.base.netbase.CommonBaseRequest;
import com.fasterxml.jackson.annotation.JsonProperty;

public class AdPolicyRequest extends CommonBaseRequest {
    /**
     * The JSON key is fixed by the annotation, and an unset id goes out as 0.
     */
    @JsonProperty("adFuncId")
    public int adFuncId;

    public int getAdFuncId() {
        return adFuncId;
    }

    public void setAdFuncId(int adFuncId) {
        this.adFuncId = adFuncId;
    }
}
