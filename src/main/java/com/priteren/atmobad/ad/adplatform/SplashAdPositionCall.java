/*
 * Three outcomes: success, an error, or no ad; the last two carry a message.
 */
package com.priteren.atmobad.ad.adplatform;

/**
 * 开屏广告代码位请求回调
 */
public interface SplashAdPositionCall {

    void onSuccess();

    void onError(String errorMsg);

    void onNoAd(String errorMsg);
}
