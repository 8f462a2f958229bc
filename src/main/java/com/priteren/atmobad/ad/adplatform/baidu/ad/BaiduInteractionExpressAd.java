/*
 * Shows a Baidu interstitial ad for one ad position and reports what happens to it. show() builds
 * a new InterstitialAd, attaches a listener and starts loading. When the SDK reports the ad ready,
 * the listener displays it at once on the same activity, so loading and showing happen in one
 * step. Load success, display, the first click and errors go to the AdReportInteraction for the
 * interstitial type, while display, close and errors also reach the caller's
 * IInteractionAdListener.
 */
package com.priteren.atmobad.ad.adplatform.baidu.ad;

import android.app.Activity;
import android.util.Log;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.priteren.atmobad.ad.adplatform.ClickDisRepeated;
import com.priteren.atmobad.ad.adplatform.IInteractionAdListener;
import com.priteren.atmobad.ad.hardcode.AdEvent;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.hardcode.AdType;
import com.priteren.atmobad.ad.report.AdReportInteraction;
import com.priteren.atmobad.ad.report.AdReportManager;

public class BaiduInteractionExpressAd {
    public final static String TAG = "prisavia-ad." + BaiduInteractionExpressAd.class.getSimpleName();

    /**
     * Holds the ad from the latest show() call; each call replaces it, and destroy() acts only on
     * this current one.
     */
    public InterstitialAd interstitialAd;

    public final String posId;
    public final AdFuncId adFuncId;
    public final AdReportInteraction adReportInteraction;

    // 多次点击过滤
    public final ClickDisRepeated clickDisRepeated = new ClickDisRepeated();

    public BaiduInteractionExpressAd(int adPlatForm, AdFuncId adFuncId, String posId) {
        this.posId = posId;
        this.adFuncId = adFuncId;
        this.adReportInteraction = AdReportManager.getInstance().getAdReportInteraction(adPlatForm, AdType.InteractionExpressAd);
    }

    /**
     * The returned listener captures both parameters: onAdReady displays the ad on activity, and
     * adListener receives show, close and error events.
     */
    private InterstitialAdListener getInterstitialAdListener(Activity activity, IInteractionAdListener adListener) {
        return new InterstitialAdListener() {
            /**
             * 广告点击
             */
            @Override
            public void onAdClick(InterstitialAd interstitialAd) {
                // The click is reported only while the filter holds no click yet, and then one is
                // recorded, so repeated clicks on this instance are reported once.
                if (!clickDisRepeated.isClick()) {
                    adReportInteraction.onAdClick(AdEvent.AdClick.ordinal(), posId);
                    clickDisRepeated.setClick(true);
                }
            }

            @Override
            public void onAdReady() {
                // Display starts the moment loading succeeds, on the activity passed to show(),
                // before the load success is reported.
                interstitialAd.showAd(activity);
                adReportInteraction.onAdLoadSuccess(AdEvent.AdLoadSuccess.ordinal(), posId);
                Log.i(TAG, "onAdReady-广告加载成功");
            }

            @Override
            public void onAdDismissed() {
                adListener.onAdClose();
                destroy();
            }

            @Override
            public void onAdFailed(String msg) {
                Log.i(TAG, "onAdFailed: msg ==> " + msg);
                // Sends -1 as the code to both the report and the caller, not an AdEvent ordinal.
                adReportInteraction.onAdErr(-1, posId, msg);
                adListener.onError(-1, msg);
            }

            @Override
            public void onAdPresent() {
                Log.i(TAG, "onAdPresent: 广告展示成功");
                adReportInteraction.onAdShow(AdEvent.AdShow.ordinal(), posId);
                adListener.onAdShow();
            }
        };
    }

    public void destroy() {
        // Stays null until the first show(), so calling destroy() before that does nothing.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    public void show(Activity activity, IInteractionAdListener adListener) {
        // 第一个参数：Context上下文
        // 第二个参数：广告尺寸
        // 第三个参数：广告位Id
        interstitialAd = new InterstitialAd(activity, AdSize.InterstitialOther, posId);
        interstitialAd.setListener(getInterstitialAdListener(activity, adListener));
        interstitialAd.loadAd();
    }
}
