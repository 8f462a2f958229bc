/*
 * Request that pairs a pid with a new petName; petName stays null until setPetName is called, and
 * pid defaults to zero.
 */
package com.allarel.couplepets.apiv2.request;

public class DiyPetEditRequest extends BaseRequest {
    public long pid;
    public String petName;

    public String getPetName() {
        return petName;
    }

    public long getPid() {
        return pid;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }
}
