package com.allarel.couplepets.event;

/**
 * Posted when the VIP state may have changed; status 3 is a paid order.
 */
public class VipEvent {
    public int status;

    public VipEvent(int status) {
        this.status = status;
    }
}
