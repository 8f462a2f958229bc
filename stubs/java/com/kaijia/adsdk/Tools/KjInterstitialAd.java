// Stands in for the Kaijia interstitial: loading answers "no ad" through onFailed, on the main looper; it is never ready.
package com.kaijia.adsdk.Tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kaijia.adsdk.Interface.KjInterstitialADListener;

public class KjInterstitialAd {
    private final KjInterstitialADListener listener;

    public KjInterstitialAd(Activity activity, String adZoneId, KjInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailed("no ad"));
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }
}
