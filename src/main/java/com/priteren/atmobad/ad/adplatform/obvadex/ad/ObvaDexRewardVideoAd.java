/*
 * Preloads a reward video when constructed and shows it as soon as the SDK reports it cached, with
 * no further call from the caller. Finishing the video grants the reward through
 * RewardVideoVerifyListener. Closing grants it only if pass is still false, so a close after
 * completion does not grant again. Report events go to AdReportInteraction, and load errors reach
 * the optional ILoadRewardVideoListener.
 */
package com.priteren.atmobad.ad.adplatform.obvadex.ad;

import android.app.Activity;
import android.util.Log;

import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.priteren.atmobad.ad.adplatform.ClickDisRepeated;
import com.priteren.atmobad.ad.adplatform.RewardVideoVerifyListener;
import com.priteren.atmobad.ad.api.request.AdPositionDyV5ReportRequest;
import com.priteren.atmobad.ad.hardcode.AdEvent;
import com.priteren.atmobad.ad.hardcode.AdType;
import com.priteren.atmobad.ad.listener.ILoadRewardVideoListener;
import com.priteren.atmobad.ad.report.AdReportInteraction;
import com.priteren.atmobad.ad.report.AdReportManager;

public class ObvaDexRewardVideoAd {

    public String TAG = "prisavia-ad.ObvaDexRewardVideoAd";
    public final AdReportInteraction adReportInteraction;
    public final Activity activity;
    public final RewardVideoVerifyListener rewardVideoVerifyListener;
    public String positionId;
    /**
     * Set after construction. An error that arrives while this is null is reported only.
     */
    public ILoadRewardVideoListener iLoadRewardVideoListener;
    /**
     * Set by both the completion and the close callbacks and never cleared. Only the close path
     * reads it.
     */
    public boolean pass = false;
    /**
     * 手动点击判定
     */
    public final ClickDisRepeated clickDisRepeated = new ClickDisRepeated();

    public ObvaDexRewardVideoAd(String positionId, Activity activity, RewardVideoVerifyListener rewardVideoVerifyListener,
                        int appSchedulingId, AdPositionDyV5ReportRequest reportRequest) {
        this.adReportInteraction = AdReportManager.getInstance().getAdReportInteraction(appSchedulingId, AdType.RewardVideoAd);
        this.activity = activity;
        this.positionId = positionId;
        this.rewardVideoVerifyListener = rewardVideoVerifyListener;

        adReportInteraction.onAdLoad(AdEvent.AdLoad.ordinal(), positionId);
        adReportInteraction.setReportRequest(reportRequest);
        loadRewardVideo();
    }


    /**
     * 获取广告实例
     */
    private void loadRewardVideo() {
        // Kept in a local that the callback captures, so onVideoCached calls showRewardAd on the
        // same instance that preloaded the video.
        ObvaDexAdNative obvaDexAdNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();
        Log.i(TAG, "激励视频加载广告码位id" + positionId);
        ObvaDexAD donewAdParams = new ObvaDexAD.Builder()
                .setPositionid(positionId)
                .build();
        obvaDexAdNative.preLoadRewardAd(activity, donewAdParams, new ObvaDexAdNative.RewardVideoAdCacheListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "激励视频错误：" + message + "直接加载原生广告平台广告");
                adReportInteraction.onAdErr(AdEvent.AdErr.ordinal(), positionId, message);
                if (iLoadRewardVideoListener != null) iLoadRewardVideoListener.onFail(message);
            }

            @Override
            public void onVideoCached() {
                Log.i(TAG, "videoCached begin to show video");
                adReportInteraction.onAdLoadSuccess(AdEvent.AdLoadSuccess.ordinal(), positionId);
                //视频缓存完毕后，在该方法回调中调用showRewardAd展示激励视频
                obvaDexAdNative.showRewardAd();
            }

            @Override
            public void onADLoad() {
                Log.i(TAG, "onADLoad");
            }

            @Override
            public void onVideoComplete() {
                Log.i(TAG, "激励视频播放完成");
                if (rewardVideoVerifyListener != null) {
                    // Locks on the class object, so the lock is shared with every instance of this
                    // class and pairs with the close block below.
                    synchronized (ObvaDexRewardVideoAd.class) {
                        rewardVideoVerifyListener.onPlayEnd();
                        // The reward is always granted with the fixed arguments true, 1 and "".
                        rewardVideoVerifyListener.onRewardVerify(true, 1, "");
                        pass = true;
                    }
                }
            }

            @Override
            public void onAdClose() {
                Log.i(TAG, "激励视频关闭");
                //未播放完成时，关闭广告也回调一次激励成功
                if (rewardVideoVerifyListener != null) {
                    synchronized (ObvaDexRewardVideoAd.class) {
                        // Example: if completion ran first, pass is already true, so the close
                        // grants nothing more. If the ad is closed before it finishes, this grants
                        // once.
                        if (!pass) {
                            pass = true;
                            rewardVideoVerifyListener.onRewardVerify(true, 1, "");
                        }
                    }

                    // The close is reported only when a verify listener exists.
                    adReportInteraction.onAdClose(AdEvent.AdClose.ordinal(), positionId);

                    rewardVideoVerifyListener.onAdClose();
                }

            }

            @Override
            public void onRewardVerify(boolean verify) {
            }

            @Override
            public void onAdShow() {
                Log.i(TAG, "激励视频展示");
                // Like close, the show is reported only when a verify listener exists.
                if (rewardVideoVerifyListener != null) {
                    rewardVideoVerifyListener.onAdShow();
                    adReportInteraction.onAdShow(AdEvent.AdShow.ordinal(), positionId);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                // Reports only the first click of this instance.
                if (!clickDisRepeated.isClick()) {
                    Log.i(TAG, "激励视频被点击");
                    adReportInteraction.onAdClick(AdEvent.AdClick.ordinal(), positionId);
                    clickDisRepeated.setClick(true);
                }
            }
        });
    }

    public void setILoadRewardVideoListener(ILoadRewardVideoListener iLoadRewardVideoListener) {
        this.iLoadRewardVideoListener = iLoadRewardVideoListener;

    }
}
