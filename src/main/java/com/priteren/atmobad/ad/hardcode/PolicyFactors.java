/*
 * Timing factors for ad policy: exposure time, cooldown and isolation time.
 */
package com.priteren.atmobad.ad.hardcode;

@SuppressWarnings("all")
public enum PolicyFactors {

    /**
     * 展现时间
     */
    expose,

    /**
     * 冷却时间
     */
    cd,

    /**
     * 孤立时间
     */
    isolated,


}
