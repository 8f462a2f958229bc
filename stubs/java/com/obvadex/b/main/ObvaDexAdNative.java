// Stands in for the obvadex ad loader: every request answers "no ad" through the listener's no-fill or error callback, on the main looper; no reward.
package com.obvadex.b.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.ObvaDexAdView;

import java.util.List;

public class ObvaDexAdNative {
    private static final String NO_AD = "no ad";

    public interface SplashListener {
        void onShow();

        void onPresent();

        void onClicked();

        void onADDismissed();

        void onNoAD(String msg);

        void extendExtra(String extra);
    }

    public interface ObvaDexTemplateListener {
        void onADLoaded(List<ObvaDexAdView> list);

        void onAdError(String msg);

        void onADExposure();

        void onADClicked();

        void onAdClose();

        void onNoAD(String msg);
    }

    public interface ObvadexInterstitialADListener {
        void showAd();

        void onADClicked();

        void onADClosed();

        void onADExposure();

        void onAdError(String msg);
    }

    public interface RewardVideoAdCacheListener {
        void onError(int code, String message);

        void onVideoCached();

        void onADLoad();

        void onVideoComplete();

        void onAdClose();

        void onRewardVerify(boolean verify);

        void onAdShow();

        void onAdVideoBarClick();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void onCreateAdSplash(Activity activity, ObvaDexAD ad, SplashListener listener) {
        handler.post(() -> listener.onNoAD(NO_AD));
    }

    public void onCreatTemplateAd(Activity activity, ObvaDexAD ad, ObvaDexTemplateListener listener) {
        handler.post(() -> listener.onNoAD(NO_AD));
    }

    public void onCreateInterstitial(Activity activity, ObvaDexAD ad, ObvadexInterstitialADListener listener) {
        handler.post(() -> listener.onAdError(NO_AD));
    }

    public void preLoadRewardAd(Activity activity, ObvaDexAD ad, RewardVideoAdCacheListener listener) {
        handler.post(() -> listener.onError(-1, NO_AD));
    }

    public void showRewardAd() {
    }
}
