/*
 * A single no-argument callback, which ISplashInternalCallListener extends with a load-failure
 * call.
 */
package com.priteren.atmobad.ad.adplatform;

public interface SplashCallListener {

    void action();
}
