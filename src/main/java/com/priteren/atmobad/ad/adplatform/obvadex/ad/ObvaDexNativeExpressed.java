/*
 * Requests one template feed ad at the given width when constructed. On success it puts the ad's
 * view into the container in place of any earlier children. Load, success, error, exposure, click
 * and close events go to AdReportInteraction, tagged with the function id. The optional
 * ILoadNativeExpressListener gets success, failure, show and click. The view stays in adView for
 * getAdView until destroy drops the reference.
 */
package com.priteren.atmobad.ad.adplatform.obvadex.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.obvadex.b.start.ObvaDexAdView;
import com.priteren.atmobad.ad.adplatform.ClickDisRepeated;
import com.priteren.atmobad.ad.api.request.AdPositionDyV5ReportRequest;
import com.priteren.atmobad.ad.hardcode.AdEvent;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.hardcode.AdPlatform;
import com.priteren.atmobad.ad.hardcode.AdType;
import com.priteren.atmobad.ad.listener.ILoadNativeExpressListener;
import com.priteren.atmobad.ad.report.AdReportInteraction;
import com.priteren.atmobad.ad.report.AdReportManager;

import java.util.List;

public class ObvaDexNativeExpressed {

    public String TAG = "prisavia-ad.ObvaDexNativeExpressed";
    public final AdReportInteraction adReportInteraction;
    public final Activity activity;
    public final ViewGroup viewGroupContainer;
    /**
     * Assigned after construction, when the request is already running. A callback that fires
     * while this is null still reports, but nobody is notified.
     */
    public ILoadNativeExpressListener mLoadAdListener;

    /**
     * Limits click reporting to the first click of this instance. Listener click calls are not
     * limited.
     */
    public final ClickDisRepeated clickDisRepeated = new ClickDisRepeated();

    public View adView;
    public final int width;
    /**
     * Kept on the instance only; the request sends the width and passes 0 as the express height.
     */
    public final int height;
    public String positionId;

    public ObvaDexNativeExpressed(String positionId, Activity activity, ViewGroup viewGroupContainer,
                          int width, int height, int appSchedulingId, AdFuncId funcId, AdPositionDyV5ReportRequest reportRequest) {
        this.adReportInteraction = AdReportManager.getInstance().getAdReportInteraction(appSchedulingId, AdType.FeedExpressAd);
        // funcId must not be null, since its ordinal is read unguarded.
        this.adReportInteraction.setAdFuncId(funcId.ordinal());
        this.positionId = positionId;
        this.activity = activity;
        this.viewGroupContainer = viewGroupContainer;
        this.width = width;
        this.height = height;
        adReportInteraction.onAdLoad(AdEvent.AdLoad.ordinal(), positionId);
        adReportInteraction.setReportRequest(reportRequest);

        loadNativeExpressed();

    }

    /**
     * 获取模板广告实例
     */
    private void loadNativeExpressed() {
        //模板广告
        ObvaDexAD donewAdParams = new ObvaDexAD.Builder()
                .setPositionid(positionId)
                .setExpressViewWidth(width)
                .setExpressViewHeight(0)
                .setAdCount(1) //请求一条广告
                .build();


        //模板广告请求回调
        ObvaDexAdManagerHolder.get().createObvaDexAdNative().onCreatTemplateAd(activity, donewAdParams, new ObvaDexAdNative.ObvaDexTemplateListener() {

            // Only the first view of a non-empty list is used, because the request asks for a
            // single ad.
            @Override
            public void onADLoaded(List<ObvaDexAdView> list) {
                // A null or empty list is reported and passed to the listener as a failure.
                if (list == null || list.size() == 0) {
                    adReportInteraction.onAdErr(AdEvent.AdErr.ordinal(), positionId, "empty ad list");
                    if (mLoadAdListener != null) mLoadAdListener.onFail("empty ad list");
                    return;
                }
                adReportInteraction.onAdLoadSuccess(AdEvent.AdLoadSuccess.ordinal(), positionId);
                // A null container is allowed. Success is still reported and the listener is still
                // told, but adView stays null.
                if (viewGroupContainer != null) {
                    // Clears the container first so that it holds only this ad's view.
                    viewGroupContainer.removeAllViews();
                    //取出广告实例
                    ObvaDexAdView obvaDexAdView = list.get(0);
                    adView = obvaDexAdView.getView();

                    viewGroupContainer.addView(adView);
                }

                if (mLoadAdListener != null) mLoadAdListener.onSuccess(false);
                // The list is cleared only after adView has taken the first element's view.
                list.clear();
            }

            @Override
            public void onAdError(String msg) {
                Log.i(TAG, "onAdError:  " + msg + " positionId:" + positionId);
                adReportInteraction.onAdErr(AdEvent.AdErr.ordinal(), positionId, msg);
                if (mLoadAdListener != null) mLoadAdListener.onFail(msg);
            }

            @Override
            public void onADExposure() {
                adReportInteraction.onAdShow(AdEvent.AdShow.ordinal(), positionId);
                Log.i(TAG, "onADExposure: 广告曝光");
                // The show callback carries the platform as an AdPlatform ordinal.
                if (mLoadAdListener != null)
                    mLoadAdListener.onShow(AdPlatform.DO_NEWS.ordinal());
            }

            @Override
            public void onADClicked() {
                if (!clickDisRepeated.isClick()) {
                    adReportInteraction.onAdClick(AdEvent.AdClick.ordinal(), positionId);
                    Log.i(TAG, "onADClicked: 广告点击");
                    clickDisRepeated.setClick(true);
                }

                // The listener hears every click, while the report above counts only the first.
                if (mLoadAdListener != null) mLoadAdListener.onAdClick();
            }

            @Override
            public void onAdClose() {
                // A close is only reported. The container keeps its view and the listener is not
                // told.
                adReportInteraction.onAdClose(AdEvent.AdClose.ordinal(), positionId);
                Log.i(TAG, "onADClosed: 广告关闭");
            }

            @Override
            public void onNoAD(String msg) {
                // The report gets the formatted detail and the listener gets the raw message. The
                // container is emptied so no stale ad stays visible.
                String detail = String.format("无广告填充 ,  详情:%s", msg);
                Log.i(TAG, "onNoAD: 当前无广告填充 " + detail);
                adReportInteraction.onAdErr(AdEvent.AdErr.ordinal(), positionId, detail);
                if (viewGroupContainer != null) viewGroupContainer.removeAllViews();
                if (mLoadAdListener != null) mLoadAdListener.onFail(msg);
            }
        });

    }

    public void destroy() {
        // Only drops the reference. The view stays in the container unless it is removed
        // elsewhere.
        adView = null;
    }

    public View getAdView() {
        return adView;
    }

    public void setILoadNativeExpressListener(ILoadNativeExpressListener loadListener) {
        this.mLoadAdListener = loadListener;
    }

}
