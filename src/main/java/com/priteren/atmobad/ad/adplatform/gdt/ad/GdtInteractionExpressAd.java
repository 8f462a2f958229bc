/*
 * Loads a GDT unified interstitial ad and shows it as soon as the SDK reports that it was
 * received. Close, error and click events are relayed to an optional IInteractionAdListener and to
 * a reporter bound to the platform and the interstitial type. loadAd drives the sequence: it
 * stores the listener and position id, rebuilds the SDK object, applies video options, starts the
 * load and reports the load event. The single callback object reads mAD, mPositionId and the
 * listener fields when each callback fires, so a later loadAd redirects where pending callbacks
 * report. Certain no-ad errors mark the ad function as unfit for GDT in PolicyManager.
 */
package com.priteren.atmobad.ad.adplatform.gdt.ad;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.priteren.atmobad.ad.adplatform.ClickDisRepeated;
import com.priteren.atmobad.ad.adplatform.IInteractionAdListener;
import com.priteren.atmobad.ad.api.request.AdPositionDyV5ReportRequest;
import com.priteren.atmobad.ad.hardcode.AdEvent;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.hardcode.AdPlatform;
import com.priteren.atmobad.ad.hardcode.AdType;
import com.priteren.atmobad.ad.listener.ILoadInteractionListener;
import com.priteren.atmobad.ad.manager.policy.PolicyManager;
import com.priteren.atmobad.ad.report.AdReportInteraction;
import com.priteren.atmobad.ad.report.AdReportManager;

import java.util.Locale;

/**
 * GDT渠道插屏广告的加载与展示。
 */
public class GdtInteractionExpressAd {
    public static final String TAG = "GdtInteractionExpressAd";

    public final ClickDisRepeated clickDisRepeated = new ClickDisRepeated();

    // ***************其他(属性 / 回调等)***************//
    /**
     * 插屏广告
     */
    public UnifiedInterstitialAD mAD;
    public String mPositionId;
    public IInteractionAdListener mListener;
    public ILoadInteractionListener iLoadInteractionListener;
    public final AdReportInteraction mAdReportInteraction;
    public final AdFuncId adFuncId;

    /**
     * One listener instance serves every UnifiedInterstitialAD this object creates, because initAD
     * passes it to each new ad.
     */
    public final UnifiedInterstitialADListener mADListener = new UnifiedInterstitialADListener() {
        /**
         * 插屏广告加载成功，直接展示
         */
        @Override
        public void onADReceive() {
            Log.i(TAG, "onADReceive" + "-广告加载成功");
            // showAD runs before the load-success report, so the caller's onAdShow fires before
            // the reporter records AdLoadSuccess.
            showAD();
            mAdReportInteraction.onAdLoadSuccess(AdEvent.AdLoadSuccess.ordinal(), mPositionId);
            if (null != mAD) {
                Log.d(TAG, "eCPMLevel = " + mAD.getECPMLevel());
            }
        }

        /**
         * 视频素材缓存成功回调
         */
        @Override
        public void onVideoCached() {
            Log.i(TAG, "onVideoCached");
        }

        @Override
        public void onNoAD(AdError adError) {
            int errorCode = adError.getErrorCode();
            String errorMsg = adError.getErrorMsg();
            String errorMessage = String.format(
                    Locale.getDefault(),
                    "onNoAD, error code: %d, error msg: %s",
                    errorCode, errorMsg
            );
            Log.i(TAG, errorMessage);
            // Unlike the other events, the raw SDK error code is reported here in place of an
            // AdEvent ordinal, together with the formatted text.
            mAdReportInteraction.onAdErr(errorCode, mPositionId, errorMessage);
            if (null != mListener) {
                mListener.onError(errorCode, errorMsg);
            }

            // 无可用广告时，标记该功能在GDT平台不适配
            if (errorCode == 5004 || errorCode == 5005 || adError.getErrorMsg().equals("102006")) {
                PolicyManager.getInstance().setAdNoFit(adFuncId.ordinal(), AdPlatform.GDT.ordinal());
            }

            if (null != iLoadInteractionListener) {
                // This listener gets only the message text, after mListener and the policy flag
                // have been handled.
                iLoadInteractionListener.onFail(adError.getErrorMsg());
            }
        }

        /**
         * 广告被点击，只上报一次
         */
        @Override
        public void onADClicked() {
            if (!clickDisRepeated.isClick()) {
                Log.i(TAG, "onADClicked : " + (mAD.getExt() != null ? mAD.getExt().get("clickUrl") : ""));
                mAdReportInteraction.onAdClick(AdEvent.AdClick.ordinal(), mPositionId);
                clickDisRepeated.setClick(true);
            }
        }

        /**
         * 插屏广告展示后曝光回调
         */
        @Override
        public void onADExposure() {
            Log.i(TAG, "onADExposure");
            mAdReportInteraction.onAdShow(AdEvent.AdShow.ordinal(), mPositionId);
        }

        @Override
        public void onADClosed() {                               // 插屏广告关闭时回调
            Log.i(TAG, "onADClosed");
            // A close is both reported and forwarded to mListener; iLoadInteractionListener is not
            // told.
            mAdReportInteraction.onAdClose(AdEvent.AdClose.ordinal(), mPositionId);
            if (null != mListener) {
                mListener.onAdClose();
            }
        }

        @Override
        public void onADLeftApplication() {
            Log.i(TAG, "onADLeftApplication");
        }

        @Override
        public void onADOpened() {
            Log.i(TAG, "onADOpened");
        }
    };

    public GdtInteractionExpressAd(int currentAdPlatform, AdFuncId adFuncId, AdPositionDyV5ReportRequest adPositionDyV5ReportRequest) {
        mAdReportInteraction = AdReportManager.getInstance().getAdReportInteraction(currentAdPlatform, AdType.InteractionExpressAd);
        this.adFuncId = adFuncId;
        // The report request is attached to the reporter at construction, so it is in place before
        // any load event is reported.
        mAdReportInteraction.setReportRequest(adPositionDyV5ReportRequest);
    }

    /**
     * 获取视频播放策略
     *
     * @param autoPlayPolicy 播放策略
     * @param context        上下文
     * @return 视频播放策略：1 自动，2 手动，0 未知
     */
    public static int getVideoPlayPolicy(int autoPlayPolicy, Context context) {
        // Traces: policy 1 gives 1 and policy 2 gives 2. Policy 0 gives 1 when Wi-Fi is connected
        // and 2 otherwise, for example 2 on mobile data. Any other value gives 0.
        if (autoPlayPolicy == 1) {
            return 1;
        } else if (autoPlayPolicy == 0) {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // A null NetworkInfo, as on a device without a Wi-Fi interface, counts as not
            // connected.
            return (info != null && info.isConnected()) ? 1 : 2;
        } else if (autoPlayPolicy == 2) {
            return 2;
        }
        return 0;
    }

    /**
     * 初始化广告
     *
     * @param positionId 代码位 ID
     */
    private void initAD(Activity activity, String positionId) {
        // Any previous ad is closed and destroyed before the new one is built, so each loadAd
        // leaves exactly one SDK interstitial in mAD.
        if (mAD != null) {
            mAD.close();
            mAD.destroy();
            mAD = null;
        }

        mAD = new UnifiedInterstitialAD(activity, positionId, mADListener);
    }

    private void setVideoOption(Context context) {
        // A default-built VideoOption is used, so the play policy comes from its default auto-play
        // value and, for value 0, from the current Wi-Fi state.
        VideoOption option = new VideoOption.Builder().build();
        mAD.setVideoOption(option);
        mAD.setVideoPlayPolicy(getVideoPlayPolicy(option.getAutoPlayPolicy(), context));
    }

    /**
     * 展示广告
     */
    private void showAD() {
        // This guards a show after release or before any load; nothing is shown and mListener
        // hears nothing.
        if (mAD == null) {
            Log.e(TAG, "请加载广告后再进行展示 ！ ");
            return;
        }

        mAD.show();

        if (null != mListener) {
            mListener.onAdShow();
        }
    }

    public void loadAd(Activity activity, String positionId, IInteractionAdListener listener) {
        mListener = listener;
        mPositionId = positionId;
        initAD(activity, positionId);
        // setVideoOption dereferences mAD, so it must follow initAD; the application context is
        // used only for the connectivity lookup.
        setVideoOption(activity.getApplicationContext());
        mAD.loadAD();
        // The load event is reported right after loadAD is started, so it can follow a synchronous
        // callback from the SDK.
        mAdReportInteraction.onAdLoad(AdEvent.AdLoad.ordinal(), positionId);
    }

    public void release() {
        if (mAD != null) {
            // Unlike initAD, release only destroys without closing; clearing mAD makes a later
            // showAD log and return.
            mAD.destroy();
            mAD = null;
        }
    }

    public void setLoadInteractionListener(ILoadInteractionListener iLoadInteractionListener) {
        this.iLoadInteractionListener = iLoadInteractionListener;
    }
}
