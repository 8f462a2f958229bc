// Stands in for the Kaijia splash listener; the stand-in only ever calls onFailed.
package com.kaijia.adsdk.Interface;

public interface KjSplashAdListener {
    void onFailed(String msg);

    void onAdDismiss();

    void onAdShow();

    void onAdClick();

    void onAdReWard(int reward);
}
