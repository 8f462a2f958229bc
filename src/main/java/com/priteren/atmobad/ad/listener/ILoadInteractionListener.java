/*
 * Callback that reports a failed load as a message string; it has no success method.
 */
package com.priteren.atmobad.ad.listener;

public interface ILoadInteractionListener {

    void onFail(String msg);
}
