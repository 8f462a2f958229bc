/*
 * Loads one Baidu feed ad for an ad position and places it into a container the caller supplies.
 * load() creates a BaiduNativeManager and requests ads with fixed request parameters. The feed
 * listener takes the first response, renders it in a new FeedNativeView added to the container,
 * and then registers the container with that response. Registration attaches the interaction
 * listener, which reports exposure and the first click to the AdReportInteraction for the feed
 * type. The failure, video-caching and landing-page callbacks are empty, so only a successful load
 * adds a view or reports anything.
 */
package com.priteren.atmobad.ad.adplatform.baidu.ad;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.BaiduNativeManager;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobad.feeds.XAdNativeResponse;
import com.baidu.mobads.component.FeedNativeView;
import com.priteren.atmobad.ad.adplatform.ClickDisRepeated;
import com.priteren.atmobad.ad.hardcode.AdEvent;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.hardcode.AdType;
import com.priteren.atmobad.ad.report.AdReportInteraction;
import com.priteren.atmobad.ad.report.AdReportManager;

import java.util.List;

/**
 * 百度信息流广告
 */
public class BaiduNativeExpressAd {
    public final static String TAG = "prisavia-ad." + BaiduNativeExpressAd.class.getSimpleName();

    public final String posId; // 广告位id
    public final AdFuncId adFuncId;
    public AdReportInteraction adReportInteraction;

    // 多次点击过滤
    public final ClickDisRepeated clickDisRepeated = new ClickDisRepeated();

    public BaiduNativeExpressAd(int adPlatForm, AdFuncId adFuncId, String posId) {
        this.posId = posId;
        this.adFuncId = adFuncId;
        this.adReportInteraction = AdReportManager.getInstance().getAdReportInteraction(adPlatForm, AdType.FeedExpressAd);
    }

    /**
     * A new listener is built for each registration, but every listener shares this instance's
     * click filter, so all ads this object loads count toward one click report.
     */
    private NativeResponse.AdInteractionListener getAdInteractionListener() {
        // 广告状态监听
        return new NativeResponse.AdInteractionListener() {

            @Override
            public void onADExposed() {
                adReportInteraction.onAdShow(AdEvent.AdShow.ordinal(), posId);
                Log.i(TAG, "onADExposure: 广告展示成功");
            }

            @Override
            public void onAdClick() {
                // The click is reported only while the filter holds no click, and then one is
                // recorded, so repeated clicks are dropped.
                if (!clickDisRepeated.isClick()) {
                    adReportInteraction.onAdClick(AdEvent.AdClick.ordinal(), posId);
                    Log.i(TAG, "onADClicked: 广告点击");
                    clickDisRepeated.setClick(true);
                }
            }

            @Override
            public void onADStatusChanged() {
            }

            @Override
            public void onAdUnionClick() {
            }
        };
    }

    /**
     * The context builds the view and adContainer receives it; both come from load().
     */
    private BaiduNativeManager.FeedAdListener getFeedAdListener(Context context, ViewGroup adContainer) {
        return new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // A null or empty list adds nothing and reports nothing. If three responses come
                // back, only index 0 is shown and the other two are dropped.
                if (list != null && list.size() > 0) {
                    Log.d(TAG, "onNativeLoad: ad list size == > " + list.size());
                    FeedNativeView feedNativeView = new FeedNativeView(context);
                    if (feedNativeView.getParent() != null) {
                        ((ViewGroup) feedNativeView.getParent()).removeView(feedNativeView);
                    }
                    final NativeResponse adData = list.get(0);
                    // This cast requires the SDK to return XAdNativeResponse objects; any other
                    // NativeResponse type would throw ClassCastException here.
                    feedNativeView.setAdData((XAdNativeResponse) adData);
                    adContainer.addView(feedNativeView);
                    // Registration runs after the view is added and passes the whole container,
                    // not just the FeedNativeView.
                    notifyAdShow(adData, adContainer);
                }
            }

            @Override
            public void onLpClosed() {
            }

            @Override
            public void onNativeFail(NativeErrorCode nativeErrorCode) {
            }

            @Override
            public void onVideoDownloadFailed() {
            }

            @Override
            public void onVideoDownloadSuccess() {
            }
        };
    }

    private RequestParameters getRequestParameters() {
        // 请求参数
        return new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1) // 设置应用下载二次确认弹框模式
                .build();
    }

    private void notifyAdShow(NativeResponse adData, ViewGroup adContainer) {
        adData.registerViewForInteraction(adContainer, getAdInteractionListener());
    }

    public void load(Context context, ViewGroup adContainer) {
        // A new manager is created on every call, so each load makes a fresh request for posId
        // and, if it succeeds, adds another view to the container.
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(context, posId);
        baiduNativeManager.loadFeedAd(getRequestParameters(), getFeedAdListener(context, adContainer));
    }
}
