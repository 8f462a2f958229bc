/*
 * Base for reward video loaders that keeps the state one load call needs: the ad function, target
 * activity, verify and download listeners, and the RewardVideoCache obtained at construction.
 * Subclasses implement both loadRewardVideo overloads and call initBase to record the shared
 * values before loading.
 */
package com.priteren.atmobad.ad.manager.video;

import android.app.Activity;

import com.priteren.atmobad.ad.adplatform.RewardVideoCache;
import com.priteren.atmobad.ad.adplatform.RewardVideoDownloadListener;
import com.priteren.atmobad.ad.adplatform.RewardVideoVerifyListener;
import com.priteren.atmobad.ad.hardcode.AdFuncId;

/**
 * desc : 激励视频抽象类
 */
public abstract class AbsRewardVideoAdDispatch {
    public AdFuncId adFuncId;
    public Activity targetActivity;
    public RewardVideoVerifyListener rewardVerifyListener;
    public RewardVideoDownloadListener rewardVideoDownloadListener;
    public RewardVideoCache mRewardVideoCache;

    public AbsRewardVideoAdDispatch() {
        mRewardVideoCache = RewardVideoCache.getInstance();
    }

    public abstract void loadRewardVideo(AdFuncId adFuncId, Activity targetActivity, RewardVideoVerifyListener rewardVerifyListener, RewardVideoDownloadListener rewardVideoDownloadListener);

    /**
     * The varargs form lets callers pass zero or more download listeners.
     */
    public abstract void loadRewardVideo(AdFuncId adFuncId, Activity targetActivity, RewardVideoVerifyListener rewardVerifyListener, RewardVideoDownloadListener... rewardVideoDownloadListener);

    /**
     * Sets only the three common values; rewardVideoDownloadListener is left for subclasses to
     * assign.
     */
    public void initBase(AdFuncId adFuncId, Activity targetActivity,
                  RewardVideoVerifyListener rewardVerifyListener) {
        this.adFuncId = adFuncId;
        this.targetActivity = targetActivity;
        this.rewardVerifyListener = rewardVerifyListener;
    }
}
