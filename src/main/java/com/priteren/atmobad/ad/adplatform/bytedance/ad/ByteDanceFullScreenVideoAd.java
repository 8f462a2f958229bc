/*
 * Loads a full-screen video ad for a code position and reports its load, cache, show, click, close
 * and skip events. No-fill errors are recorded against the function passed to the constructor.
 * loadFullScreenVideoAd picks the reporting interface for the given platform, stores the position,
 * starts the request and reports the load. When the ad arrives it is kept in ttFullScreenVideoAd
 * with the interaction listener attached; the class itself never shows it.
 */
package com.priteren.atmobad.ad.adplatform.bytedance.ad;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.orhanobut.logger.Logger;
import com.priteren.atmobad.ad.AdManager;
import com.priteren.atmobad.ad.adplatform.ClickDisRepeated;
import com.priteren.atmobad.ad.hardcode.AdEvent;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.hardcode.AdPlatform;
import com.priteren.atmobad.ad.hardcode.AdType;
import com.priteren.atmobad.ad.manager.policy.PolicyManager;
import com.priteren.atmobad.ad.report.AdReportInteraction;
import com.priteren.atmobad.ad.report.AdReportManager;

public class ByteDanceFullScreenVideoAd {
    public final AdFuncId adFuncId;

    public ByteDanceFullScreenVideoAd(AdFuncId adFuncId) {
        this.adFuncId = adFuncId;
    }

    public TTAdNative ttAdNative;
    {
        // This instance initializer runs before the constructor body, so the native object is
        // fetched once, at construction.
        ttAdNative = AdManager.getInstance().getByteDanceAd().getTtAdNative();
    }

    public TTFullScreenVideoAd ttFullScreenVideoAd;
    /**
     * Null until loadFullScreenVideoAd runs; the interaction listener dereferences it, so its
     * callbacks depend on a prior load.
     */
    public AdReportInteraction adReportInteraction;
    /** 当前广告位id */
    public String positionId;

    public void loadFullScreenVideoAd(final String positionId, int adPlatform) {
        //设置广告参数
        AdSlot adSlot = new AdSlot.Builder()
                // 广告位id 必填
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                // 期望的广告方向
                .setOrientation(1)
                // 图片期望宽高
                .setImageAcceptedSize(1080, 1920)
                // 期望模板宽高
                .setExpressViewAcceptedSize(1080f, 1920f)
                .build();
        // Chosen on each call, so one instance can report under different platforms across loads.
        adReportInteraction = AdReportManager.getInstance().getAdReportInteraction(adPlatform, AdType.FullScreenVideoAd);
        this.positionId = positionId;
        // These callbacks use the positionId parameter, while the interaction listener reads the
        // field set just above.
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                adReportInteraction.onAdErr(AdEvent.AdErr.ordinal(), positionId, message);
                if (code == 20001) { // 无广告填充
                    PolicyManager.getInstance().setAdNoFit(adFuncId.ordinal(), AdPlatform.CSJ.ordinal());
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Replaces any earlier ad, and the listener is attached here so that show, click,
                // close and skip reach the reports.
                ttFullScreenVideoAd = ad;
                ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenVideoAdInteractionListener);
            }

            @Override
            public void onFullScreenVideoCached() {
                // Success is reported on caching rather than in onFullScreenVideoAdLoad, so an ad
                // that loads but never caches is never counted as a success.
                Logger.i("onFullScreenVideoCached");
                adReportInteraction.onAdLoadSuccess(AdEvent.AdLoadSuccess.ordinal(), positionId);
            }

        });
        adReportInteraction.onAdLoad(AdEvent.AdLoad.ordinal(), positionId);
    }

    public final TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

        @Override
        public void onAdShow() {
            adReportInteraction.onAdShow(AdEvent.AdShow.ordinal(), positionId);
        }

        @Override
        public void onAdVideoBarClick() {
            // 同一广告只上报一次点击
            if (!clickDisRepeated.isClick()) {
                adReportInteraction.onAdClick(AdEvent.AdClick.ordinal(), positionId);
                clickDisRepeated.setClick(true);
            }
        }

        @Override
        public void onAdClose() {
            adReportInteraction.onAdClose(AdEvent.AdClose.ordinal(), positionId);
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onSkippedVideo() {
            adReportInteraction.onAdSkip(AdEvent.AdSkip.ordinal(), positionId);
        }
    };
    /**
     * The listener above can use this field because it reads it only when a callback fires, after
     * construction. The flag is shared across loads and never reset here, so at most one click is
     * reported per instance.
     */
    public final ClickDisRepeated clickDisRepeated = new ClickDisRepeated();
}
