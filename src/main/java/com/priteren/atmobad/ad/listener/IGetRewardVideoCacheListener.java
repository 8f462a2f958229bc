/*
 * Success callback, plus onFail(int) with three failure codes declared here.
 */
package com.priteren.atmobad.ad.listener;

public interface IGetRewardVideoCacheListener {

    int CODE_AD_BLOCK = 1;
    int CODE_NOT_PRE_INIT = 2;
    int CODE_CACHE_LIST_EMPTY = 3;

    void onSuccess();

    void onFail(int code);
}
