package com.priteren.atmobad.ad.listener;

public interface ILoadNativeExpressListener {

    void onSuccess(boolean cacheUsed);

    void onFail(String msg);

    void onAdClick();

    /**
     * hasCache is an int here, while onSuccess reports cache use as a boolean.
     */
    void onShow(int hasCache);
}
