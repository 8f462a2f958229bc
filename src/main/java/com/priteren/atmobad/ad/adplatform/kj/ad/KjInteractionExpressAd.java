/*
 * Requests a Kaijia interstitial ad in the constructor and shows it once it is ready, reporting
 * load, show, click, close and error events through an AdReportInteraction. The caller's
 * IInteractionAdListener gets show and close, while an ILoadInteractionListener set afterwards
 * gets only failures. A task on the RxJava io scheduler polls isReady every 200 ms and, when ready
 * and no failure or dismiss has been recorded, posts showAd to the Android main thread. errState
 * is the flag shared by the SDK callbacks and that poller, and it is read and written under the
 * class lock.
 */
package com.priteren.atmobad.ad.adplatform.kj.ad;

import android.app.Activity;
import android.util.Log;

import com.kaijia.adsdk.Interface.KjInterstitialADListener;
import com.kaijia.adsdk.Tools.KjInterstitialAd;
import com.priteren.atmobad.ad.adplatform.ClickDisRepeated;
import com.priteren.atmobad.ad.adplatform.IInteractionAdListener;
import com.priteren.atmobad.ad.api.request.AdPositionDyV5ReportRequest;
import com.priteren.atmobad.ad.hardcode.AdEvent;
import com.priteren.atmobad.ad.hardcode.AdType;
import com.priteren.atmobad.ad.listener.ILoadInteractionListener;
import com.priteren.atmobad.ad.report.AdReportInteraction;
import com.priteren.atmobad.ad.report.AdReportManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class KjInteractionExpressAd {

    public String TAG = "prisavia-ad." + KjInteractionExpressAd.class.getSimpleName();

    public final KjInterstitialAd kjInterstitialAd;

    public ILoadInteractionListener iLoadInteractionListener;


    public KjInteractionExpressAd(String interactionExpressPosId, Activity context, IInteractionAdListener adListener, int adPlatform, AdPositionDyV5ReportRequest adReportRequest) {
        mAdReportInteraction = AdReportManager.getInstance().getAdReportInteraction(adPlatform, AdType.InteractionExpressAd);
        interactionId = interactionExpressPosId;
        // The report request is attached before any event is reported for this ad.
        mAdReportInteraction.setReportRequest(adReportRequest);
        KjInterstitialADListener kjInterstitial = new KjInterstitialADListener() {
            @Override
            public void onAdClick() {
                if (!clickDisRepeated.isClick()) {
                    mAdReportInteraction.onAdClick(AdEvent.AdClick.ordinal(), interactionId);
                    clickDisRepeated.setClick(true);
                }
            }

            @Override
            public void onAdShow() {
                Log.i(TAG, "show");
                mAdReportInteraction.onAdShow(AdEvent.AdShow.ordinal(), interactionId);
                //类型，广告位id
                mAdReportInteraction.onAdLoadSuccess(AdEvent.AdLoadSuccess.ordinal(), interactionExpressPosId);
                adListener.onAdShow();
            }


            @Override
            public void onAdDismiss() {
                Log.i(TAG, "dismiss");
                adListener.onAdClose();
                mAdReportInteraction.onAdClick(AdEvent.AdClose.ordinal(), interactionId);
                // Setting errState on dismiss also stops a poller that is still waiting.
                synchronized (KjInteractionExpressAd.class) {
                    errState = true;
                }
            }

            @Override
            public void onFailed(String msg) {
                Log.i(TAG, msg);
                mAdReportInteraction.onAdErr(-1, interactionId, msg);
                synchronized (KjInteractionExpressAd.class) {
                    errState = true;
                }

                // Loading starts in the constructor, so a failure that arrives before
                // setLoadInteractionListener is called is not forwarded.
                if (iLoadInteractionListener != null)
                    iLoadInteractionListener.onFail(msg);

            }
        };

        //上报广告加载
        mAdReportInteraction.onAdLoad(AdEvent.AdLoad.ordinal(), interactionExpressPosId);

        kjInterstitialAd = new KjInterstitialAd(context, interactionId, kjInterstitial);
        kjInterstitialAd.loadAd();
        // The poll has no time limit: it ends only when the ad is ready or errState becomes true.
        // Example: if the ad becomes ready after 1 s, about five 200 ms sleeps pass before the
        // check succeeds.
        Schedulers.io().scheduleDirect(() -> {
            // 每200ms检测一次广告是否就绪
            while (!kjInterstitialAd.isReady()) {
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException e) {
                    // An interrupt only cuts the current sleep short; the loop keeps polling.
                    e.printStackTrace();
                }

                synchronized (KjInteractionExpressAd.class) {
                    if (errState) {
                        Log.i(TAG, "KjInteractionExpressAd: state err , cut down");
                        return;
                    }
                }

            }
            // errState is checked again under the lock because a failure or dismiss can arrive
            // between the last poll and this point.
            synchronized (KjInteractionExpressAd.class) {
                if (!errState) {
                    // 就绪后切回主线程展示广告
                    AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        Log.i(TAG, "KjInteractionExpressAd: ok ready ,next time show ad");
                        kjInterstitialAd.showAd();


                    });
                }
            }

        });


    }


    public String interactionId;
    /**
     * Guarded by the class lock, which every instance shares; once true it is never set back to
     * false.
     */
    public boolean errState = false;
    public final ClickDisRepeated clickDisRepeated = new ClickDisRepeated();
    public final AdReportInteraction mAdReportInteraction;


    public void setLoadInteractionListener(final ILoadInteractionListener iLoadInteractionListener) {
        this.iLoadInteractionListener = iLoadInteractionListener;
    }

}
