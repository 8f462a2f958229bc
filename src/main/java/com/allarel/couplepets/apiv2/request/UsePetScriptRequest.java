/*
 * Request with a pid and an updateTime long, both zero until set; the empty constructor adds
 * nothing beyond the uid that BaseRequest captures.
 */
package com.allarel.couplepets.apiv2.request;

public class UsePetScriptRequest extends BaseRequest {
    public long updateTime;
    public long pid;

    public UsePetScriptRequest() {

    }

    public long getPid() {
        return pid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
