// Stands in for the Baidu Mobads interstitial listener; the stand-in only ever calls onAdFailed.
package com.baidu.mobads;

public interface InterstitialAdListener {
    void onAdReady();

    void onAdPresent();

    void onAdClick(InterstitialAd interstitialAd);

    void onAdDismissed();

    void onAdFailed(String msg);
}
