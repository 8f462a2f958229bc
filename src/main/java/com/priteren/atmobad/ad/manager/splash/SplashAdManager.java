/*
 * Fetches a splash ad position list once and later shows its ads one at a time as a fallback
 * chain. loadSplash subscribes to the short-timeout position request, stores the response in the
 * shared data field and reports success or error to a SplashAdPositionCall. loadAd must come after
 * that success, because initAd reads data and ends at once if it is still null. initAd builds a
 * platform-specific splash ad for the current index, with a failure callback that recurses to the
 * next index, and runs the SplashCallListener's action once no ad is left to try.
 */
package com.priteren.atmobad.ad.manager.splash;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.priteren.atmobad.ad.adplatform.SplashAdPositionCall;
import com.priteren.atmobad.ad.adplatform.SplashCallListener;
import com.priteren.atmobad.ad.adplatform.bytedance.ad.ByteDanceSplashAd;
import com.priteren.atmobad.ad.adplatform.obvadex.ad.ObvaDexSplashAd;
import com.priteren.atmobad.ad.adplatform.gdt.ad.GdtSplashAd;
import com.priteren.atmobad.ad.adplatform.kj.ad.KjSplashAd;
import com.priteren.atmobad.ad.api.request.AdPositionDyV5ReportRequest;
import com.priteren.atmobad.ad.api.request.AdPositionDyV5Response;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.hardcode.AdPlatform;
import com.priteren.atmobad.ad.listener.ILoadSplashListener;
import com.priteren.atmobad.ad.listener.ReCallNextAdListener;
import com.priteren.atmobad.ad.manager.policy.PolicyManagerV5;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

/**
 * desc : 开屏广告管理类
 */
public class SplashAdManager implements ReCallNextAdListener {

    public String TAG = "prisavia-ad.SplashAdManager";
    /**
     * Handle of the latest position request; destroy disposes it.
     */
    public Disposable subscribe;
    /**
     * Response from the last successful loadSplash, read by initAd and getData; null until then.
     */
    public AdPositionDyV5Response data;
    public SplashAdPositionCall callListener;

    /**
     * The instance is created when this nested class is first initialized, such as on the first
     * getInstance call.
     */
    public static class SplashAdManagerHolder {
        public static SplashAdManager instance = new SplashAdManager();
    }

    public static SplashAdManager getInstance() {
        return SplashAdManagerHolder.instance;
    }

    @Override
    public void callNext(int index) {
    }

    /**
     * Disposing stops a pending position request from setting data or calling the listener; the
     * field itself is not cleared.
     */
    public void destroy() {
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    public AdPositionDyV5Response getData() {
        return this.data;
    }

    /**
     * Starts the chain at index 0; action runs as soon as nothing is left to try, including when
     * no data has been stored yet.
     */
    public void loadAd(Activity activity, ViewGroup container, SplashCallListener action) {
        initAd(activity, container, action, 0);
    }

    public void loadSplash(SplashAdPositionCall callListener) {
        this.callListener = callListener;
        // A one-slot array lets the lambdas record that a response arrived, so the completion
        // handler can tell an empty source from one that emitted.
        final boolean[] received = {false};
        subscribe = PolicyManagerV5.getInstance().getPositionByShortTimeOut(AdFuncId.Splash.ordinal())
                .compose(RxTransformerHelper.observableIO2Main())
                .subscribe(adPositionResponse -> {
                    received[0] = true;
                    data = adPositionResponse;
                    if (callListener != null) {
                        callListener.onSuccess();
                    }
                }, throwable -> {
                    if (callListener != null) {
                        callListener.onError(throwable.getMessage());
                    }
                }, () -> {
                    // A source that completes without emitting is reported as an error, so the
                    // caller still hears an outcome.
                    if (!received[0] && callListener != null) {
                        callListener.onError("no position data");
                    }
                });
    }

    private void initAd(Activity activity, ViewGroup parentAd, SplashCallListener action, int index) {
        // Without the data stored by loadSplash there is nothing to show, so the chain ends
        // through action.
        if (getData() == null) {
            Log.e(TAG, "data is null");
            action.action();
            return;
        }
        List<AdPositionDyV5Response.Ad> ads = data.getAds();
        if (ads == null || ads.isEmpty()) {
            Log.e(TAG, "onFailed: data.getAds() Failed " + data.getCauseMsg());
            action.action();
            return;
        }
        // on failure: finish after the last ad, otherwise try the next one
        ILoadSplashListener loadLister = result -> {
            if (index == ads.size() - 1) {
                action.action();
            } else {
                initAd(activity, parentAd, action, index + 1);
            }
        };
        if (index >= ads.size()) {
            action.action();
        } else {
            AdPositionDyV5Response.Ad ad = ads.get(index);
            int adPlatformId = ad.getAdPlatformId();
            String positionId = ad.getPositionId();

            // Skipping stays enabled unless the ad's extra carries a non-null skipEnable value.
            boolean skipEnable = true;
            if (ad.getExtra() != null && ad.getExtra().getSkipEnable() != null) {
                skipEnable = ad.getExtra().getSkipEnable();
            }

            Integer adFuncId = ad.getAdFuncId();

            AdPositionDyV5ReportRequest request = AdPositionDyV5ReportRequest.AdPositionDyV5ReportRequestBuilder.anAdPositionDyV5ReportRequest().withAdFuncId(adFuncId).withSceneId(data.getSceneId()).withGroupId(data.getGroupId()).withAdPlatformId(ad.getAdPlatformId()).build();
            // Ids of 100 or more are matched like their value minus 100, e.g. 101 is matched as 1,
            // while the report request and the ad constructors still get the raw getAdPlatformId
            // value.
            if (adPlatformId >= 100) {
                adPlatformId -= 100;
            }
            if (adPlatformId == AdPlatform.CSJ.ordinal()) {
                final ByteDanceSplashAd splashAd = new ByteDanceSplashAd(positionId, parentAd, action, ad.getAdPlatformId(), skipEnable, request);
                splashAd.setLoadSplashListener(loadLister);
            } else if (adPlatformId == AdPlatform.GDT.ordinal()) {
                final GdtSplashAd gdtSplashAd = new GdtSplashAd(positionId, activity, parentAd, action, ad.getAdPlatformId(), skipEnable, request);
                gdtSplashAd.setLoadSplashListener(loadLister);
            } else if (adPlatformId == AdPlatform.KJ.ordinal()) {
                final KjSplashAd kjSplashAd = new KjSplashAd(positionId, activity, parentAd, action, ad.getAdPlatformId(), skipEnable, request);
                kjSplashAd.setLoadSplashListener(loadLister);
            } else if (adPlatformId == AdPlatform.DO_NEWS.ordinal()) {
                final ObvaDexSplashAd obvaDexSplashAd = new ObvaDexSplashAd(positionId, activity, parentAd, action, ad.getAdPlatformId(), skipEnable, request);
                obvaDexSplashAd.setLoadSplashListener(loadLister);
            } else {
                Log.e(TAG, "loadAd: bad platform " + adPlatformId);
                if (index == ads.size() - 1) {
                    action.action();
                    return;
                }
                initAd(activity, parentAd, action, index + 1);
            }
        }
    }
}
