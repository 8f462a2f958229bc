/*
 * Loads one template banner ad for a code position, renders it, and reports each stage to the
 * reporting interface chosen for this platform and the banner type. loadBannerAd stores the
 * position, requests a single ad sized w by h, and reports the load. The load callback keeps the
 * first ad, attaches the interaction, download and dislike callbacks, then calls render. Render
 * success hands the view and its size to the caller's AdLoadStatusListener, while load errors,
 * empty results and dislike selections reach it as onError; destroy releases the kept ad.
 */
package com.priteren.atmobad.ad.adplatform.bytedance.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.priteren.atmobad.ad.AdManager;
import com.priteren.atmobad.ad.adplatform.AdLoadStatusListener;
import com.priteren.atmobad.ad.adplatform.ClickDisRepeated;
import com.priteren.atmobad.ad.hardcode.AdEvent;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.hardcode.AdPlatform;
import com.priteren.atmobad.ad.hardcode.AdType;
import com.priteren.atmobad.ad.manager.policy.PolicyManager;
import com.priteren.atmobad.ad.report.AdReportInteraction;
import com.priteren.atmobad.ad.report.AdReportManager;

import java.util.List;

/**
 * function 穿山甲广告sdk --> BannerExpressAd封装
 */
public class ByteDanceBannerExpressAd {

    public final Activity targetActivity;
    public final TTAdNative ttAdNative;
    public final AdLoadStatusListener adLoadStatusListener;
    public String TAG = "prisavia-ad.ByteDanceBannerExpressAd";

    /**
     * Written by loadBannerAd; the interaction listener reads this field when each callback fires,
     * so after a second load its reports carry the newer position.
     */
    public String positionId;
    public final int adPlatform;
    public final AdReportInteraction adReportInteraction;

    public ByteDanceBannerExpressAd(final Activity activity, final AdLoadStatusListener adLoadStatusListener, int adPlatform) {
        this.adLoadStatusListener = adLoadStatusListener;
        this.targetActivity = activity;
        // Takes the native object from the SDK wrapper once, at construction, and never refreshes
        // it.
        ttAdNative = AdManager.getInstance().getByteDanceAd().getTtAdNative();
        this.adPlatform = adPlatform;
        adReportInteraction = AdReportManager.getInstance().getAdReportInteraction(adPlatform, AdType.BannerExpressAd);
    }

    /**
     * Holds the first ad from the latest successful load; it is null before any load and after
     * destroy.
     */
    public TTNativeExpressAd mTTAd;

    /**
     * 释放相关资源
     */
    public void destroy() {
        // If the SDK's destroy throws, the catch still clears the reference, so a later destroy
        // call does not touch the old ad again.
        try {
            if (mTTAd != null) {
                mTTAd.destroy();
                mTTAd = null;
            }
        } catch (Exception e) {
            mTTAd = null;
        }

    }

    /**
     * One flag shared by every ad this instance loads; nothing in this class resets it, so only
     * the first click on this instance is reported.
     */
    public final ClickDisRepeated clickDisRepeated = new ClickDisRepeated();
    public final TTNativeExpressAd.ExpressAdInteractionListener expressAdInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {

        @Override
        public void onAdClicked(View view, int type) {
            // 同一广告只上报一次点击
            if (!clickDisRepeated.isClick()) {
                adReportInteraction.onAdClick(AdEvent.AdClick.ordinal(), positionId);
                clickDisRepeated.setClick(true);
            }
        }

        @Override
        public void onAdShow(View view, int type) {
            adReportInteraction.onAdShow(AdEvent.AdShow.ordinal(), positionId);
        }

        // Only reports the error and does not call adLoadStatusListener, so the caller is not told
        // when rendering fails.
        @Override
        public void onRenderFail(View view, String msg, int code) {
            adReportInteraction
                    .onAdErr(AdEvent.AdErr.ordinal(), positionId, String.format("banner广告渲染错误，代号:%s  代码位:%s 详情:%s", code, positionId, msg));
        }

        // This, not the load callback, is where the caller learns of success, and it is passed the
        // rendered view together with its width and height.
        @Override
        public void onRenderSuccess(View view, float width, float height) {
            adLoadStatusListener.onSuccess(view, width, height);
            adReportInteraction.onAdLoadSuccess(AdEvent.AdLoadSuccess.ordinal(), positionId);
        }
    };

    public void loadBannerAd(final String positionId, int w, int h) {
        this.positionId = positionId;
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id 必填
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                //请求广告数量
                .setAdCount(1)
                //期望模板广告view的size
                .setExpressViewAcceptedSize(w, h)
                .build();
        // The request is asynchronous, and the onAdLoad report at the end of the method is sent
        // right after it is issued, without waiting for these callbacks.
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Inside this anonymous listener positionId is the method parameter, not the
                // field.
                Log.i(TAG, "load error : " + code + ", " + message);
                adLoadStatusListener.onError(code, message);
                adReportInteraction.onAdErr(AdEvent.AdErr.ordinal(), positionId, String.format("错误id:%s msg:%s", positionId, message));
                // Only this code marks the banner function as having no fill for this platform in
                // the policy manager; any other code is just reported.
                if (code == 20001) { // 无广告填充
                    PolicyManager.getInstance().setAdNoFit(AdFuncId.Banner.ordinal(), AdPlatform.CSJ.ordinal());
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is reported and passed to the listener as an error.
                if (ads == null || ads.size() == 0) {
                    adLoadStatusListener.onError(-1, "empty ad list");
                    adReportInteraction.onAdErr(AdEvent.AdErr.ordinal(), positionId, String.format("错误id:%s msg:%s", positionId, "empty ad list"));
                    return;
                }
                // Only the first ad is used, which matches the single ad requested through
                // setAdCount(1).
                ByteDanceBannerExpressAd.this.mTTAd = ads.get(0);
                // 设置广告交互监听回调
                mTTAd.setExpressInteractionListener(expressAdInteractionListener);
                // 下载类广告设置下载监听
                if (mTTAd.getInteractionType() == 4) {
                    // Every download callback is empty, so download progress is neither reported
                    // nor passed to the caller.
                    TTAppDownloadListener downloadListener = new TTAppDownloadListener() {

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    };
                    mTTAd.setDownloadListener(downloadListener);
                }
                // 设置广告dislike弹窗回调
                mTTAd.setDislikeCallback(targetActivity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        // Choosing a dislike reason reaches the caller as an error with code -1,
                        // while cancel and refuse do nothing.
                        adLoadStatusListener.onError(-1, "当前view");
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onRefuse() {
                    }
                });
                // The outcome of rendering arrives through expressAdInteractionListener as
                // onRenderSuccess or onRenderFail.
                mTTAd.render();
            }
        });
        adReportInteraction.onAdLoad(AdEvent.AdLoad.ordinal(), positionId);
    }
}
