package com.priteren.atmobad.ad.listener;

public interface ILoadNativeExpressListener {

    void onSuccess(boolean cacheUsed);

    void onFail(String msg);

    void onAdClick();

    /**
     * adPlatform is the AdPlatform ordinal of the platform that showed the ad.
     */
    void onShow(int adPlatform);
}
