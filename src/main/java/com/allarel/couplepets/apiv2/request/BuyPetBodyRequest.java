/*
 * Request with one pid, zero by default, alongside the uid that BaseRequest supplies.
 */
package com.allarel.couplepets.apiv2.request;

public class BuyPetBodyRequest extends BaseRequest{
    public long pid;

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }
}
