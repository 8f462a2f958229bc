// Stands in for the GDT (Tencent ads) reward video: loading answers "no fill" (5004) through onError, on the main looper; nothing is ever shown or rewarded.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new AdError(5004, "no ad")));
    }

    public void showAD(Activity activity) {
    }

    public boolean hasShown() {
        return false;
    }

    /**
     * No ad was loaded, so it has always expired.
     */
    public long getExpireTimestamp() {
        return 0;
    }
}
