/*
 * Requests a splash ad that the SDK renders into adContainer, starting from the constructor, and
 * reports its load, show, click and error events. When the splash is dismissed,
 * SplashCallListener.action is called; a no-fill goes to the optional ILoadSplashListener instead.
 * When skipEnable is false, the skip bar inside the container is made unclickable as the ad is
 * presented.
 */
package com.priteren.atmobad.ad.adplatform.obvadex.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.priteren.atmobad.R;
import com.priteren.atmobad.ad.adplatform.ClickDisRepeated;
import com.priteren.atmobad.ad.adplatform.SplashCallListener;
import com.priteren.atmobad.ad.api.request.AdPositionDyV5ReportRequest;
import com.priteren.atmobad.ad.hardcode.AdEvent;
import com.priteren.atmobad.ad.hardcode.AdType;
import com.priteren.atmobad.ad.listener.ILoadSplashListener;
import com.priteren.atmobad.ad.report.AdReportInteraction;
import com.priteren.atmobad.ad.report.AdReportManager;

public class ObvaDexSplashAd {

    public String TAG = "prisavia-ad.ObvaDexSplashAd";
    public final Activity activity;
    public final ViewGroup adContainer;
    /**
     * Must not be null, because dismissal calls it without a check. A no-fill never calls it, so
     * failure reaches the caller only through iLoadSplashListener.
     */
    public final SplashCallListener splashCallListener;
    public String positionId;
    /**
     * Set after the constructor has started the request. A no-fill that arrives while this is null
     * is reported only.
     */
    public ILoadSplashListener iLoadSplashListener;

    public final ClickDisRepeated clickDisRepeated = new ClickDisRepeated();
    public final AdReportInteraction adReportInteraction;
    /**
     * False makes onPresent disable the skip bar.
     */
    public final boolean skipEnable;

    public ObvaDexSplashAd(String positionId, Activity activity, ViewGroup adContainer,
                   SplashCallListener splashCallListener, int appSchedulingId, boolean skipEnable,
                   AdPositionDyV5ReportRequest reportRequest) {
        adReportInteraction = AdReportManager.getInstance().getAdReportInteraction(appSchedulingId, AdType.SplashAd);
        adReportInteraction.setReportRequest(reportRequest);
        this.activity = activity;
        this.adContainer = adContainer;
        this.positionId = positionId;
        this.splashCallListener = splashCallListener;
        this.skipEnable = skipEnable;
        adReportInteraction.onAdLoad(AdEvent.AdLoad.ordinal(), positionId);
        loadSplashAd();

    }


    /**
     * 获取广告实例
     */
    private void loadSplashAd() {

        ObvaDexAD donewAdParams = new ObvaDexAD.Builder()
                .setPositionid(positionId)
                .setView(adContainer)
                .build();
        ObvaDexAdManagerHolder.get().createObvaDexAdNative().onCreateAdSplash(
                activity
                , donewAdParams
                , new ObvaDexAdNative.SplashListener() {

                    @Override
                    public void onShow() {
                        // Load success is recorded here, while the show is counted only in
                        // onPresent.
                        adReportInteraction.onAdLoadSuccess(AdEvent.AdLoadSuccess.ordinal(), positionId);
                    }

                    @Override
                    public void onPresent() {
                        if (!skipEnable) {
                            // The skip bar is looked up by the ad_splash_skipbar id, and a missing
                            // view is tolerated.
                            View skipView = adContainer.findViewById(R.id.ad_splash_skipbar);
                            if (skipView != null)
                                skipView.setClickable(false);
                        }
                        Log.i(TAG, "onADExposure: 广告曝光,开始上报展示成功 >>>>>>>");
                        adReportInteraction.onAdShow(AdEvent.AdShow.ordinal(), positionId);

                    }

                    @Override
                    public void onClicked() {
                        // Reports only the first click of this instance.
                        if (!clickDisRepeated.isClick()) {
                            Log.i(TAG, "onADClicked: click");
                            adReportInteraction.onAdClick(AdEvent.AdClick.ordinal(), positionId);
                            clickDisRepeated.setClick(true);
                        }
                    }

                    @Override
                    public void onADDismissed() {
                        Log.i(TAG, "onADDismissed: 开始跳转到主页面");
                        splashCallListener.action();
                    }

                    @Override
                    public void onNoAD(String msg) {
                        Log.i(TAG, "onNoAD: " + msg);
                        // The error passes -1 as the event value, where the other callbacks pass
                        // an AdEvent ordinal.
                        adReportInteraction.onAdErr(-1, positionId, msg);
                        if (iLoadSplashListener != null) iLoadSplashListener.onFail(msg);
                    }

                    @Override
                    public void extendExtra(String extra) {
                        // 不处理
                    }


                });
    }

    /**
     * Set this right after construction, because the request is already running by then.
     */
    public void setLoadSplashListener(ILoadSplashListener iLoadSplashListener) {
        this.iLoadSplashListener = iLoadSplashListener;
    }
}
