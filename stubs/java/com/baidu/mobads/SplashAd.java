// Stands in for the Baidu Mobads splash ad: the request answers "no ad" through onAdFailed, on the main looper.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.RequestParameters;

public class SplashAd {
    public SplashAd(Context context, ViewGroup adContainer, SplashAdListener listener, String adPlaceId, boolean canClick,
                    RequestParameters parameters) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no ad"));
    }

    public void destroy() {
    }
}
