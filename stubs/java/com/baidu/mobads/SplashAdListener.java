// Stands in for the Baidu Mobads splash listener; the stand-in only ever calls onAdFailed.
package com.baidu.mobads;

public interface SplashAdListener {
    void onADLoaded();

    void onAdPresent();

    void onAdDismissed();

    void onAdClick();

    void onAdFailed(String msg);
}
