/*
 * Loads one ByteDance interstitial express ad, renders it, and shows it over the host activity
 * once rendering succeeds. Each lifecycle event (load, error, load success, show, click, close) is
 * reported through an AdReportInteraction. loadInteractionExpressAd stores the host, listener and
 * positionId in fields that the shared adInteractionListener reads later. The SDK's load callback
 * keeps the first ad, binds that listener and calls render, and onRenderSuccess then shows the ad.
 * Load errors, an empty result and render failures are reported and passed to
 * iLoadInteractionListener when it is set, so setLoadInteractionListener must come before the load
 * to catch them.
 */
package com.priteren.atmobad.ad.adplatform.bytedance.ad;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.orhanobut.logger.Logger;
import com.priteren.atmobad.ad.AdManager;
import com.priteren.atmobad.ad.adplatform.ClickDisRepeated;
import com.priteren.atmobad.ad.adplatform.IInteractionAdListener;
import com.priteren.atmobad.ad.api.request.AdPositionDyV5ReportRequest;
import com.priteren.atmobad.ad.hardcode.AdEvent;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.hardcode.AdPlatform;
import com.priteren.atmobad.ad.hardcode.AdType;
import com.priteren.atmobad.ad.listener.ILoadInteractionListener;
import com.priteren.atmobad.ad.manager.policy.PolicyManager;
import com.priteren.atmobad.ad.report.AdReportInteraction;
import com.priteren.atmobad.ad.report.AdReportManager;

import java.util.List;

public class ByteDanceInteractionExpressAd {

    /**
     * Used only when load error code 20001 marks this function as no fit for the CSJ platform in
     * PolicyManager.
     */
    public final AdFuncId adFuncId;
    /**
     * Activity passed to showInteractionExpressAd when rendering succeeds; each load overwrites
     * it.
     */
    public Activity mHost;
    public IInteractionAdListener mAdListener;
    /**
     * Read by every report in adInteractionListener; a later load overwrites it, so callbacks from
     * an earlier ad report under the newer position.
     */
    public String positionId;
    /**
     * The ad taken from the last successful load; null before any load and after destroy.
     */
    public TTNativeExpressAd ttNativeExpressAd;
    public final TTAdNative ttAdNative;
    public final AdReportInteraction adReportInteraction;

    // 防止重复上报
    public final ClickDisRepeated clickDisRepeated = new ClickDisRepeated();

    /**
     * The report object is taken for this adPlatform and the interstitial type. The request is
     * attached before any load, so every event carries it.
     */
    public ByteDanceInteractionExpressAd(int adPlatform, AdFuncId adFuncId, AdPositionDyV5ReportRequest positionDyV5ReportRequest) {
        this.adFuncId = adFuncId;
        // Taken once at construction, so every load through this object uses the same TTAdNative.
        ttAdNative = AdManager.getInstance().getByteDanceAd().getTtAdNative();
        adReportInteraction = AdReportManager.getInstance().getAdReportInteraction(adPlatform, AdType.InteractionExpressAd);
        adReportInteraction.setReportRequest(positionDyV5ReportRequest);
    }

    /**
     * Express view size comes from the caller; the image size is fixed at 640x320 whatever width
     * and height are passed.
     */
    private AdSlot buildAdSlot(String positionId, int adCount, float width, float height) {
        return new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(adCount)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(640, 320)
                .build();
    }


    /**
     * Nulling the field makes a later onRenderSuccess skip the show, and a second destroy does
     * nothing.
     */
    public void destroy() {
        if (ttNativeExpressAd != null) {
            ttNativeExpressAd.destroy();
            ttNativeExpressAd = null;
        }
    }

    /**
     * Optional; it only ever gets onFail from this class, never a success call.
     */
    public ILoadInteractionListener iLoadInteractionListener;

    /**
     * Fields are set before the request so that the callbacks, which read them, see this load's
     * host, listener and position.
     */
    public void loadInteractionExpressAd(Activity mHost, final String positionId, final float width, final float height, IInteractionAdListener mAdListener) {
        this.mHost = mHost;
        this.mAdListener = mAdListener;
        this.positionId = positionId;
        // 请求插屏广告
        ttAdNative.loadInteractionExpressAd(buildAdSlot(positionId, 1, width, height),
                new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Logger.i("load err code:%d ,message:%s", code, message);
                        mAdListener.onError(code, message);
                        adReportInteraction.onAdErr(AdEvent.AdErr.ordinal(), positionId, message);
                        // Only code 20001 changes ad policy; every other code is just reported and
                        // forwarded.
                        if (code == 20001) {
                            PolicyManager.getInstance().setAdNoFit(adFuncId.ordinal(), AdPlatform.CSJ.ordinal());
                        }

                        if (iLoadInteractionListener != null) {
                            iLoadInteractionListener.onFail(message);
                        }
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        Logger.i("onNativeExpressAdLoad");
                        // A null or empty result is reported and passed to iLoadInteractionListener
                        // as a failure.
                        if (ads == null || ads.size() == 0) {
                            adReportInteraction.onAdErr(AdEvent.AdErr.ordinal(), positionId, "ad list is empty");
                            if (iLoadInteractionListener != null) {
                                iLoadInteractionListener.onFail("ad list is empty");
                            }
                            return;
                        }
                        // The slot asks for one ad, so only the first entry is used.
                        ttNativeExpressAd = ads.get(0);
                        //绑定广告行为监听
                        ttNativeExpressAd.setExpressInteractionListener(adInteractionListener);

                        //如果是下载类型的广告（交互类型 4），设置下载监听器，观察下载进度
                        if (ttNativeExpressAd.getInteractionType() == 4) {
                            ttNativeExpressAd.setDownloadListener(new TTAppDownloadListener() {
                                @Override
                                public void onIdle() {
                                    Logger.i("点击开始下载");
                                }

                                @Override
                                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                }

                                @Override
                                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                                    Logger.wtf("下载暂停，点击继续");
                                }

                                @Override
                                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                                    Logger.wtf("下载失败，点击重新下载");
                                }

                                @Override
                                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                    Logger.wtf("点击安装，文件名:%s 应用名称：%s", fileName, appName);
                                }

                                @Override
                                public void onInstalled(String fileName, String appName) {
                                    Logger.wtf("安装完成，点击图片打开:%s 应用名称：%s", fileName, appName);
                                }
                            });
                        }
                        // The render outcome arrives in adInteractionListener as onRenderFail or
                        // onRenderSuccess.
                        ttNativeExpressAd.render();

                    }
                });
        // Sent for every call right after the request is issued, whatever the outcome turns out to
        // be.
        adReportInteraction.onAdLoad(AdEvent.AdLoad.ordinal(), positionId);
    }


    // 广告显示监听
    public final TTNativeExpressAd.AdInteractionListener adInteractionListener = new TTNativeExpressAd.AdInteractionListener() {
        // Reacts to clicks, dismissal, display and render results of the ad bound in
        // onNativeExpressAdLoad.
        @Override
        public void onAdClicked(View view, int type) {
            Logger.i("插屏广告:%s", "广告被点击");
            // Only the first click is reported; after that the flag stays true, because nothing in
            // this class sets it back to false.
            if (!clickDisRepeated.isClick()) {
                adReportInteraction.onAdClick(AdEvent.AdClick.ordinal(), positionId);
                clickDisRepeated.setClick(true);
            }
        }

        @Override
        public void onAdDismiss() {
            Logger.i("插屏广告:%s", "广告被关闭");
            // The listener is told first, then the close is reported.
            if (mAdListener != null) {
                mAdListener.onAdClose();
            }
            adReportInteraction.onAdClose(AdEvent.AdClose.ordinal(), positionId);
        }

        @Override
        public void onAdShow(View view, int type) {
            Logger.i("插屏广告:%s", "广告展示");
            if (mAdListener != null) {
                mAdListener.onAdShow();
            }
            // No guard here, so each onAdShow call sends its own show report.
            adReportInteraction.onAdShow(AdEvent.AdShow.ordinal(), positionId);
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            Logger.i("信息流广告渲染失败 code:%d message:%s", code, msg);
            if (mAdListener != null) {
                mAdListener.onError(code, msg);
            }
            // The report gets a message that combines code, positionId and msg, while the
            // listeners get only msg.
            adReportInteraction.onAdErr(AdEvent.AdErr.ordinal(), positionId, String.format("插屏广告加载发生错误，代号:%s 错误代码位：%s 错误详情:%s ", code, positionId, msg));

            if (iLoadInteractionListener != null) {
                iLoadInteractionListener.onFail(msg);
            }
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            Logger.i("%s", "渲染成功");
            // Null when destroy ran before rendering finished; the ad is then not shown, but load
            // success is still reported.
            if (ttNativeExpressAd != null) {
                ttNativeExpressAd.showInteractionExpressAd(mHost);
            }
            // Load success is counted only once rendering has succeeded, not when the SDK returns
            // the ad.
            adReportInteraction.onAdLoadSuccess(AdEvent.AdLoadSuccess.ordinal(), positionId);
            // 渲染成功，显示广告
        }
    };

    /**
     * Call before loadInteractionExpressAd so that the load's failures reach this listener.
     */
    public void setLoadInteractionListener(ILoadInteractionListener iLoadInteractionListener) {
        this.iLoadInteractionListener = iLoadInteractionListener;
    }

}
