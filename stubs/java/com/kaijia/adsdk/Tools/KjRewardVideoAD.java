// Stands in for the Kaijia reward video: loading answers "no ad" through videoAdFailed, on the main looper; nothing plays, no reward.
package com.kaijia.adsdk.Tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kaijia.adsdk.Interface.RewardVideoADListener;

public class KjRewardVideoAD {
    private final RewardVideoADListener listener;

    public KjRewardVideoAD(Activity activity, String adZoneId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.videoAdFailed("no ad"));
    }

    public void show() {
    }
}
