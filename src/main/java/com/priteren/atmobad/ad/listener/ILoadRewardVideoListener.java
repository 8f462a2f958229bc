/*
 * Failure-only callback; a failed load arrives as a message string.
 */
package com.priteren.atmobad.ad.listener;

public interface ILoadRewardVideoListener {

    void onFail(String msg);
}
