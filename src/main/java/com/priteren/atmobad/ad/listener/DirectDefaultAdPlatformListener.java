/*
 * Callback with one no-argument method, direct(), for callers to implement.
 */
package com.priteren.atmobad.ad.listener;

public interface DirectDefaultAdPlatformListener {

    void direct();
}
