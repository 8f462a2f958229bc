/*
 * Wraps the Kaijia SDK splash ad and reports its lifecycle events. The constructor looks up the
 * report interaction for the given platform and the splash type, attaches the position report
 * request, and then starts loading straight away. Loading creates the SDK splash object with
 * kjSplashAdListener. After that the SDK drives everything through that listener: a show reports
 * load success and then show, a dismiss hands control to splashCallListener, only the first click
 * is reported, and a failure is reported and passed on to iLoadSplashListener if one is set.
 */
package com.priteren.atmobad.ad.adplatform.kj.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.kaijia.adsdk.Interface.KjSplashAdListener;
import com.priteren.atmobad.R;
import com.priteren.atmobad.ad.adplatform.ClickDisRepeated;
import com.priteren.atmobad.ad.adplatform.SplashCallListener;
import com.priteren.atmobad.ad.api.request.AdPositionDyV5ReportRequest;
import com.priteren.atmobad.ad.hardcode.AdEvent;
import com.priteren.atmobad.ad.hardcode.AdType;
import com.priteren.atmobad.ad.listener.ILoadSplashListener;
import com.priteren.atmobad.ad.report.AdReportInteraction;
import com.priteren.atmobad.ad.report.AdReportManager;

public class KjSplashAd {
    public String TAG = "prisavia-ad.KjSplashAd";

    public final ClickDisRepeated clickDisRepeated = new ClickDisRepeated();

    public final Activity activity;

    public final ViewGroup adContainer;

    public String splashId;
    public final AdReportInteraction adReportInteraction;

    public ILoadSplashListener iLoadSplashListener;

    public final SplashCallListener splashCallListener;

    public boolean skipEnable;

    /**
     * Reports the load event first, then creates the SDK object, which starts loading and sends
     * every callback to kjSplashAdListener; the created object is not kept.
     */
    private void loadSplashAd() {
        adReportInteraction.onAdLoad(AdEvent.AdLoad.ordinal(), splashId);
        new com.kaijia.adsdk.Tools.KjSplashAd(activity, splashId, adContainer, kjSplashAdListener);
    }

    public KjSplashAd(String splashId, Activity activity, ViewGroup adContainer, SplashCallListener splashCallListener, int adPlatform, boolean skipEnable, AdPositionDyV5ReportRequest adPositionDyV5ReportRequest) {
        this.activity = activity;
        this.adContainer = adContainer;
        this.splashCallListener = splashCallListener;
        // The report request is attached before loadSplashAd runs, so it is already in place when
        // the first load event is reported.
        this.adReportInteraction = AdReportManager.getInstance().getAdReportInteraction(adPlatform, AdType.SplashAd);
        this.adReportInteraction.setReportRequest(adPositionDyV5ReportRequest);
        this.splashId = splashId;
        this.skipEnable = skipEnable;
        loadSplashAd();
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor calls loadSplashAd.
     */
    public final KjSplashAdListener kjSplashAdListener = new KjSplashAdListener() {
        @Override
        public void onAdShow() {
            // When skipping is disabled, the skip view is made unclickable once the ad shows; if
            // the container has no such view, nothing changes.
            if (!skipEnable) {
                View skip = adContainer.findViewById(R.id.splash_skip);
                if (skip != null) {
                    skip.setClickable(false);
                }
            }

            Log.i(TAG, "onADExposure: 广告曝光,开始上报展示成功 >>>>>>>");
            // Load success is reported here at exposure time, since this listener has no separate
            // loaded callback, and the show event follows it.
            adReportInteraction.onAdLoadSuccess(AdEvent.AdLoadSuccess.ordinal(), splashId);
            adReportInteraction.onAdShow(AdEvent.AdShow.ordinal(), splashId);
        }

        @Override
        public void onAdDismiss() {
            Log.i(TAG, "onADDismissed: 开始跳转到主页面");
            // A dismiss sends no report event; it only hands control to splashCallListener.
            splashCallListener.action();
        }

        @Override
        public void onAdClick() {
            // 防重复处理 -> 有可能会连续回调多次
            if (!clickDisRepeated.isClick()) {
                Log.i(TAG, "onADClicked: click");
                adReportInteraction.onAdClick(AdEvent.AdClick.ordinal(), splashId);
                // The flag is never reset in this class, so each instance reports at most one
                // click.
                clickDisRepeated.setClick(true);
            }
        }

        @Override
        public void onFailed(String message) {
            Log.i(TAG, "onADDismissed: 开始跳转到主页面");
            // -1 is passed as the event code where other callbacks pass an AdEvent ordinal; the
            // forward to iLoadSplashListener is skipped when none is set.
            adReportInteraction.onAdErr(-1, splashId, message);
            if (iLoadSplashListener != null) {
                iLoadSplashListener.onFail(message);
            }
        }

        @Override
        public void onAdReWard(int reward) {

        }
    };

    /**
     * Loading starts in the constructor, so only failures delivered after this call reach the
     * listener.
     */
    public void setLoadSplashListener(ILoadSplashListener iLoadSplashListener) {
        this.iLoadSplashListener = iLoadSplashListener;
    }
}
