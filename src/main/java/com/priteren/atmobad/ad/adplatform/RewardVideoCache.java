/*
 * Loads and shows reward video ads from two SDK wrappers through one process-wide instance. Each
 * method builds a new ad for the given AdFuncId and attaches the caller's load listener. It then
 * registers a load-success callback that attaches the verify listener and shows the ad in the
 * given Activity. Loading starts last, so the callback is in place before any load result arrives.
 * The shared mutex serializes building each ad and starting its load.
 */
package com.priteren.atmobad.ad.adplatform;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.MainThread;

import com.priteren.atmobad.ad.adplatform.bytedance.ad.ByteDanceRewardVideoAd;
import com.priteren.atmobad.ad.adplatform.gdt.ad.GdtRewardVideo;
import com.priteren.atmobad.ad.api.request.AdPositionDyV5ReportRequest;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.hardcode.AdPlatform;
import com.priteren.atmobad.ad.listener.ILoadRewardVideoListener;

public class RewardVideoCache {
    public String TAG = "prisavia-ad.RewardVideoCache";
    public static RewardVideoCache sInstance;
    public boolean mHadPreInit;
    /**
     * Lock held only for the body of each load method, which builds the ad and starts its load.
     */
    public final Object rewardVideoObjectMutex = new Object();

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized RewardVideoCache getInstance() {
        if (sInstance == null) {
            sInstance = new RewardVideoCache();
        }
        return sInstance;
    }

    @MainThread
    public void getByteDanceRewardVideoAd(String codeId, AdFuncId adFuncId, Activity activity, final RewardVideoVerifyListener callback, final int adPlatform, ILoadRewardVideoListener listener, AdPositionDyV5ReportRequest adReportRequest) {
        synchronized (rewardVideoObjectMutex) {
            ByteDanceRewardVideoAd ad = new ByteDanceRewardVideoAd(adFuncId);
            // The load listener is attached before loading so a failed load moves on to the next
            // ad. The verify listener is attached only once loading succeeds, before showing.
            ad.setILoadRewardVideoListener(listener);
            ad.setRewardVideoLoadSuccessListener(() -> {
                Log.i(TAG, String.format("广告平台:%s 激励视频位置:%s %s", AdPlatform.CSJ.name(), adFuncId.name(), "成功"));
                ad.setRewardVerifyListener(callback);
                ad.showRewardVideoAd(activity);
            });
            // Passes fixed values for the three arguments after codeId, and passes adPlatform and
            // adReportRequest through unchanged.
            ad.loadRewardVideoAd(codeId, "", 1, "", adPlatform, adReportRequest);
        }
    }

    /**
     * Same flow as above with an extra download listener, which is set with the verify listener
     * before the ad is shown.
     */
    public void getByteDanceRewardVideoAd(String codeId, AdFuncId adFuncId, Activity activity, RewardVideoVerifyListener verifyListener, RewardVideoDownloadListener downloadListener, int adPlatform, ILoadRewardVideoListener listener, AdPositionDyV5ReportRequest adReportRequest) {
        synchronized (rewardVideoObjectMutex) {
            ByteDanceRewardVideoAd ad = new ByteDanceRewardVideoAd(adFuncId);
            ad.setILoadRewardVideoListener(listener);
            ad.setRewardVideoLoadSuccessListener(() -> {
                Log.i(TAG, String.format("广告平台:%s 激励视频位置:%s %s", AdPlatform.CSJ.name(), adFuncId.name(), "成功"));
                ad.setRewardVerifyListener(verifyListener);
                ad.setRewardVideoDownloadListener(downloadListener);
                ad.showRewardVideoAd(activity);
            });
            ad.loadRewardVideoAd(codeId, "", 1, "", adPlatform, adReportRequest);
        }
    }

    /**
     * Same flow for the Gdt ad: the load listener is set before loading, the verify listener
     * before showing.
     */
    @MainThread
    public void getGdtRewardVideoAd(String codeId, AdFuncId adFuncId, Activity activity, final RewardVideoVerifyListener callback, final int adPlatform, ILoadRewardVideoListener listener, AdPositionDyV5ReportRequest adReportRequest) {
        synchronized (rewardVideoObjectMutex) {
            GdtRewardVideo ad = new GdtRewardVideo(adFuncId);
            ad.setILoadRewardVideoListener(listener);
            ad.setRewardVideoLoadSuccessListener(() -> {
                Log.i(TAG, String.format("广告平台:%s  激励视频位置:%s %s", AdPlatform.GDT.name(), adFuncId.name(), "成功"));
                ad.setRewardVideoVerifyListener(callback);
                ad.showRewardVideoAd(activity);
            });
            // GdtRewardVideo's load takes only codeId, the platform and the report request,
            // without the fixed extra arguments that the two methods above pass.
            ad.loadRewardVideo(codeId, adPlatform, adReportRequest);
        }
    }

    /**
     * A new instance always starts with mHadPreInit false, so the early return is skipped and the
     * flag is set to true.
     */
    public RewardVideoCache() {
        if (mHadPreInit) {
            return;
        }

        mHadPreInit = true;
    }


}
