/*
 * Request with a pid and an int cutPriceRequestState, built either empty or with both values; the
 * two-argument constructor takes pid first.
 */
package com.allarel.couplepets.apiv2.request;

public class HaggleRequest extends BaseRequest{
    public long pid;
    public int cutPriceRequestState;

    /**
     * Leaves pid and cutPriceRequestState at zero.
     */
    public HaggleRequest() {
    }

    public HaggleRequest(long pid, int cutPriceRequestState) {
        this.pid = pid;
        this.cutPriceRequestState = cutPriceRequestState;
    }

    public int getCutPriceRequestState() {
        return cutPriceRequestState;
    }

    public long getPid() {
        return pid;
    }

    public void setCutPriceRequestState(int cutPriceRequestState) {
        this.cutPriceRequestState = cutPriceRequestState;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }
}
