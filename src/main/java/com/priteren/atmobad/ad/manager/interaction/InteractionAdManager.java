/*
 * Loads an interstitial (interaction) ad for an ad function as a fallback chain. loadAd fetches
 * the ordered list of ad positions from PolicyManagerV5, and initAd tries them from index 0. Each
 * platform wrapper receives a load listener that, on failure, calls initAd again with the next
 * index, so positions are tried in list order until one loads or the list runs out. The caller's
 * IInteractionAdListener is passed to every attempt, but it only receives onError from this class
 * when the position fetch itself fails. release disposes the fetch and frees the last GDT and
 * ByteDance wrappers created.
 */
package com.priteren.atmobad.ad.manager.interaction;

import android.app.Activity;
import android.util.Log;

import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.priteren.atmobad.ad.adplatform.IInteractionAdListener;
import com.priteren.atmobad.ad.adplatform.bytedance.ad.ByteDanceInteractionExpressAd;
import com.priteren.atmobad.ad.adplatform.obvadex.ad.ObvaDexInteractionExpressAd;
import com.priteren.atmobad.ad.adplatform.gdt.ad.GdtInteractionExpressAd;
import com.priteren.atmobad.ad.adplatform.kj.ad.KjInteractionExpressAd;
import com.priteren.atmobad.ad.api.request.AdPositionDyV5ReportRequest;
import com.priteren.atmobad.ad.api.request.AdPositionDyV5Response;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.hardcode.AdPlatform;
import com.priteren.atmobad.ad.listener.ILoadInteractionListener;
import com.priteren.atmobad.ad.manager.policy.PolicyManagerV5;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class InteractionAdManager {
    public String TAG = "prisavia-ad.InteractionAdManager";

    public GdtInteractionExpressAd mGdtAd = null;
    public ByteDanceInteractionExpressAd mByteDanceAd = null;
    public Disposable subscribe;

    /**
     * Recursive step of the chain; index is the position in data.getAds() to try now, and each
     * failure advances it by one.
     */
    private void initAd(AdPositionDyV5Response data, Activity activity, IInteractionAdListener listener, int index) {
        List<AdPositionDyV5Response.Ad> ads = data.getAds();
        if (ads == null || ads.isEmpty()) {
            Log.e(TAG, "onFailed: data.getAds() Failed " + data.getCauseMsg());
            return;
        }
        // Running past the last position ends the chain silently; the caller's listener is not
        // told that every position failed.
        if (index >= ads.size()) {
            return;
        }

        // 当前广告位加载失败时尝试下一个
        ILoadInteractionListener iLoadInteractionListener = result -> {
            initAd(data, activity, listener, index + 1);
        };
        AdPositionDyV5Response.Ad ad = ads.get(index);
        Integer formatId = ad.getAdPlatformId();
        String posId = ad.getPositionId();
        Integer funcId = ad.getAdFuncId();
        // A separate report request is built per attempt, carrying this ad's function and platform
        // ids plus the response's scene and group ids.
        AdPositionDyV5ReportRequest adPositionDyV5ReportRequest = AdPositionDyV5ReportRequest.AdPositionDyV5ReportRequestBuilder.anAdPositionDyV5ReportRequest()
                .withAdFuncId(funcId)
                .withSceneId(data.getSceneId())
                .withGroupId(data.getGroupId())
                .withAdPlatformId(ad.getAdPlatformId())
                .build();

        int adPlatformId;
        // Same shift as elsewhere: 101 and 1 select the same platform, while the wrapper still
        // gets the raw formatId.
        if (formatId >= 100) {
            adPlatformId = formatId - 100;
        } else {
            adPlatformId = formatId;
        }
        // The ByteDance load asks for a 300 by 450 express size; a later attempt overwrites
        // mByteDanceAd, so release only reaches the newest one.
        if (adPlatformId == AdPlatform.CSJ.ordinal()) {
            mByteDanceAd = new ByteDanceInteractionExpressAd(formatId, AdFuncId.get(funcId), adPositionDyV5ReportRequest);
            mByteDanceAd.setLoadInteractionListener(iLoadInteractionListener);
            mByteDanceAd.loadInteractionExpressAd(activity, posId, 300.0F, 450.0F, listener);
        } else if (adPlatformId == AdPlatform.GDT.ordinal()) {
            mGdtAd = new GdtInteractionExpressAd(formatId, AdFuncId.get(funcId), adPositionDyV5ReportRequest);
            mGdtAd.setLoadInteractionListener(iLoadInteractionListener);
            mGdtAd.loadAd(activity, posId, listener);
        } else if (adPlatformId == AdPlatform.KJ.ordinal()) {
            // For KJ and the ObvaDex wrapper only the constructor and the fallback listener are
            // used here, and the instances are not kept, so release cannot reach them.
            KjInteractionExpressAd kjAd = new KjInteractionExpressAd(posId, activity, listener, formatId, adPositionDyV5ReportRequest);
            kjAd.setLoadInteractionListener(iLoadInteractionListener);
        } else if (adPlatformId == AdPlatform.DO_NEWS.ordinal()) {
            ObvaDexInteractionExpressAd obvaDexAd = new ObvaDexInteractionExpressAd(posId, activity, listener, formatId, adPositionDyV5ReportRequest);
            obvaDexAd.setLoadInteractionListener(iLoadInteractionListener);
        } else {
            // An unknown platform skips straight to the next position; on the last position
            // nothing further is tried, and the log line runs after any recursive attempt.
            if (index != ads.size() - 1) {
                initAd(data, activity, listener, index + 1);
            }
            Log.e(TAG, "loadAd: bad platform " + adPlatformId);
        }
    }

    /**
     * The returned Disposable is kept in subscribe so release can cancel a fetch still in flight;
     * the fetch is keyed by the function id's ordinal.
     */
    public void loadAd(AdFuncId adFuncId, Activity activity, IInteractionAdListener listener) {
        subscribe = PolicyManagerV5.getInstance().getPosition(adFuncId.ordinal())
                .compose(RxTransformerHelper.observableIO2Main())
                .subscribe(
                        data -> initAd(data, activity, listener, 0),
                        throwable -> {
                            Log.e(TAG, "loadAd: " + throwable.getMessage());
                            // On a fetch error the caller's listener receives onError().
                            interactionCall(adFuncId, listener, throwable.getMessage());
                        },
                        () -> {
                        }
                );
    }

    /**
     * Fetch failures are reported with code -1 and the throwable's message; nothing happens when
     * no listener was given.
     */
    private void interactionCall(AdFuncId adFuncId, IInteractionAdListener listener, String message) {
        if (listener != null) {
            listener.onError(-1, message);
        }
    }

    /**
     * Disposes the fetch and frees the stored GDT and ByteDance wrappers; the fields are not
     * cleared.
     */
    public void release() {
        if (subscribe != null) {
            subscribe.dispose();
        }
        if (mGdtAd != null) {
            mGdtAd.release();
        }
        if (mByteDanceAd != null) {
            mByteDanceAd.destroy();
        }
    }
}
