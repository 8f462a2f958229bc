/*
 * Adds a load-failure callback to the single action callback of SplashCallListener.
 */
package com.priteren.atmobad.ad.adplatform;

public interface ISplashInternalCallListener extends SplashCallListener {

    void loadAdFail();
}
