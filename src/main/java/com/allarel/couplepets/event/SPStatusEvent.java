/*
 * Carries a uid, a pet name and an integer status. The two factories set only the name and a
 * status of 0 or 1, leaving uid null until setUid is called.
 */
package com.allarel.couplepets.event;

public class SPStatusEvent {

    public String uid;
    public String petName;
    public int status;   // 0 开启,  1 关闭

    /**
     * Builds an event with the given name and status 0; uid stays null.
     */
    public static SPStatusEvent createStartSpEvent(String petName) {
        SPStatusEvent spStatusEvent = new SPStatusEvent();
        spStatusEvent.setPetName(petName);
        spStatusEvent.setStatus(0);
        return spStatusEvent;
    }

    /**
     * Same as createStartSpEvent but sets status 1.
     */
    public static SPStatusEvent createCloseSpEvent(String petName) {
        SPStatusEvent spStatusEvent = new SPStatusEvent();
        spStatusEvent.setPetName(petName);
        spStatusEvent.setStatus(1);
        return spStatusEvent;
    }


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPetName() {
        return petName;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
