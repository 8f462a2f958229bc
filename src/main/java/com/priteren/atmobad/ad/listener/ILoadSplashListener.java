/*
 * Failure-only callback; a failed splash load arrives as a message string.
 */
package com.priteren.atmobad.ad.listener;

public interface ILoadSplashListener {

    void onFail(String msg);
}
