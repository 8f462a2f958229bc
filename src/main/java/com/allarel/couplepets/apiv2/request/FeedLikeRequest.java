/*
 * Request carrying operate, fid, cid and whichType, set either all at once through the
 * four-argument constructor or one at a time through setters after the empty constructor.
 */
package com.allarel.couplepets.apiv2.request;

public class FeedLikeRequest extends BaseRequest{

    public int operate;
    public long fid;
    public long cid;
    public int whichType;

    /**
     * Leaves all four fields at zero, while BaseRequest still sets uid.
     */
    public FeedLikeRequest() {
    }

    /**
     * Arguments come in the order operate, fid, cid, whichType; fid and cid are both long, so
     * swapping them still compiles.
     */
    public FeedLikeRequest(int operate, long fid, long cid, int whichType) {
        this.operate = operate;
        this.fid = fid;
        this.cid = cid;
        this.whichType = whichType;
    }

    public long getCid() {
        return cid;
    }

    public long getFid() {
        return fid;
    }

    public int getOperate() {
        return operate;
    }

    public int getWhichType() {
        return whichType;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public void setWhichType(int whichType) {
        this.whichType = whichType;
    }
}
