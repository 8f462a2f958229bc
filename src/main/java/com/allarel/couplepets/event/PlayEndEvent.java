/*
 * Carries one public long sid, also reachable through a getter and setter.
 */
package com.allarel.couplepets.event;

public class PlayEndEvent {
    public long sid;

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }
}
