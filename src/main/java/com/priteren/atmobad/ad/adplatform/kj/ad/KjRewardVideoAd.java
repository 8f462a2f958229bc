/*
 * Loads a Kaijia reward video in the constructor and plays it as soon as the SDK reports it
 * cached, forwarding show, play end, reward and close to a RewardVideoVerifyListener and reporting
 * events through an AdReportInteraction. pass records that the reward was granted: playback
 * completion grants it, and close grants it only if pass is still false. In the
 * complete-then-close order the reward callback therefore fires once. Load failures go to an
 * optional ILoadRewardVideoListener set after construction.
 */
package com.priteren.atmobad.ad.adplatform.kj.ad;

import android.app.Activity;
import android.util.Log;

import com.kaijia.adsdk.Interface.RewardVideoADListener;
import com.kaijia.adsdk.Tools.KjRewardVideoAD;
import com.priteren.atmobad.ad.adplatform.ClickDisRepeated;
import com.priteren.atmobad.ad.adplatform.RewardVideoVerifyListener;
import com.priteren.atmobad.ad.api.request.AdPositionDyV5ReportRequest;
import com.priteren.atmobad.ad.hardcode.AdEvent;
import com.priteren.atmobad.ad.hardcode.AdType;
import com.priteren.atmobad.ad.listener.ILoadRewardVideoListener;
import com.priteren.atmobad.ad.report.AdReportInteraction;
import com.priteren.atmobad.ad.report.AdReportManager;

public class KjRewardVideoAd {


    public String TAG = "prisavia-ad." + KjRewardVideoAd.class.getSimpleName();

    public final KjRewardVideoAD kjRewardVideoAD;
    public final AdReportInteraction adReportInteraction;
    public String positionId;
    public ILoadRewardVideoListener iLoadRewardVideoListener;


    public KjRewardVideoAd(String kjRewardAdPosId, RewardVideoVerifyListener rewardVideoListener, Activity context, int adPlatform, AdPositionDyV5ReportRequest adReportRequest) {
        adReportInteraction = AdReportManager.getInstance().getAdReportInteraction(adPlatform, AdType.RewardVideoAd);
        adReportInteraction.setReportRequest(adReportRequest);
        positionId = kjRewardAdPosId;

        kjRewardVideoAD = new KjRewardVideoAD(context, kjRewardAdPosId, new RewardVideoADListener() {

            @Override
            public void videoADClick() {
                if (!clickDisRepeated.isClick()) {
                    Log.i(TAG, "激励视频被点击");
                    adReportInteraction.onAdClick(AdEvent.AdClick.ordinal(), kjRewardAdPosId);
                    clickDisRepeated.setClick(true);
                }
            }

            @Override
            public void videoADShow() {
                Log.i(TAG, "激励视频展示");
                // Show is reported only when a verify listener was given; with a null listener no
                // show event is sent.
                if (rewardVideoListener != null) {
                    rewardVideoListener.onAdShow();
                    adReportInteraction.onAdShow(AdEvent.AdShow.ordinal(), kjRewardAdPosId);
                }

            }

            @Override
            public void videoAdClose() {
                Log.i(TAG, "激励视频关闭");
                // As with show, close is reported and forwarded only when a verify listener
                // exists.
                if (rewardVideoListener != null) {
                    synchronized (KjRewardVideoAd.class) {
                        // Example: if the user closes before playback completes, pass is still
                        // false, so the reward is granted here with 1 and an empty string; after a
                        // full play pass is already true and this step is skipped.
                        if (!pass) {
                            pass = true;
                            rewardVideoListener.onRewardVerify(true, 1, "");
                        }
                    }
                    //事件上报
                    adReportInteraction.onAdClose(AdEvent.AdClose.ordinal(), kjRewardAdPosId);
                    rewardVideoListener.onAdClose();
                }

            }

            @Override
            public void videoAdFailed(String msg) {
                Log.i(TAG, "激励视频错误：" + msg + "直接加载原生广告平台广告");
                // 事件上报
                adReportInteraction.onAdErr(AdEvent.AdErr.ordinal(), kjRewardAdPosId, msg);

                // Loading starts in the constructor, so a failure that arrives before the setter
                // is called is only reported, not forwarded.
                if (iLoadRewardVideoListener != null) {
                    iLoadRewardVideoListener.onFail(msg);
                }
            }

            @Override
            public void videoCached() {
                // Caching is the cue to play: the video is shown right after load success is
                // reported, with no separate show call from the caller.
                Log.i(TAG, "videoCached begin to show video");
                //事件上报
                adReportInteraction.onAdLoadSuccess(AdEvent.AdLoadSuccess.ordinal(), kjRewardAdPosId);

                /**
                 * 激励广告资源缓存成功后的回调事件，广告可以播放;
                 * 可在此回调进行激励广告展示
                 */
                kjRewardVideoAD.show();

            }

            @Override
            public void videoLoadSuccess() {
                // Nothing is reported here; load success is reported in videoCached instead.
                Log.i(TAG, "videoLoadSuccess");
            }

            @Override
            public void videoPlayComplete() {
                Log.i(TAG, "激励视频播放完成");
                if (rewardVideoListener != null) {
                    // Completion calls onRewardVerify without checking pass, then sets pass so
                    // that a following close does not grant the reward again.
                    synchronized (KjRewardVideoAd.class) {
                        rewardVideoListener.onPlayEnd();
                        rewardVideoListener.onRewardVerify(true, 1, "");
                        pass = true;
                    }
                }
            }
        });
        //上报事件广告加载
        adReportInteraction.onAdLoad(AdEvent.AdLoad.ordinal(), kjRewardAdPosId);
        // load runs last, after the listener is attached and the load event is reported.
        kjRewardVideoAD.load();
    }

    /**
     * Read and written under the class lock, which every instance shares; it is never set back to
     * false.
     */
    public boolean pass = false;
    public final ClickDisRepeated clickDisRepeated = new ClickDisRepeated();

    public void setILoadRewardVideoListener(ILoadRewardVideoListener iLoadRewardVideoListener) {
        this.iLoadRewardVideoListener = iLoadRewardVideoListener;
    }

}
