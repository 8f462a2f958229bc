/*
 * Holds three server flags read by field name, activeDone, invited and vip; any flag missing from
 * the JSON stays false.
 */
package com.allarel.couplepets.apiv2.response;

public class InviteIndexResponse {
    public boolean activeDone;
    public boolean invited;
    public boolean vip;

    public boolean isActiveDone() {
        return activeDone;
    }

    public boolean isInvited() {
        return invited;
    }

    public boolean isVip() {
        return vip;
    }
}
