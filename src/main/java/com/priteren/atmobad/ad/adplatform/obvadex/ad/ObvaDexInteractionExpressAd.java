/*
 * Requests an interstitial ad from the ad SDK as soon as an instance is built, then turns the
 * SDK's callbacks into report events and listener calls. The constructor gets the shared
 * AdReportInteraction, records the load event, attaches the report request and only then starts
 * the request, so every callback reports through a fully set up reporter. Close and exposure go to
 * IInteractionAdListener, and errors go to the optional ILoadInteractionListener.
 */
package com.priteren.atmobad.ad.adplatform.obvadex.ad;

import android.app.Activity;
import android.util.Log;

import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.orhanobut.logger.Logger;
import com.priteren.atmobad.ad.adplatform.ClickDisRepeated;
import com.priteren.atmobad.ad.adplatform.IInteractionAdListener;
import com.priteren.atmobad.ad.api.request.AdPositionDyV5ReportRequest;
import com.priteren.atmobad.ad.hardcode.AdEvent;
import com.priteren.atmobad.ad.hardcode.AdType;
import com.priteren.atmobad.ad.listener.ILoadInteractionListener;
import com.priteren.atmobad.ad.report.AdReportInteraction;
import com.priteren.atmobad.ad.report.AdReportManager;

public class ObvaDexInteractionExpressAd {

    public String TAG = "prisavia-ad.ObvaDexInteractionExpressAd";
    public final AdReportInteraction mAdReportInteraction;
    public final Activity activity;
    public final IInteractionAdListener adListener;
    public String positionId;
    /**
     * Can only be set after the constructor has already started the request. An error callback
     * that runs while this is still null is reported but not forwarded.
     */
    public ILoadInteractionListener iLoadInteractionListener;

    /**
     * 手动点击判定
     */
    public final ClickDisRepeated clickDisRepeated = new ClickDisRepeated();

    /**
     * adListener must not be null, because the close and exposure callbacks call it without a
     * check.
     */
    public ObvaDexInteractionExpressAd(String positionId, Activity activity, IInteractionAdListener adListener,
                               int appSchedulingId, AdPositionDyV5ReportRequest reportRequest) {
        mAdReportInteraction = AdReportManager.getInstance().getAdReportInteraction(appSchedulingId, AdType.InteractionExpressAd);
        this.positionId = positionId;
        this.activity = activity;
        this.adListener = adListener;
        mAdReportInteraction.onAdLoad(AdEvent.AdLoad.ordinal(), positionId);
        mAdReportInteraction.setReportRequest(reportRequest);
        // Runs last so that positionId, activity and adListener are assigned before any callback
        // can read them.
        loadInteractionExpressAd();
    }


    /**
     * 获取广告实例
     */
    private void loadInteractionExpressAd() {
        //大图插屏
        ObvaDexAD donewAdParams = new ObvaDexAD.Builder()
                .setPositionid(positionId)
                .setExpressViewWidth(300)
                .setExpressViewHeight(450)
                .build();
        // Asks for a fixed 300 by 450 express view. The call returns nothing, so the outcome
        // arrives only through the callbacks below.
        ObvaDexAdManagerHolder.get().createObvaDexAdNative().onCreateInterstitial(activity, donewAdParams, new ObvaDexAdNative.ObvadexInterstitialADListener() {

            @Override
            public void showAd() {
                Log.i(TAG, "开始展示");
                // Load success is recorded at the moment the ad starts to show, not at a separate
                // loaded callback.
                mAdReportInteraction.onAdLoadSuccess(AdEvent.AdLoadSuccess.ordinal(), positionId);
            }

            @Override
            public void onADClicked() {
                // clickDisRepeated is never reset here, so each instance reports at most one click
                // however often the SDK calls this.
                if (!clickDisRepeated.isClick()) {
                    mAdReportInteraction.onAdClick(AdEvent.AdClick.ordinal(), positionId);
                    clickDisRepeated.setClick(true);
                }
            }

            @Override
            public void onADClosed() {
                Logger.i("插屏广告:%s", "广告被关闭");
                // The caller is told about the close before the close event is reported.
                adListener.onAdClose();
                mAdReportInteraction.onAdClose(AdEvent.AdClose.ordinal(), positionId);
            }

            @Override
            public void onADExposure() {
                Log.i(TAG, "onADExposure");
                mAdReportInteraction.onAdShow(AdEvent.AdShow.ordinal(), positionId);
                adListener.onAdShow();
            }

            @Override
            public void onAdError(String msg) {
                Log.i(TAG, msg);
                // The error passes -1 as the event value, where the other callbacks pass an
                // AdEvent ordinal.
                mAdReportInteraction.onAdErr(-1,
                        positionId, msg);
                if (iLoadInteractionListener != null)
                    iLoadInteractionListener.onFail(msg);

            }


        });
    }

    public void setLoadInteractionListener(ILoadInteractionListener iLoadInteractionListener) {
        this.iLoadInteractionListener = iLoadInteractionListener;

    }
}
