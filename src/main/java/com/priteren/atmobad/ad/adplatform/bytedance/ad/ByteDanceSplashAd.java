/*
 * Loads a ByteDance splash ad as soon as it is constructed, places its view into the given
 * container and reports each stage through an AdReportInteraction chosen for the splash type. The
 * constructor attaches the report request and then calls loadSplashAd. That call's listener either
 * shows the view and attaches adInteractionListener, passes an error to ILoadSplashListener, or on
 * timeout calls splashCallListener. The splash finishes through splashCallListener.action() on a
 * load timeout, a skip or the end of the countdown, and clicks are reported once via
 * clickDisRepeated.
 */
package com.priteren.atmobad.ad.adplatform.bytedance.ad;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.priteren.atmobad.R;
import com.priteren.atmobad.ad.AdManager;
import com.priteren.atmobad.ad.adplatform.ClickDisRepeated;
import com.priteren.atmobad.ad.adplatform.SplashCallListener;
import com.priteren.atmobad.ad.api.request.AdPositionDyV5ReportRequest;
import com.priteren.atmobad.ad.hardcode.AdEvent;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.hardcode.AdPlatform;
import com.priteren.atmobad.ad.hardcode.AdType;
import com.priteren.atmobad.ad.listener.ILoadSplashListener;
import com.priteren.atmobad.ad.manager.policy.PolicyManager;
import com.priteren.atmobad.ad.report.AdReportInteraction;
import com.priteren.atmobad.ad.report.AdReportManager;

/**
 * Description: 启屏广告
 */

public class ByteDanceSplashAd {


    public final ViewGroup adContainer;

    public final SplashCallListener splashCallListener;


    public final TTAdNative ttAdNative;

    public final String positionId;

    /**
     * When false, the skip button inside the container is made non-clickable after the splash view
     * is added.
     */
    public final boolean skipEnable;

    public final int adPlatform;

    public final AdReportInteraction adReportInteraction;

    public ILoadSplashListener iLoadSplashListener;
    public String TAG = "prisavia-ad.ByteDanceAd";

    /**
     * Field initializers, including adTimeOut and adInteractionListener declared below, run before
     * this body, so both are ready when loadSplashAd is called at its end.
     */
    public ByteDanceSplashAd(String positionId, ViewGroup adContainer, SplashCallListener splashCallListener,
                             int adPlatform, boolean skipEnable, AdPositionDyV5ReportRequest adPositionDyV5ReportRequest) {
        this.ttAdNative = AdManager.getInstance().getByteDanceAd().getTtAdNative();
        this.adContainer = adContainer;
        this.splashCallListener = splashCallListener;
        this.positionId = positionId;
        this.skipEnable = skipEnable;
        this.adPlatform = adPlatform;
        this.adReportInteraction = AdReportManager.getInstance().getAdReportInteraction(adPlatform, AdType.SplashAd);
        this.adReportInteraction.setReportRequest(adPositionDyV5ReportRequest);
        loadSplashAd();
    }

    private void loadSplashAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // The request is asynchronous, and the load event is reported right after it is sent.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                adReportInteraction.onAdErr(AdEvent.AdErr.ordinal(), positionId, message);

                // Error code 20001 makes PolicyManager record the splash function as not fitting
                // the CSJ platform. In every error case the caller learns of it only through
                // iLoadSplashListener, never through splashCallListener.
                if (code == 20001) {
                    PolicyManager.getInstance().setAdNoFit(AdFuncId.Splash.ordinal(), AdPlatform.CSJ.ordinal());
                }
                if (iLoadSplashListener != null) {
                    iLoadSplashListener.onFail(message);
                }
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad or a null container ends the callback with no view added, no success
                // report and no call to either listener.
                if (ad == null) {
                    return;
                }

                View view = ad.getSplashView();
                if (adContainer == null) {
                    return;
                }
                // Clears the container so that the splash view is its only child.
                adContainer.removeAllViews();
                //把图片广告放在ViewGroup中
                adContainer.addView(view);
                if (!skipEnable) {
                    // The skip button is looked up under the container by the SDK's layout id, and
                    // if it is absent nothing changes.
                    View skipView = adContainer.findViewById(R.id.tt_splash_skip_btn);
                    if (skipView != null) {
                        skipView.setClickable(false);
                    }
                }

                // Attached after the view is in place, so later show, click, skip and countdown
                // events go to adInteractionListener.
                ad.setSplashInteractionListener(adInteractionListener);

                adReportInteraction.onAdLoadSuccess(AdEvent.AdLoadSuccess.ordinal(), positionId);

            }

            @MainThread
            @Override
            public void onTimeout() {
                adReportInteraction.onTimeOut(AdEvent.TimeOut.ordinal(), positionId);
                // When the request itself times out after adTimeOut, the caller continues through
                // the same action() that skip and countdown end use.
                splashCallListener.action();
            }
        }, adTimeOut);

        adReportInteraction.onAdLoad(AdEvent.AdLoad.ordinal(), positionId);
    }

    public void setLoadSplashListener(ILoadSplashListener iLoadSplashListener) {
        this.iLoadSplashListener = iLoadSplashListener;
    }

    /**
     * 5 * 1000 = 5000, passed as the load timeout to loadSplashAd.
     */
    public final int adTimeOut = 5 * 1000;

    public final ClickDisRepeated clickDisRepeated = new ClickDisRepeated();

    public final TTSplashAd.AdInteractionListener adInteractionListener = new TTSplashAd.AdInteractionListener() {
        @Override
        public void onAdClicked(View view, int type) {
            // Only the first click on this instance is reported while isClick stays true.
            if (!clickDisRepeated.isClick()) {
                adReportInteraction.onAdClick(AdEvent.AdClick.ordinal(), positionId);
                clickDisRepeated.setClick(true);
            }
        }

        @Override
        public void onAdShow(View view, int type) {
            adReportInteraction.onAdShow(AdEvent.AdShow.ordinal(), positionId);
            Log.i(TAG, "onAdShow: splash ad show ....");
        }

        @Override
        public void onAdSkip() {
            // Both skip and countdown end call action() first and then report, skip as AdSkip and
            // countdown end as TimeOut.
            splashCallListener.action();
            adReportInteraction.onAdSkip(AdEvent.AdSkip.ordinal(), positionId);
            Log.i(TAG, "开屏广告跳过!");
        }

        @Override
        public void onAdTimeOver() {
            splashCallListener.action();
            adReportInteraction.onTimeOut(AdEvent.TimeOut.ordinal(), positionId);
            Log.i(TAG, "开屏广告倒计时结束!");

        }
    };
}
