// Stands in for the Kaijia splash ad: the request made on construction answers "no ad" through onFailed, on the main looper.
package com.kaijia.adsdk.Tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.kaijia.adsdk.Interface.KjSplashAdListener;

public class KjSplashAd {
    public KjSplashAd(Activity activity, String adZoneId, ViewGroup container, KjSplashAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailed("no ad"));
    }
}
