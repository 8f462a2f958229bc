// Stands in for the Kaijia interstitial listener; the stand-in only ever calls onFailed.
package com.kaijia.adsdk.Interface;

public interface KjInterstitialADListener {
    void onFailed(String msg);

    void onAdShow();

    void onAdClick();

    void onAdDismiss();
}
