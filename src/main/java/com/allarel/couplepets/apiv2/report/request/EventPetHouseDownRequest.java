/*
 * Request body holding a list of hids, set through the constructor or the setter. Like
 * EventPetDownRequest, it extends CommonBaseRequest directly instead of BaseRequest.
 */
package com.allarel.couplepets.apiv2.report.request;

import com.prisavia.library.base.netbase.CommonBaseRequest;

import java.util.List;

public class EventPetHouseDownRequest extends CommonBaseRequest {

    public List<Long> hids;

    public EventPetHouseDownRequest(List<Long> hids) {
        this.hids = hids;
    }

    public List<Long> getHids() {
        return hids;
    }

    public void setHids(List<Long> hids) {
        this.hids = hids;
    }
}
