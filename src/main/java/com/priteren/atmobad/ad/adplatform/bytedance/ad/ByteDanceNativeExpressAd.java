/*
 * Loads ByteDance feed express ads and puts the rendered view into a container supplied by the
 * caller. loadNativeExpressAd keeps the first returned ad, destroys any ad held before, resets the
 * show and click flags, binds the shared adInteractionListener and renders. onRenderSuccess
 * replaces the container's children with the rendered view. Each step is reported through an
 * AdReportInteraction, and mLoadAdListener, if set, hears about failure, success, show and click.
 * destroy releases the view, the ad and the container; ads that arrive after it are destroyed at
 * once instead of shown.
 */
package com.priteren.atmobad.ad.adplatform.bytedance.ad;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.orhanobut.logger.Logger;
import com.priteren.atmobad.ad.AdManager;
import com.priteren.atmobad.ad.adplatform.ClickDisRepeated;
import com.priteren.atmobad.ad.api.request.AdPositionDyV5ReportRequest;
import com.priteren.atmobad.ad.hardcode.AdEvent;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.hardcode.AdPlatform;
import com.priteren.atmobad.ad.hardcode.AdType;
import com.priteren.atmobad.ad.listener.ILoadNativeExpressListener;
import com.priteren.atmobad.ad.manager.nativeexpress.GlobalExpressADHolder;
import com.priteren.atmobad.ad.manager.policy.PolicyManager;
import com.priteren.atmobad.ad.report.AdReportInteraction;
import com.priteren.atmobad.ad.report.AdReportManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ByteDanceNativeExpressAd {
    public String TAG = "prisavia-ad.ByteDanceNativeExpressAd";

    public final TTAdNative ttAdNative;
    public TTNativeExpressAd ttNativeExpressAd;
    /**
     * Set to null by destroy; the load and render callbacks check for null to detect that state.
     */
    public ViewGroup viewGroupContainer;
    /**
     * The view last added to the container; null until a render succeeds and again after destroy.
     */
    public View adView;
    public final AdReportInteraction adReportInteraction;
    public String positionId;
    public final AdFuncId adFuncId;
    public ILoadNativeExpressListener mLoadAdListener;

    /**
     * Makes sure each loaded ad gets at most one show report; reset on every successful load.
     */
    public final AtomicBoolean reportShowSuccess = new AtomicBoolean(false);

    // 防止重复上报
    public final ClickDisRepeated clickDisRepeated = new ClickDisRepeated();

    /**
     * The report object is for the feed express type and is tagged with this adFuncId before any
     * event is sent.
     */
    public ByteDanceNativeExpressAd(ViewGroup viewGroupContainer,  int adPlatform,AdFuncId adFuncId, AdPositionDyV5ReportRequest positionDyV5ReportRequest) {
        this.viewGroupContainer = viewGroupContainer;
        ttAdNative = AdManager.getInstance().getByteDanceAd().getTtAdNative();
        adReportInteraction = AdReportManager.getInstance().getAdReportInteraction(adPlatform, AdType.FeedExpressAd);
        this.adFuncId = adFuncId;
        adReportInteraction.setAdFuncId(adFuncId.ordinal());
        adReportInteraction.setReportRequest(positionDyV5ReportRequest);
    }

    /**
     * Width and height set the express view size; the image size is fixed at 640x320.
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
     * 销毁下信息流广告
     */
    public void destroy() {
        // Every child of the container is removed, not just the ad view, and the reference is
        // dropped, so later callbacks know the object is destroyed.
        adView = null;
        if (ttNativeExpressAd != null) {
            ttNativeExpressAd.destroy();
            ttNativeExpressAd = null;
        }
        if (viewGroupContainer != null) {
            viewGroupContainer.removeAllViews();
            viewGroupContainer = null;
        }
    }

    /**
     * Returns null until a render succeeds and again after destroy.
     */
    public View getAdView() {
        return adView;
    }

    public TTNativeExpressAd getTTNativeExpressAd() {
        return ttNativeExpressAd;
    }


    /**
     * adCount is passed to the slot, but onNativeExpressAdLoad keeps only the first returned ad.
     */
    public void loadNativeExpressAd(final String positionId, int adCount, final float width, final float height) {
        // 赋值使用
        this.positionId = positionId;
        //加载广告
        ttAdNative.loadNativeExpressAd(buildAdSlot(positionId, adCount, width, height), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                String format = String.format("错误广告位:%s msg:%s", positionId, message);
                // Clears the container so that an ad view from an earlier load does not stay on
                // screen after the failure.
                if (viewGroupContainer != null) {
                    viewGroupContainer.removeAllViews();
                }
                adReportInteraction.onAdErr(AdEvent.AdErr.ordinal(), positionId, format);
                if (mLoadAdListener != null) {
                    mLoadAdListener.onFail(format);
                }
                Log.i(TAG, "onError: " + format);
                // Only code 20001 marks this function as no fit for the CSJ platform; other codes
                // are just reported.
                if (code == 20001) {
                    PolicyManager.getInstance().setAdNoFit(adFuncId.ordinal(), AdPlatform.CSJ.ordinal());

                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    String format = String.format("错误广告位:%s msg:%s", positionId, "empty ad list");
                    adReportInteraction.onAdErr(AdEvent.AdErr.ordinal(), positionId, format);
                    if (mLoadAdListener != null) {
                        mLoadAdListener.onFail(format);
                    }
                    return;
                }
                // After destroy() the container is gone, so the new ads are released, not rendered.
                if (viewGroupContainer == null) {
                    for (TTNativeExpressAd ad : ads) {
                        ad.destroy();
                    }
                    return;
                }
                // The earlier ad is released before the new one replaces it, so the object holds
                // one ad at a time.
                if (ttNativeExpressAd != null) {
                    ttNativeExpressAd.destroy();
                }
                ttNativeExpressAd = ads.get(0);
                // The flags are reset for each new ad, so every load gets exactly one show report
                // and one click report.
                reportShowSuccess.set(false);
                clickDisRepeated.setClick(false);
                bindAdListener(ttNativeExpressAd);
                ttNativeExpressAd.render();

                // Reported as soon as render is requested, before the render outcome is known.
                adReportInteraction.onAdLoadSuccess(AdEvent.AdLoadSuccess.ordinal(), positionId);
            }
        });
        // Sent for every call right after the request is issued, whatever the outcome turns out to
        // be.
        adReportInteraction.onAdLoad(AdEvent.AdLoad.ordinal(), positionId);
    }

    /**
     * The download listener only logs progress; it sends no reports and calls no listener.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(adInteractionListener);

        //如果是下载型的广告（交互类型 4），可以设置下载监听器，观察下载进度
        if (ad.getInteractionType() == 4) {
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                    //点击开始下载
                    Log.i(TAG, "点击开始下载");
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    //下载中
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.i(TAG, "下载暂停，点击继续");
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    Logger.wtf("下载失败，点击重新下载");
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    Log.i(TAG, String.format("点击安装，文件名:%s 应用名称：%s", fileName, appName));
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    Log.i(TAG, String.format("安装完成，点击图片打开:%s 应用名称：%s", fileName, appName));
                }
            });
        }
    }


    // 广告显示监听
    public final TTNativeExpressAd.ExpressAdInteractionListener adInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
        @Override
        public void onAdClicked(View view, int type) {
            // Only the first click on each loaded ad is reported, but mLoadAdListener is told
            // about every click.
            if (!clickDisRepeated.isClick()) {
                Log.i(TAG, String.format("%s:%s", "信息流广告", "广告被点击"));
                adReportInteraction.onAdClick(AdEvent.AdClick.ordinal(), positionId);
                clickDisRepeated.setClick(true);
            }
            if (mLoadAdListener != null) {
                mLoadAdListener.onAdClick();
            }
        }

        @Override
        public void onAdShow(View view, int type) {

            // The report, the holder update and the onShow call run only on the first onAdShow
            // after each load; repeat calls return early.
            if (!reportShowSuccess.get()) {
                adReportInteraction.onAdShow(AdEvent.AdShow.ordinal(), positionId);
                reportShowSuccess.set(true);
            } else {
                // 另行上报，请求一次，展示一次
                return;
            }
            Log.i(TAG, String.format("%s:%s", "信息流广告", "广告展示"));
            // The holder receives the view the SDK shows.
            GlobalExpressADHolder.getInstance().platformShow(view);

            if (mLoadAdListener != null) {
                mLoadAdListener.onShow(AdPlatform.CSJ.ordinal());
            }
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            // The report gets the full code/position/message string, the listener only msg; the
            // container is left as it was.
            String format = String.format("渲染错误 代号:%s 代码位：%s 详情:%s", code, positionId, msg);
            Log.i(TAG, format);
            adReportInteraction.onAdErr(AdEvent.AdErr.ordinal(), positionId, format);
            if (mLoadAdListener != null) {
                mLoadAdListener.onFail(msg);
            }
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {

            // After destroy the container is null, so the view is not attached, yet the listener
            // is still told onSuccess(true).
            if (viewGroupContainer != null) {
                viewGroupContainer.removeAllViews();
                adView = view;
                viewGroupContainer.addView(view);
            }
            Log.i(TAG, "渲染成功");
            if (mLoadAdListener != null) {
                mLoadAdListener.onSuccess(true);
            }
        }
    };

    /**
     * Call before loadNativeExpressAd so that the first callbacks find the listener.
     */
    public void setILoadNativeExpressListener(ILoadNativeExpressListener mLoadAdListener) {
        this.mLoadAdListener = mLoadAdListener;
    }

}
