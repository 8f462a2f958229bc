/*
 * Wraps the com.qq.e reward video ad. loadRewardVideo creates and requests a RewardVideoAD, and
 * showRewardVideoAd later displays it if it has not been shown and has not expired. The SDK
 * callbacks report each stage to AdReportInteraction. They also drive two listeners: a cache
 * listener and a verify listener that receives exactly one reward decision per instance through
 * the pass flag. onVideoCached and onADExpose call those listeners without a null check, so both
 * must be set before loading and showing.
 */
package com.priteren.atmobad.ad.adplatform.gdt.ad;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.priteren.atmobad.ad.AdManager;
import com.priteren.atmobad.ad.adplatform.ClickDisRepeated;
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

import java.util.Locale;
import java.util.Map;

public class GdtRewardVideo {

    public String TAG = "prisavia-ad.gdt.GdtRewardVideo";

    /**
     * Called from onVideoCached with no null check, so it must be set before loadRewardVideo.
     */
    public RewardVideoLoadSuccessListener rewardVideoLoadSuccessListener;

    public final Context applicationContext;
    public ILoadRewardVideoListener iLoadRewardVideoListener;
    public String positionId;
    public AdReportInteraction adReportInteraction;
    public RewardVideoVerifyListener rewardVideoVerifyListener;
    public RewardVideoAD rewardVideoAD;
    /**
     * Becomes true once a reward decision has been sent to the verify listener; it is never reset,
     * so each instance sends at most one.
     */
    public boolean pass;

    public final ClickDisRepeated clickDisRepeated;
    public final AdFuncId adFuncId;

    /**
     * adReportInteraction stays null until loadRewardVideo, and the callbacks dereference it.
     */
    public GdtRewardVideo(AdFuncId adFuncId) {
        applicationContext = AdManager.getInstance().getApplicationContext();
        pass = false;
        clickDisRepeated = new ClickDisRepeated();
        this.adFuncId = adFuncId;
    }

    /**
     * Each call creates a new RewardVideoAD and replaces the previous one. The load event is
     * reported before the report request is attached.
     */
    public void loadRewardVideo(String positionId, int adReportId, AdPositionDyV5ReportRequest reportRequest) {
        adReportInteraction = AdReportManager.getInstance().getAdReportInteraction(adReportId, AdType.RewardVideoAd);
        this.positionId = positionId;
        rewardVideoAD = new RewardVideoAD(applicationContext, positionId, rewardVideoADListener);
        rewardVideoAD.loadAD();//加载广告
        adReportInteraction.onAdLoad(AdEvent.AdLoad.ordinal(), positionId);
        adReportInteraction.setReportRequest(reportRequest);
    }

    public void setILoadRewardVideoListener(ILoadRewardVideoListener iLoadRewardVideoListener) {
        this.iLoadRewardVideoListener = iLoadRewardVideoListener;
    }

    public final RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
        @Override
        public void onADLoad() {
            adReportInteraction.onAdLoadSuccess(AdEvent.AdLoadSuccess.ordinal(), positionId);
            // The expire timestamp is in milliseconds and is divided by 1000 for the log, so
            // 3600000 prints as 3600 s.
            Log.i(TAG, "onADLoad: reward video load success,expired time:" + (rewardVideoAD.getExpireTimestamp() / 1000) + " s");
        }

        @Override
        public void onVideoCached() {
            rewardVideoLoadSuccessListener.rewardVideoCached();
            Log.i(TAG, "onVideoCached: reward video cached");
        }

        @Override
        public void onADShow() {

        }

        @Override
        public void onADExpose() {
            adReportInteraction.onAdShow(AdEvent.AdShow.ordinal(), positionId);
            // Unlike the reward and close callbacks, this one calls the verify listener without a
            // null check.
            rewardVideoVerifyListener.onAdShow();
            Log.i(TAG, "onADExpose: reward video show success");
        }

        @Override
        public void onReward(Map<String, Object> map) {
            if (rewardVideoVerifyListener != null) {
                synchronized (GdtRewardVideo.class) {
                    if (!pass) {
                        pass = true;
                        rewardVideoVerifyListener.onRewardVerify(true, 1, "");
                    }
                }
            }
        }

        @Override
        public void onADClick() {
            if (!clickDisRepeated.isClick()) {
                adReportInteraction.onAdClick(AdEvent.AdClick.ordinal(), positionId);
                clickDisRepeated.setClick(true);
            }
        }

        @Override
        public void onVideoComplete() {
            Log.i(TAG, "激励视频播放完成");
            if (rewardVideoVerifyListener != null) {
                synchronized (GdtRewardVideo.class) {
                    // onPlayEnd fires on every completion, before the pass check, whether or not a
                    // decision was already sent.
                    rewardVideoVerifyListener.onPlayEnd();
                    if (!pass) {
                        rewardVideoVerifyListener.onRewardVerify(true, 1, "");
                        pass = true;
                    }
                }
            }
        }

        @Override
        public void onADClose() {
            Log.i(TAG, "激励视频关闭");
            if (rewardVideoVerifyListener != null) {
                synchronized (GdtRewardVideo.class) {
                    if (!pass) {
                        pass = true;
                        rewardVideoVerifyListener.onRewardVerify(false, 1, "");
                    }
                }
                // Reporting the close and forwarding onAdClose both depend on the verify listener
                // being set.
                adReportInteraction.onAdClose(AdEvent.AdClose.ordinal(), positionId);
                rewardVideoVerifyListener.onAdClose();
            }
        }

        @Override
        public void onError(AdError adError) {
            int errCode = adError.getErrorCode();
            String msg = String.format(Locale.getDefault(), "请求平台广告 onError, error code: %d, error msg: %s", errCode, adError.getErrorMsg());
            adReportInteraction.onAdErr(AdEvent.AdErr.ordinal(), positionId, msg);
            Log.i(TAG, "onError: " + msg);
            // The same no-fit rule as the native express ad: codes 5004 or 5005, or the message
            // "102006", mark GDT as no-fit for this func id.
            if (errCode == 5004 || errCode == 5005 || adError.getErrorMsg().equals("102006")) {
                PolicyManager.getInstance().setAdNoFit(adFuncId.ordinal(), AdPlatform.GDT.ordinal());
            }
            if (iLoadRewardVideoListener != null) {
                // The listener gets the raw SDK message, not the formatted msg that was reported.
                iLoadRewardVideoListener.onFail(adError.getErrorMsg());
            }
        }
    };

    public void setRewardVideoLoadSuccessListener(RewardVideoLoadSuccessListener rewardVideoLoadSuccessListener) {
        this.rewardVideoLoadSuccessListener = rewardVideoLoadSuccessListener;
    }

    public void setRewardVideoVerifyListener(RewardVideoVerifyListener rewardVideoVerifyListener) {
        this.rewardVideoVerifyListener = rewardVideoVerifyListener;
    }

    /**
     * Shows only a loaded ad that has not been shown yet and has at least 1000 ms left on the
     * elapsedRealtime clock. With an expiry of 50000, a clock reading of 48999 shows the ad and
     * 49000 does not. When the ad is not shown, no listener is told; the reason is only logged.
     */
    public void showRewardVideoAd(Activity activity) {
        if (rewardVideoAD != null) {
            //展示广告前验证是否已经展示过或已经过期，是则提示并不展示
            if (!rewardVideoAD.hasShown()) {
                Log.i(TAG, "showRewardVideoAd: gdt 激励视频过期时间: " + rewardVideoAD.getExpireTimestamp() + " ms");
                if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - 1000)) {
                    rewardVideoAD.showAD(activity);//展示广告
                } else {
                    Log.e(TAG, "showRewardVideoAd: 激励视频广告已过期，请再次请求广告后进行广告展示！");
                }
            } else {
                Log.e(TAG, "showRewardVideoAd: 此条广告已经展示过，请再次请求广告后进行广告展示！");
            }
        } else {
            Logger.d("注意当前激励视频不可用");
        }
    }
}
