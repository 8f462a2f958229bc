package com.priteren.atmobad.ad.listener;

/**
 * One listener reports both outcomes of a load. cacheUsed tells whether a cached ad was served.
 */
public interface AdFuncIdLoadListener {

    /**
     * Function: 加载成功
     *
     * @param type      广告类型
     * @param platform  广告平台
     * @param cacheId   广告ID
     * @param cacheUsed 是否使用缓存
     */
    void onSuccess(int type, int platform, String cacheId, boolean cacheUsed);

    /**
     * Function: 加载失败
     *
     * @param code 错误code
     * @param msg  错误信息
     */
    void onFailed(int code, String msg);
}
