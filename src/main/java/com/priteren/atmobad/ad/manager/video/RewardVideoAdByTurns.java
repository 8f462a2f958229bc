/*
 * Loads a reward video by trying a server-supplied ad list in order, with each ad's load callback
 * moving on to the next index. loadRewardVideo records the shared state through initBase,
 * subscribes to the position request for the ad function and passes the response to initAd
 * starting at index 0. initAd sends GDT and CSJ ads through the RewardVideoCache and builds KJ and
 * DO_NEWS ads directly, each with the callback that continues the chain. A failed position request
 * or an exhausted list reports noPosition.
 */
package com.priteren.atmobad.ad.manager.video;

import android.app.Activity;
import android.util.Log;

import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.priteren.atmobad.ad.adplatform.RewardVideoDownloadListener;
import com.priteren.atmobad.ad.adplatform.RewardVideoVerifyListener;
import com.priteren.atmobad.ad.adplatform.obvadex.ad.ObvaDexRewardVideoAd;
import com.priteren.atmobad.ad.adplatform.kj.ad.KjRewardVideoAd;
import com.priteren.atmobad.ad.api.request.AdPositionDyV5ReportRequest;
import com.priteren.atmobad.ad.api.request.AdPositionDyV5Response;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.hardcode.AdPlatform;
import com.priteren.atmobad.ad.listener.ILoadRewardVideoListener;
import com.priteren.atmobad.ad.manager.policy.PolicyManagerV5;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

/**
 * desc : 激励视频加载类
 */
public class RewardVideoAdByTurns extends AbsRewardVideoAdDispatch {
    public String TAG = "prisavia-ad.RewardVideoAdByTurns";
    public Disposable subscribe;

    @Override
    public void loadRewardVideo(AdFuncId adFuncId, Activity targetActivity, RewardVideoVerifyListener rewardVerifyListener,
                                RewardVideoDownloadListener rewardVideoDownloadListener) {
        // Wraps the single listener in a one-element array; a null listener becomes an array
        // holding null, which initAd's CSJ branch treats as no listener.
        loadRewardVideo(adFuncId, targetActivity, rewardVerifyListener, new RewardVideoDownloadListener[]{rewardVideoDownloadListener});
    }

    /**
     * Disposing the position subscription keeps a late response from starting initAd.
     */
    public void destroy() {
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    /**
     * Tries ads in order from index; each ad's callback loads the next index. An empty list or an
     * index past the end reports noPosition to the verify listener, if one exists.
     */
    private void initAd(AdPositionDyV5Response data, Activity activity, RewardVideoVerifyListener rewardVerifyListener, int index, RewardVideoDownloadListener... rewardVideoDownloadListener) {
        List<AdPositionDyV5Response.Ad> ads = data.getAds();
        if (ads == null || ads.isEmpty()) {
            Log.e(TAG, "onFailed: data.getAds() Failed " + data.getCauseMsg());
            if (rewardVerifyListener != null) {
                rewardVerifyListener.noPosition();
            }
            return;
        }
        if (index >= ads.size()) {
            if (rewardVerifyListener != null) {
                rewardVerifyListener.noPosition();
            }
            return;
        }

        // The callback captures the same data and listeners, so each step of the chain gets the
        // caller's original arguments and only the index advances.
        ILoadRewardVideoListener loadRewardVideoListener = result -> initAd(data, activity, rewardVerifyListener, index + 1, rewardVideoDownloadListener);
        AdPositionDyV5Response.Ad ad = ads.get(index);

        int adPlatformId = ad.getAdPlatformId();
        String positionId = ad.getPositionId();

        Integer adFuncId = ad.getAdFuncId();
        // Same offset rule as the splash loader: 102 is matched as 2, while the raw value goes
        // into the report request and the ad objects.
        if (adPlatformId >= 100) {
            adPlatformId -= 100;
        }

        AdPositionDyV5ReportRequest request = AdPositionDyV5ReportRequest.AdPositionDyV5ReportRequestBuilder.anAdPositionDyV5ReportRequest().withAdFuncId(adFuncId).withSceneId(data.getSceneId()).withGroupId(data.getGroupId()).withAdPlatformId(ad.getAdPlatformId()).build();
        if (adPlatformId == AdPlatform.GDT.ordinal()) {
            mRewardVideoCache.getGdtRewardVideoAd(positionId, AdFuncId.get(adFuncId), activity, rewardVerifyListener, ad.getAdPlatformId(), loadRewardVideoListener, request);
        } else if (adPlatformId == AdPlatform.CSJ.ordinal()) {
            // The download listener is used only for CSJ, and only its first element; a null
            // array, an empty array or a null first element all take the overload without it.
            if (rewardVideoDownloadListener == null || rewardVideoDownloadListener.length == 0 || rewardVideoDownloadListener[0] == null) {
                mRewardVideoCache.getByteDanceRewardVideoAd(positionId, AdFuncId.get(adFuncId), activity, rewardVerifyListener, ad.getAdPlatformId(), loadRewardVideoListener, request);
                Log.e(TAG, "加载csj激励视频没有下载监听");

            } else {
                // Stored in the inherited field, so it holds the listener of the most recent CSJ
                // load.
                this.rewardVideoDownloadListener = rewardVideoDownloadListener[0];
                mRewardVideoCache.getByteDanceRewardVideoAd(positionId, AdFuncId.get(adFuncId), activity, rewardVerifyListener, this.rewardVideoDownloadListener, ad.getAdPlatformId(), loadRewardVideoListener, request);
                Log.e(TAG, "加载csj激励视频有下载监听");
            }
        } else if (adPlatformId == AdPlatform.KJ.ordinal()) {
            // KJ and DO_NEWS ads are constructed here rather than taken from the cache; setting
            // the callback lets them continue the chain.
            final KjRewardVideoAd kjRewardVideoAd = new KjRewardVideoAd(positionId, rewardVerifyListener, activity, ad.getAdPlatformId(), request);
            kjRewardVideoAd.setILoadRewardVideoListener(loadRewardVideoListener);
        } else if (adPlatformId == AdPlatform.DO_NEWS.ordinal()) {
            final ObvaDexRewardVideoAd obvaDexRewardVideoAd = new ObvaDexRewardVideoAd(positionId, activity, rewardVerifyListener, ad.getAdPlatformId(), request);
            obvaDexRewardVideoAd.setILoadRewardVideoListener(loadRewardVideoListener);
            Log.e(TAG, "加载doNews激励视频");
        } else {
            // An unknown platform falls through to the next ad; past the last one, noPosition is reported.
            initAd(data, activity, rewardVerifyListener, index + 1, rewardVideoDownloadListener);
            Log.e(TAG, "loadAd: bad platform " + adPlatformId);
        }
    }

    @Override
    public void loadRewardVideo(AdFuncId adFuncId, Activity targetActivity, RewardVideoVerifyListener rewardVerifyListener, RewardVideoDownloadListener... rewardVideoDownloadListener) {
        initBase(adFuncId, targetActivity, rewardVerifyListener);
        // Uses getPosition rather than the short-timeout request of the splash flow; because the
        // completion handler is empty, a source that completes without data calls no listener.
        subscribe = PolicyManagerV5.getInstance().getPosition(adFuncId.ordinal())
                .compose(RxTransformerHelper.observableIO2Main())
                .subscribe(data -> initAd(data, targetActivity, rewardVerifyListener, 0, rewardVideoDownloadListener),
                        throwable -> {
                            if (rewardVerifyListener != null) {
                                rewardVerifyListener.noPosition();
                            }
                        }, () -> {
                        });
    }

}
