/*
 * Plays a Baidu rewarded video for one ad position and turns its playback events into a reward
 * decision for the caller. show() creates a new RewardVideoAd with a listener and calls show() on
 * it. The listener reports display, the first click, close and errors to the AdReportInteraction
 * for the reward-video type. It also forwards show, reward and close events to the
 * RewardVideoVerifyListener, which must be set beforehand. The pass flag is checked under a
 * class-level lock, so a close does not grant a second reward after playback has already
 * completed.
 */
package com.priteren.atmobad.ad.adplatform.baidu.ad;

import android.app.Activity;
import android.util.Log;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.priteren.atmobad.ad.adplatform.ClickDisRepeated;
import com.priteren.atmobad.ad.adplatform.RewardVideoVerifyListener;
import com.priteren.atmobad.ad.adplatform.gdt.ad.GdtRewardVideo;
import com.priteren.atmobad.ad.hardcode.AdEvent;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.hardcode.AdType;
import com.priteren.atmobad.ad.report.AdReportInteraction;
import com.priteren.atmobad.ad.report.AdReportManager;

public class BaiduRewardVideoAd {
    public final static String TAG = "prisavia-ad." + BaiduRewardVideoAd.class.getSimpleName();

    public final String posId;
    public final int adPlatForm;
    public final AdFuncId adFuncId;
    public final AdReportInteraction adReportInteraction;

    // 多次点击过滤
    public final ClickDisRepeated clickDisRepeated = new ClickDisRepeated();

    /**
     * Must be set before show() for the caller to hear anything; while it is null, completion and
     * close do nothing except log.
     */
    public RewardVideoVerifyListener rewardVideoVerifyListener;

    // 广告播放完成或关闭要求只执行一次 此变量保证
    public boolean pass = false;

    public BaiduRewardVideoAd(int adPlatForm, AdFuncId adFuncId, String posId) {
        this.adPlatForm = adPlatForm;
        this.adFuncId = adFuncId;
        this.posId = posId;
        adReportInteraction = AdReportManager.getInstance().getAdReportInteraction(adPlatForm, AdType.RewardVideoAd);
    }

    private RewardVideoAd.RewardVideoAdListener getRewardVideoListener() {
        return new RewardVideoAd.RewardVideoAdListener() {
            // 视频缓存成功
            @Override
            public void onVideoDownloadSuccess() {
            }

            // 视频缓存失败
            @Override
            public void onVideoDownloadFailed() {
            }

            // 播放完成
            @Override
            public void playCompletion() {
                Log.i(TAG, "激励视频播放完成");
                if (rewardVideoVerifyListener != null) {
                    // Locks on the GdtRewardVideo class object, so this block and the one in
                    // onAdClose run one at a time, along with any other code that locks that same
                    // class.
                    synchronized (GdtRewardVideo.class) {
                        // Completion grants the reward without checking pass, and then sets pass
                        // so the close callback will not grant it again.
                        rewardVideoVerifyListener.onRewardVerify(true, 1, "");
                        pass = true;
                    }
                }
            }

            // 广告展示
            @Override
            public void onAdShow() {
                // 记录调用百度广告展示成功
                adReportInteraction.onAdShow(AdEvent.AdShow.ordinal(), posId);
                if (rewardVideoVerifyListener != null) {
                    rewardVideoVerifyListener.onAdShow();
                }
                Log.i(TAG, "onADExpose: reward video show success");
            }

            // 广告点击
            @Override
            public void onAdClick() {
                if (!clickDisRepeated.isClick()) {
                    adReportInteraction.onAdClick(AdEvent.AdClick.ordinal(), posId);
                    clickDisRepeated.setClick(true);
                }
            }

            // 用户点击关闭
            @Override
            public void onAdClose(float progress) {
                Log.i(TAG, "激励视频关闭");
                if (rewardVideoVerifyListener != null) {
                    synchronized (GdtRewardVideo.class) {
                        // Example: closing after playback finished finds pass true and only
                        // reports the close; closing at progress 0.4 before completion finds pass
                        // false, so the reward is granted here.
                        if (!pass) {
                            pass = true;
                            rewardVideoVerifyListener.onRewardVerify(true, 1, "");
                        }
                    }
                    // The close is reported, and the caller notified, only when a listener is set,
                    // and only after the reward decision.
                    adReportInteraction.onAdClose(AdEvent.AdClose.ordinal(), posId);
                    rewardVideoVerifyListener.onAdClose();
                }
            }

            // 广告失败
            @Override
            public void onAdFailed(String msg) {
                Log.i(TAG, "onAdFailed: msg ==> " + msg);
                // Failures are only reported; the caller's listener gets no error callback.
                adReportInteraction.onAdErr(AdEvent.AdErr.ordinal(), posId, msg);
            }
        };
    }

    public void setRewardVideoVerifyListener(RewardVideoVerifyListener rewardVideoVerifyListener) {
        this.rewardVideoVerifyListener = rewardVideoVerifyListener;
    }

    public void show(Activity activity) {
        // activity上下文
        // 广告位ID
        // 广告监听器
        RewardVideoAd rewardVideoAd = new RewardVideoAd(activity, posId, getRewardVideoListener());
        rewardVideoAd.show();
    }
}
