/*
 * Callbacks for an interaction ad: shown, closed, blocked for its function, or failed with a code.
 */
package com.priteren.atmobad.ad.adplatform;

public interface IInteractionAdListener {

    /**
     * 插屏广告加载成功/
     */
    void onAdShow();


    /**
     * 广告关闭s
     */
    void onAdClose();

    /**
     * 当前广告功能已封禁
     */
    void onAdBlock();

    void onError(int code, String message);

}
