/*
 * Wraps the com.qq.e native express ad so that one ad is loaded into a container supplied by the
 * caller. The constructor binds the container and the report channel. loadExpressAd builds the SDK
 * request around the nativeExpressADListener field. onADLoaded keeps the first returned view and
 * renders it, and onRenderSuccess puts it into the container. Each stage is reported to
 * AdReportInteraction and forwarded to the optional ILoadNativeExpressListener. destroy nulls both
 * nativeExpressADView and viewGroupContainer, so results that arrive after it are destroyed or
 * reported as failures instead of being shown.
 */
package com.priteren.atmobad.ad.adplatform.gdt.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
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

public class GdtNativeExpressAd {

    public String TAG = "prisavia-ad.gdt.GdtNativeExpressAd";

    public final Context applicationContext;
    /**
     * Holds the ad currently being rendered or shown; each onADLoaded destroys the previous one
     * before replacing it.
     */
    public NativeExpressADView nativeExpressADView;
    /**
     * Set to null by destroy, and every callback checks it to tell whether this wrapper is still
     * live.
     */
    public ViewGroup viewGroupContainer;
    public AdReportInteraction adReportInteraction;
    public String positionId;
    public ILoadNativeExpressListener mLoadAdListener;
    /**
     * Makes sure a click is reported only once per instance; nothing in this class resets it.
     */
    public final ClickDisRepeated clickDisRepeated;
    public final AdFuncId adFuncId;

    /**
     * Gets the feed express report channel for adReportId and stamps it with the func id ordinal
     * and the report request, so every later event carries them. positionId stays null until
     * loadExpressAd runs.
     */
    public GdtNativeExpressAd(ViewGroup viewGroupContainer,
                              int adReportId, AdFuncId adFuncId, AdPositionDyV5ReportRequest reportRequest) {
        applicationContext = AdManager.getInstance().getApplicationContext();
        clickDisRepeated = new ClickDisRepeated();
        this.viewGroupContainer = viewGroupContainer;
        this.adReportInteraction = AdReportManager.getInstance().getAdReportInteraction(adReportId, AdType.FeedExpressAd);
        this.adFuncId = adFuncId;
        this.adReportInteraction.setAdFuncId(adFuncId.ordinal());
        this.adReportInteraction.setReportRequest(reportRequest);
    }

    /**
     * Releases the SDK view first, then empties and detaches the container. A second call does
     * nothing because both fields are already null.
     */
    public void destroy() {
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
            nativeExpressADView = null;
        }
        if (viewGroupContainer != null) {
            viewGroupContainer.removeAllViews();
            this.viewGroupContainer = null;
        }
    }

    /**
     * Returns null before the first successful load and after destroy.
     */
    public View getAdView() {
        return nativeExpressADView;
    }

    /**
     * @param pid      代码位id
     * @param adNum    广告数量
     * @param expectedWidth  广告尺寸 width，填写 0 时使用 -1（宽度自适应）
     * @param expectedHeight 广告尺寸 height，填写 0 时使用 -2（高度自适应）
     */
    public void loadExpressAd(String pid, int adNum, int expectedWidth, int expectedHeight) {
        // Zero means "not given" and becomes the sentinel the doc names, so (0, 0) yields
        // ADSize(-1, -2); any other value is passed through unchanged.
        if (expectedWidth == 0) {
            expectedWidth = -1;
        }
        if (expectedHeight == 0) {
            expectedHeight = -2;
        }
        NativeExpressAD nativeExpressAD = new NativeExpressAD(applicationContext,
                new ADSize(expectedWidth, expectedHeight), pid,
                nativeExpressADListener);
        // positionId is stored before loadAD, so the callbacks that report with it see this pid.
        this.positionId = pid;
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true)
                .build();
        nativeExpressAD.setVideoOption(videoOption);
        // Along with the video option, these bounds are passed straight to the SDK for video ads.
        nativeExpressAD.setMinVideoDuration(5);
        nativeExpressAD.setMaxVideoDuration(15);
        nativeExpressAD.setVideoPlayPolicy(1);
        nativeExpressAD.loadAD(adNum);
        // The load event is reported after the request has been issued, using the same pid.
        adReportInteraction.onAdLoad(AdEvent.AdLoad.ordinal(), pid);
    }

    /**
     * Shared by every loadExpressAd call on this instance; it reads the instance fields when each
     * callback runs.
     */
    public final NativeExpressAD.NativeExpressADListener nativeExpressADListener = new NativeExpressAD.NativeExpressADListener() {
        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            Log.i(TAG, "onADLoaded: 广告加载成功");
            adReportInteraction.onAdLoadSuccess(AdEvent.AdLoadSuccess.ordinal(), positionId);
            // Once destroy has run, every returned view is destroyed at once and nothing renders.
            if (viewGroupContainer == null) {
                for (NativeExpressADView view : list) {
                    view.destroy();
                }
                return;
            }
            if (nativeExpressADView != null) {
                nativeExpressADView.destroy();
            }
            // Only the first view is kept; the rest of the list is neither stored nor destroyed
            // here.
            nativeExpressADView = list.get(0);
            // For pattern type 2 the media listener is attached and the video preloaded before
            // render is called.
            if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
                nativeExpressADView.setMediaListener(nativeExpressMediaListener);
                nativeExpressADView.preloadVideo();
            }
            nativeExpressADView.render();
        }

        @Override
        public void onRenderFail(NativeExpressADView adView) {
            // A render failure counts as an error and is forwarded as onFail; the failed view
            // stays in nativeExpressADView until the next load or destroy.
            adReportInteraction.onAdErr(AdEvent.AdErr.ordinal(), positionId, "原生广告渲染失败");
            Log.i(TAG, "onRenderFail: 原生广告渲染失败");
            if (mLoadAdListener != null) {
                mLoadAdListener.onFail("原生广告渲染失败");
            }
        }

        @Override
        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
            // The container is checked again because destroy may have run between load and render.
            // Any earlier content is removed so only this ad is shown.
            if (viewGroupContainer != null) {
                viewGroupContainer.removeAllViews();
                viewGroupContainer.addView(nativeExpressADView);
                Log.i(TAG, "onRenderSuccess: 广告渲染成功 ");
                if (mLoadAdListener != null) {
                    mLoadAdListener.onSuccess(false);
                }
            } else {
                Log.i(TAG, "onRenderSuccess:  viewGroupContainer==null");
                if (mLoadAdListener != null) {
                    mLoadAdListener.onFail("onRenderSuccess:  viewGroupContainer==null");
                }
            }
        }

        @Override
        public void onADExposure(NativeExpressADView nativeExpressADView) {
            // Exposure is the point where the ad counts as shown: it is reported, registered with
            // GlobalExpressADHolder, and forwarded with the GDT platform ordinal.
            adReportInteraction.onAdShow(AdEvent.AdShow.ordinal(), positionId);
            Log.i(TAG, "onADExposure: 广告展示成功");
            GlobalExpressADHolder.getInstance().platformShow(nativeExpressADView);
            if (mLoadAdListener != null) {
                mLoadAdListener.onShow(AdPlatform.GDT.ordinal());
            }
        }

        @Override
        public void onADClicked(NativeExpressADView nativeExpressADView) {
            // Only the first click is reported, but the listener's onAdClick fires on every click.
            if (!clickDisRepeated.isClick()) {
                adReportInteraction.onAdClick(AdEvent.AdClick.ordinal(), positionId);
                Log.i(TAG, "onADClicked: 广告点击");
                clickDisRepeated.setClick(true);
            }
            if (mLoadAdListener != null) {
                mLoadAdListener.onAdClick();
            }
        }

        @Override
        public void onADClosed(NativeExpressADView nativeExpressADView) {
            adReportInteraction.onAdClose(AdEvent.AdClose.ordinal(), positionId);
            Log.i(TAG, "onADClosed: 广告关闭");
        }

        @Override
        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onADLeftApplication: 因为广告点击等原因离开当前 app 时调用");
        }

        @Override
        public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onADCloseOverlay: 广告打开时遮盖");
        }

        @Override
        public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onADCloseOverlay: 广告关闭时遮盖");
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onNoAD(AdError adError) {
            int errCode = adError.getErrorCode();
            String msg = String.format("无广告填充 , 代码编号：%d 详情:%s", errCode, adError.getErrorMsg());
            Log.i(TAG, "onNoAD: 当前无广告填充 " + msg);
            // Codes 5004 and 5005, or the message "102006", mark GDT as no-fit for this func id in
            // PolicyManager. Any other code is only reported.
            if (errCode == 5004 || errCode == 5005 || adError.getErrorMsg().equals("102006")) {
                PolicyManager.getInstance().setAdNoFit(adFuncId.ordinal(), AdPlatform.GDT.ordinal());
            }
            adReportInteraction.onAdErr(AdEvent.AdErr.ordinal(), positionId, msg);
            if (viewGroupContainer != null) {
                // Clears the container so that no earlier ad stays visible after a failed fill.
                viewGroupContainer.removeAllViews();
            }
            if (mLoadAdListener != null) {
                mLoadAdListener.onFail(msg);
            }
        }
    };

    /**
     * Set this before loadExpressAd; while it is null, outcomes are only logged and reported.
     */
    public void setILoadNativeExpressListener(ILoadNativeExpressListener listener) {
        this.mLoadAdListener = listener;
    }

    /**
     * Attached only to pattern type 2 views in onADLoaded; onVideoCached is the only callback here
     * with a body.
     */
    public final NativeExpressMediaListener nativeExpressMediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoCached: 视频下载完成");
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long videoDuration) {

        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {

        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

        }
    };

}
