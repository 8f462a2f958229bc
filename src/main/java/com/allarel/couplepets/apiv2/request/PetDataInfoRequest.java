/*
 * Request naming one pid; PetInfoRepository sets it with setPid before calling getPetData.
 */
package com.allarel.couplepets.apiv2.request;

public class PetDataInfoRequest extends BaseRequest {

    public long pid;

    public PetDataInfoRequest() {

    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }
}
