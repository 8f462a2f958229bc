/*
 * Shows a Baidu splash ad in a root view and hands control back to the app when the ad ends.
 * load() constructs the SplashAd with a listener, the ad position and default request parameters,
 * and then stores the callback to run afterwards. Load success, display, the first click and
 * errors are reported to the AdReportInteraction for the splash type. Whether the ad is dismissed
 * or fails, the listener runs splashCallListener.action() and then destroys the SplashAd, so both
 * outcomes lead to the same next step.
 */
package com.priteren.atmobad.ad.adplatform.baidu.ad;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.priteren.atmobad.ad.adplatform.ClickDisRepeated;
import com.priteren.atmobad.ad.adplatform.SplashCallListener;
import com.priteren.atmobad.ad.hardcode.AdEvent;
import com.priteren.atmobad.ad.hardcode.AdType;
import com.priteren.atmobad.ad.report.AdReportInteraction;
import com.priteren.atmobad.ad.report.AdReportManager;

public class BaiduSplashAd {
    public final static String TAG = "prisavia-ad." + BaiduSplashAd.class.getSimpleName();

    public SplashAd splashAd;
    /**
     * Dismissal and failure both call this with no null check, so load() must have set it before
     * either callback fires.
     */
    public SplashCallListener splashCallListener;
    public final String posId; // 广告位id
    public final AdReportInteraction adReportInteraction; // 广告上报对象

    public final ClickDisRepeated clickDisRepeated = new ClickDisRepeated(); // 多次点击过滤

    public BaiduSplashAd(int adPlatForm, String posId) {
        this.posId = posId;
        this.adReportInteraction = AdReportManager.getInstance().getAdReportInteraction(adPlatForm, AdType.SplashAd);
    }

    /**
     * The listener reads splashCallListener and splashAd from the fields when each callback runs,
     * not when the listener is created.
     */
    private SplashAdListener getSplashAdListener() {
        return new SplashAdListener() {
            /**
             * 广告加载成功回调接口
             */
            @Override
            public void onADLoaded() {
                Log.i(TAG, "onADLoaded: 广告加载成功");
                adReportInteraction.onAdLoadSuccess(AdEvent.AdLoadSuccess.ordinal(), posId);
            }

            @Override
            public void onAdPresent() {
                Log.i(TAG, "onADPresent: show success!");
                adReportInteraction.onAdShow(AdEvent.AdShow.ordinal(), posId);
            }

            /**
             * 广告关闭回调接口
             */
            @Override
            public void onAdDismissed() {
                Log.i(TAG, "onADDismissed: 开始跳转到主页面");
                // 页面关闭后 开启主页面
                splashCallListener.action();
                destroy();
            }

            /**
             * 广告点击回调接口
             */
            @Override
            public void onAdClick() {
                // Only the first click on this instance, as the filter records it, is reported.
                if (!clickDisRepeated.isClick()) {
                    adReportInteraction.onAdClick(AdEvent.AdClick.ordinal(), posId);
                    Log.i(TAG, "onADClicked: click");
                    clickDisRepeated.setClick(true);
                }
            }

            /**
             * 广告加载错误回调接口
             * @param msg
             */
            @Override
            public void onAdFailed(String msg) {
                Log.i(TAG, "onAdFailed: 启屏广告加载失败, msg ==> " + msg);

                // The failure path reports, moves on and destroys splashAd.
                adReportInteraction.onAdErr(AdEvent.AdErr.ordinal(), posId, msg);

                // 应用跳转
                splashCallListener.action();
                destroy();
            }
        };
    }

    /**
     * 销毁AdView
     */
    private void destroy() {
        // splashAd is assigned in load(); this is reached from onAdDismissed and onAdFailed.
        splashAd.destroy();
    }

    private RequestParameters getRequestParameters() {
        return new RequestParameters.Builder().build();
    }

    public void load(Context context, ViewGroup rootView, SplashCallListener splashCallListener) {
        // Constructing the SplashAd is the only step taken to start the ad; no separate load or
        // show call is made.
        splashAd = new SplashAd(context, rootView, getSplashAdListener(), posId, true, getRequestParameters());
        // This is stored after the SplashAd is built, so the dismissal and failure paths depend on
        // it being set by the time they run.
        this.splashCallListener = splashCallListener;
    }
}
