/*
 * Callbacks for load success with cache flag and IDs, for clicks, and for shows.
 */
package com.priteren.atmobad.ad.listener;

public interface ILoadNativeOutExpressListener {

    void onSuccess(boolean cacheUsed, Integer id, Integer typeId);

    void onAdClick();

    void onShow(Integer id);
}
