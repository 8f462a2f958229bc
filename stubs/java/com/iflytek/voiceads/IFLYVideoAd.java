// Stands in for the iFlytek video (reward) ad: loading answers "no ad" through onAdFailed, on the main looper; nothing plays, no reward.
package com.iflytek.voiceads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.listener.IFLYVideoListener;

public class IFLYVideoAd {
    private final IFLYVideoListener listener;

    public IFLYVideoAd(Context context, String adUnitId, int type, IFLYVideoListener listener) {
        this.listener = listener;
    }

    public void setParameter(String key, Object value) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(new AdError(-1, "no ad")));
    }

    public void showAd(int orientation) {
    }

    public void release() {
    }
}
