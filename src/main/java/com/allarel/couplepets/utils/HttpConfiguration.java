package com.allarel.couplepets.utils;

public class HttpConfiguration {

    /**
     * Device time in epoch seconds, the unit of the COS credential times. The app keeps no offset
     * to the server's clock, so this is the device clock as is.
     */
    public static long getDeviceTimeWithOffset() {
        return System.currentTimeMillis() / 1000;
    }
}
