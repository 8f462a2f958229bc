/*
 * Event-code strings kept as named constants, so callers share one spelling of each code.
 */
package com.priteren.atmobad.ad.event;

public class AdEventCode {
    public static final String EVENT_200438 = "200438";
    public static final String EVENT_200439 = "200439";
    public static final String EVENT_200440 = "200440";
    public static final String EVENT_200441 = "200441";
}
