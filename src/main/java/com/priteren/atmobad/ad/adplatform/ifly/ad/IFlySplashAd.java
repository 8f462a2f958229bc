/*
 * Loads and shows an iFLYTEK voiceads splash ad inside a caller's ViewGroup and reports its
 * lifecycle through an AdReportInteraction looked up for the given platform and the splash ad
 * type. show must run before any SDK callback, because it stores the SplashCallListener and
 * creates the IFLYSplashAd that the callbacks use. On failure, skip or countdown end, the
 * listener's action runs first and the SDK ad is destroyed after it. A click is reported only the
 * first time, through ClickDisRepeated.
 */
package com.priteren.atmobad.ad.adplatform.ifly.ad;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.prisavia.library.base.utils.GlobalParams;
import com.iflytek.voiceads.IFLYSplashAd;
import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.listener.IFLYSplashListener;
import com.priteren.atmobad.ad.adplatform.ClickDisRepeated;
import com.priteren.atmobad.ad.adplatform.SplashCallListener;
import com.priteren.atmobad.ad.hardcode.AdEvent;
import com.priteren.atmobad.ad.hardcode.AdType;
import com.priteren.atmobad.ad.report.AdReportInteraction;
import com.priteren.atmobad.ad.report.AdReportManager;

public class IFlySplashAd {

    public static final String TAG = "prisavia-ad." + IFlySplashAd.class.getSimpleName();
    public final ClickDisRepeated clickDisRepeated = new ClickDisRepeated();
    public final AdReportInteraction adReportInteraction;
    public String posId;
    public SplashCallListener splashCallListener;

    public IFlySplashAd(final int adPlatForm, final String posId) {
        this.posId = posId;
        // The report channel is fetched once per instance from the shared AdReportManager, keyed
        // by platform and splash type.
        adReportInteraction = AdReportManager.getInstance().getAdReportInteraction(adPlatForm, AdType.SplashAd);
    }

    /**
     * Assigned only in show; destroy dereferences it, so destroy works only after show has run.
     */
    public IFLYSplashAd iFLYSplashAd;

    public void show(final Context context, final ViewGroup viewGroup, final SplashCallListener splashCallListener) {
        this.splashCallListener = splashCallListener;
        iFLYSplashAd = new IFLYSplashAd(context, posId, getIFLYSplashListener());
        // The device OAID from GlobalParams and a countdown of 5 are set before loadAndShowAd is
        // called.
        iFLYSplashAd.setParameter("oaid", GlobalParams.getInstance().oaid);
        iFLYSplashAd.setParameter("count_down", 5);
        iFLYSplashAd.loadAndShowAd(viewGroup);
    }

    private void destroy() {
        iFLYSplashAd.destroy();
    }

    private IFLYSplashListener getIFLYSplashListener() {
        return new IFLYSplashListener() {
            @Override
            public void onAdClick() {
                // The click flag is never reset in this class, so every click after the first on
                // this instance is ignored for reporting.
                if (!clickDisRepeated.isClick()) {
                    adReportInteraction.onAdClick(AdEvent.AdClick.ordinal(), posId);
                    Log.i(TAG, "onADClicked: click");
                    clickDisRepeated.setClick(true);
                }
            }

            @Override
            public void onAdExposure() {
                Log.i(TAG, "onAdExposure: show success!");
                adReportInteraction.onAdShow(AdEvent.AdShow.ordinal(), posId);

            }

            @Override
            public void onAdFailed(AdError adError) {
                Log.i(TAG, "onAdFailed: 启屏广告加载失败, code ==> " + adError.getErrorCode() + " msg ==> " + adError.getErrorDescription());
                adReportInteraction.onAdErr(AdEvent.AdErr.ordinal(), posId, adError.getErrorDescription());
                // The caller is told to continue before the SDK ad is released, the same order
                // used for skip and time over.
                splashCallListener.action();
                destroy();

            }

            @Override
            public void onAdLoaded() {
                Log.i(TAG, "onADLoaded: 广告加载成功");
                adReportInteraction.onAdLoadSuccess(AdEvent.AdLoadSuccess.ordinal(), posId);
            }

            @Override
            public void onAdSkip() {
                Log.i(TAG, "onAdSkip: 开始跳转到主页面");
                splashCallListener.action();
                destroy();
            }

            @Override
            public void onAdTimeOver() {
                Log.i(TAG, "onAdTimeOver: 开始跳转到主页面");
                splashCallListener.action();
                destroy();
            }

            // Cancel and confirm callbacks are left empty; they report nothing and do not end the
            // splash.
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }
        };
    }


}
