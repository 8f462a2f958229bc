/*
 * Requests native template ads from the Kaijia SDK in the constructor and puts the first returned
 * view into the given container, reporting load, load success, show, click and error events
 * through an AdReportInteraction for the feed express type. The request is sent at once, so an
 * ILoadNativeExpressListener registered afterwards sees only callbacks that arrive after it is
 * set. The shown view is kept in adView for getAdView until destroy clears the reference.
 */
package com.priteren.atmobad.ad.adplatform.kj.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kaijia.adsdk.Interface.NativeModelListener;
import com.kaijia.adsdk.Tools.KaijiaNativeModelAd;
import com.kaijia.adsdk.bean.DrawSlot;
import com.kaijia.adsdk.bean.ModelAdResponse;
import com.kaijia.adsdk.global.KJADSize;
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

public class KjNativeExpressed {

    public String positionId;

    public View adView;

    public final ClickDisRepeated clickDisRepeated = new ClickDisRepeated();

    public ILoadNativeExpressListener mLoadAdListener;
    public final ViewGroup viewGroupContainer;
    public final AdReportInteraction adReportInteraction;

    public KjNativeExpressed(String kjNativeExpressPosId, ViewGroup container, Activity context, int count, int adPlatform, AdFuncId adFuncId,
                             AdPositionDyV5ReportRequest adReportRequest) {
        // The report channel comes from the shared AdReportManager, keyed by platform and feed
        // express type, and is then given the function id and report request.
        adReportInteraction = AdReportManager.getInstance().getAdReportInteraction(adPlatform, AdType.FeedExpressAd);
        positionId = kjNativeExpressPosId;
        viewGroupContainer = container;
        // 设置广告功能id
        adReportInteraction.setAdFuncId(adFuncId.ordinal());
        adReportInteraction.setReportRequest(adReportRequest);
        // Width fills the parent and height wraps the content; count sets how many ads one request
        // asks for.
        KJADSize size = new KJADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        DrawSlot drawSlot = new DrawSlot.Builder()
                .setAdZoneId(kjNativeExpressPosId)
                .setAdNum(count)
                .setKjadSize(size)
                .build();
        NativeModelListener listener = new NativeModelListener() {
            @Override
            public void onAdClick(View view) {
                // Only the first click on this instance is reported, but the load listener is told
                // about every click.
                if (!clickDisRepeated.isClick()) {
                    adReportInteraction.onAdClick(AdEvent.AdClick.ordinal(), kjNativeExpressPosId);
                    clickDisRepeated.setClick(true);
                }

                if (mLoadAdListener != null) {
                    mLoadAdListener.onAdClick();
                }
            }

            @Override
            public void onAdShow(View view) {
                adReportInteraction.onAdShow(AdEvent.AdShow.ordinal(), kjNativeExpressPosId);
                if (mLoadAdListener != null) {
                    mLoadAdListener.onShow(AdPlatform.KJ.ordinal());
                }
            }

            @Override
            public void reqError(String msg) {
                adReportInteraction.onAdErr(AdEvent.AdErr.ordinal(), kjNativeExpressPosId, msg);
                if (mLoadAdListener != null) {
                    mLoadAdListener.onFail(msg);
                }
            }

            @Override
            public void reqSuccess(final List<ModelAdResponse> list) {
                // A null or empty result is reported and passed to the listener as a failure.
                if (list == null || list.size() == 0) {
                    adReportInteraction.onAdErr(AdEvent.AdErr.ordinal(), kjNativeExpressPosId, "empty ad list");
                    if (mLoadAdListener != null) {
                        mLoadAdListener.onFail("empty ad list");
                    }
                    return;
                }
                // 上报加载成功
                adReportInteraction.onAdLoadSuccess(AdEvent.AdLoadSuccess.ordinal(), kjNativeExpressPosId);


                // With a null container the load is still reported as a success but no view is
                // attached and adView stays null. Only the first ad is used: if count is 3 and
                // three ads come back, list.get(0) is shown and the other two are dropped when the
                // list is cleared.
                if (viewGroupContainer != null) {
                    viewGroupContainer.removeAllViews();
                    ModelAdResponse response = list.get(0);
                    adView = response.getView();
                    // 添加广告视图
                    viewGroupContainer.addView(adView);
                }
                if (mLoadAdListener != null) {
                    mLoadAdListener.onSuccess(false);
                }
                // 释放资源
                list.clear();
            }
        };
        // The load event is reported after the listener and SDK object are built and just before
        // requestAd sends the request.
        KaijiaNativeModelAd kaijiaNativeModelAd = new KaijiaNativeModelAd(context, drawSlot, listener);
        // 上报广告加载
        adReportInteraction.onAdLoad(AdEvent.AdLoad.ordinal(), kjNativeExpressPosId);
        kaijiaNativeModelAd.requestAd();
    }

    /**
     * Only the reference is dropped; a view already added to the container stays there.
     */
    public void destroy() {
        adView = null;
    }


    public View getAdView() {
        return adView;
    }

    /**
     * Needed to receive success, failure, show and click callbacks; before it is set, they are
     * only reported.
     */
    public void setILoadNativeExpressListener(ILoadNativeExpressListener iLoadListener) {
        mLoadAdListener = iLoadListener;
    }

}
