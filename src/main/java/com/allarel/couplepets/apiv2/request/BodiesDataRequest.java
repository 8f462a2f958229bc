/*
 * Request carrying one pid, next to the uid inherited from BaseRequest.
 */
package com.allarel.couplepets.apiv2.request;

public class BodiesDataRequest extends BaseRequest{

    public long pid;

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }
}
