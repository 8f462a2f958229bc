/*
 * Requests a ByteDance rewarded video through the shared TTAdNative, keeps the loaded ad for later
 * display, and relays its lifecycle to the caller's listeners and to an AdReportInteraction.
 * loadRewardVideoAd must run first: it sets positionId and adReportInteraction, which the
 * reporting callbacks read. The SDK then calls rewardVideoAdListener, whose load callback stores
 * the ad and attaches rewardAdInteractionListener, and showRewardVideoAd can play it only after
 * that. Clicks are reported once through clickDisRepeated, and a verified reward sets pass.
 */
package com.priteren.atmobad.ad.adplatform.bytedance.ad;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.orhanobut.logger.Logger;
import com.priteren.atmobad.ad.AdManager;
import com.priteren.atmobad.ad.adplatform.ClickDisRepeated;
import com.priteren.atmobad.ad.adplatform.RewardVideoDownloadListener;
import com.priteren.atmobad.ad.adplatform.RewardVideoLoadSuccessListener;
import com.priteren.atmobad.ad.adplatform.RewardVideoVerifyListener;
import com.priteren.atmobad.ad.api.request.AdPositionDyV5ReportRequest;
import com.priteren.atmobad.ad.hardcode.AdEvent;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.hardcode.AdPlatform;
import com.priteren.atmobad.ad.hardcode.AdType;
import com.priteren.atmobad.ad.listener.ILoadRewardVideoListener;
import com.priteren.atmobad.ad.manager.policy.PolicyManager;
import com.priteren.atmobad.ad.report.AdReportInteraction;
import com.priteren.atmobad.ad.report.AdReportManager;

/**
 * Description: 穿山甲 激励视频广告
 */

public class ByteDanceRewardVideoAd {

    public String TAG = "prisavia-ad.ByteDanceRewardVideoAd";

    /**
     * Taken once from AdManager's ByteDance wrapper at construction, and every load request on
     * this instance goes through it.
     */
    public final TTAdNative ttAdNative;

    /**
     * Null until onRewardVideoAdLoad stores the ad, and showRewardVideoAd checks it before
     * playing; each later successful load replaces it.
     */
    public TTRewardVideoAd ttRewardVideoAd;

    public ILoadRewardVideoListener iLoadRewardVideoListener;

    public RewardVideoVerifyListener rewardVerifyListener;

    public RewardVideoDownloadListener rewardVideoDownloadListener;
    public RewardVideoLoadSuccessListener rewardVideoLoadSuccessListener;

    public AdReportInteraction adReportInteraction;

    /**
     * Set to true inside onRewardVerify once a verified reward has been forwarded; nothing in this
     * class sets it back to false.
     */
    public boolean pass = false;
    /**
     * Shared by all bar clicks of this instance, so only the first is reported while the flag
     * stays set.
     */
    public final ClickDisRepeated clickDisRepeated = new ClickDisRepeated();

    /**
     * Stored by loadRewardVideoAd and used as the position in every report the callbacks send.
     */
    public String positionId;
    public AdFuncId adFuncId;

    public ByteDanceRewardVideoAd(AdFuncId adFuncId) {
        this.ttAdNative = AdManager.getInstance().getByteDanceAd().getTtAdNative();
        this.adFuncId = adFuncId;
    }

    /**
     * Builds the slot for positionId, starts the asynchronous request and records the load event,
     * and the results arrive on rewardVideoAdListener. adPlatform selects which
     * AdReportInteraction is used for the rewarded-video type, and the report request is attached
     * to it after the load event is recorded.
     */
    public void loadRewardVideoAd(String positionId, String rewardName, int rewardAmount, String userID, int adPlatform, AdPositionDyV5ReportRequest adPositionDyV5ReportRequest) {

        // A null user id is replaced with an empty string, so the builder always receives a value.
        if (userID == null) {
            userID = "";
        }

        // Assigned before the request is sent, so the callbacks, which report through it, find it
        // set.
        adReportInteraction = AdReportManager.getInstance().getAdReportInteraction(adPlatform, AdType.RewardVideoAd);

        this.positionId = positionId;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                //用于标注此次的激励视频奖励
                .setRewardName(rewardName)
                //用于标注此次的激励视频奖励数量
                .setRewardAmount(rewardAmount)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(1080.0F, 1920.0F)
                .setUserID(userID)//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(1)//期望视频的播放方向
                .build();
        ttAdNative.loadRewardVideoAd(adSlot, rewardVideoAdListener);

        adReportInteraction.onAdLoad(AdEvent.AdLoad.ordinal(), positionId);
        adReportInteraction.setReportRequest(adPositionDyV5ReportRequest);
    }

    public void setILoadRewardVideoListener(ILoadRewardVideoListener iLoadRewardVideoListener) {
        this.iLoadRewardVideoListener = iLoadRewardVideoListener;
    }

    public void setRewardVerifyListener(RewardVideoVerifyListener rewardVerifyListener) {
        this.rewardVerifyListener = rewardVerifyListener;
    }

    public void setRewardVideoDownloadListener(RewardVideoDownloadListener rewardVideoDownloadListener) {
        this.rewardVideoDownloadListener = rewardVideoDownloadListener;
    }

    public void setRewardVideoLoadSuccessListener(RewardVideoLoadSuccessListener rewardVideoLoadSuccessListener) {
        this.rewardVideoLoadSuccessListener = rewardVideoLoadSuccessListener;
    }

    /**
     * Plays only an ad already stored by onRewardVideoAdLoad; otherwise it logs a debug message,
     * and nothing is shown or reported.
     */
    public void showRewardVideoAd(Activity activity) {
        if (ttRewardVideoAd != null) {
            ttRewardVideoAd.showRewardVideoAd(activity);
        } else {
            Logger.d("注意当前激励视频不可用");
        }
    }

    /**
     * Attached to each loaded ad, it turns playback events into caller callbacks and report events
     * that use the current positionId.
     */
    public final TTRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
        @Override
        public void onAdShow() {
            Log.e(TAG, "rewardVideoAd show");
            // The show is forwarded and reported only when a verify listener is set.
            if (rewardVerifyListener != null) {
                rewardVerifyListener.onAdShow();
                adReportInteraction.onAdShow(AdEvent.AdShow.ordinal(), positionId);
            }
        }

        @Override
        public void onAdVideoBarClick() {
            // The first bar click is reported and sets the flag, and repeat clicks are ignored
            // while isClick returns true.
            if (!clickDisRepeated.isClick()) {
                Log.e(TAG, "onAdVideoBarClick");
                adReportInteraction.onAdClick(AdEvent.AdClick.ordinal(), positionId);
                clickDisRepeated.setClick(true);
            }
        }

        @Override
        public void onAdClose() {
            Log.e(TAG, "onAdClose");

            // The close, like the show, is forwarded and reported only when a verify listener is
            // set.
            if (rewardVerifyListener != null) {
                rewardVerifyListener.onAdClose();
                adReportInteraction.onAdClose(AdEvent.AdClose.ordinal(), positionId);

            }
        }

        @Override
        public void onVideoComplete() {
            Log.e(TAG, "激励视频播放完成");
            if (rewardVerifyListener != null) {
                rewardVerifyListener.onPlayEnd();
            }
        }

        @Override
        public void onVideoError() {
            // A playback error is reported and passed to the load listener's onFail with the same
            // fixed message.
            adReportInteraction.onAdErr(AdEvent.AdErr.ordinal(), positionId, "激励视频加载错误");
            if (iLoadRewardVideoListener != null) {
                iLoadRewardVideoListener.onFail("激励视频加载错误");
            }
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            // A reward reaches the verify listener only when the SDK confirms it and a listener is
            // set. The listener then gets true, amount 1 and an empty name, whatever amount and
            // name the SDK passed.
            if (rewardVerify) {
                Log.e(TAG, "onRewardVerify: csj rewardVideo verify");

                if (rewardVerifyListener != null) {

                    // The class-level lock serializes the callback and the pass update across all
                    // instances of this class.
                    synchronized (ByteDanceRewardVideoAd.class) {
                        rewardVerifyListener.onRewardVerify(true, 1, "");
                        ByteDanceRewardVideoAd.this.pass = true;
                    }
                }
            }
            // Logs every verify result, including unverified ones together with their error code
            // and message.
            Log.e(TAG, String.format("onRewardVerify:rewardVerify:%s rewardAmount:%d rewardName:%s  code:%d  msg:%s", rewardVerify, rewardAmount, rewardName, errorCode, errorMsg));
        }


        @Override
        public void onSkippedVideo() {
            adReportInteraction.onAdSkip(AdEvent.AdSkip.ordinal(), positionId);
        }
    };

    /**
     * Receives the outcome of the request started in loadRewardVideoAd.
     */
    public final TTAdNative.RewardVideoAdListener rewardVideoAdListener = new TTAdNative.RewardVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            String detail = String.format("激励视频请求平台加载过程中发错错误，代号:%s 错误代码位：%s 错误详情:%s ", code, positionId, message);
            adReportInteraction.onAdErr(AdEvent.AdErr.ordinal(), positionId, detail);
            Log.e(TAG, detail);

            // For error code 20001, PolicyManager records this function id as not fitting the CSJ
            // platform, using the ordinals of both enums.
            if (code == 20001) {
                PolicyManager.getInstance().setAdNoFit(adFuncId.ordinal(), AdPlatform.CSJ.ordinal());
            }

            if (iLoadRewardVideoListener != null) {
                iLoadRewardVideoListener.onFail(message);
            }
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            // Stores the ad so that showRewardVideoAd can play it, and attaches the interaction
            // listener before the ad can be shown.
            ttRewardVideoAd = ad;
            ttRewardVideoAd.setRewardAdInteractionListener(rewardAdInteractionListener);
            // Of the download events only onInstalled is forwarded, and only when a download
            // listener is set.
            ttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {

                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    if (rewardVideoDownloadListener != null) {
                        rewardVideoDownloadListener.onInstalled(fileName, appName);
                    }
                }
            });
            Log.e(TAG, "onRewardVideoAdLoad: 视频广告素材加载到，如title,视频url等，不包括视频文件");
        }

        @Override
        public void onRewardVideoCached() {
            // Fires after onRewardVideoAdLoad once the video is cached, and the load-success
            // report is sent here rather than when the ad loads.
            Log.e(TAG, "onRewardVideoCached:   ，开始展示激励视频");
            rewardVideoLoadSuccessListener.rewardVideoCached();
            adReportInteraction.onAdLoadSuccess(AdEvent.AdLoadSuccess.ordinal(), positionId);
        }
    };


}
