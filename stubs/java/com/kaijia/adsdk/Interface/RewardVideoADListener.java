// Stands in for the Kaijia reward video listener; the stand-in only ever calls videoAdFailed.
package com.kaijia.adsdk.Interface;

public interface RewardVideoADListener {
    void videoLoadSuccess();

    void videoADShow();

    void videoADClick();

    void videoPlayComplete();

    void videoAdClose();

    void videoAdFailed(String msg);

    void videoCached();
}
