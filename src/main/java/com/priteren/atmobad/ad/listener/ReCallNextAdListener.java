/*
 * Single callback that receives callNextFuncId, an integer function ID, to act on next.
 */
package com.priteren.atmobad.ad.listener;

public interface ReCallNextAdListener {

    void callNext(int callNextFuncId);
}
