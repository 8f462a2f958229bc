/*
 * Creates a GDT unified banner view for an activity, starts its load and relays the SDK callbacks.
 * The load result goes to the AdLoadStatusListener, while error, load, exposure, close and click
 * events go to the reporter fetched for this platform and the banner type. Each loadBannerAd call
 * assigns a new view to the field, and destroy releases whichever view is stored there.
 */
package com.priteren.atmobad.ad.adplatform.gdt.ad;

import android.app.Activity;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.priteren.atmobad.ad.adplatform.AdLoadStatusListener;
import com.priteren.atmobad.ad.adplatform.ClickDisRepeated;
import com.priteren.atmobad.ad.hardcode.AdEvent;
import com.priteren.atmobad.ad.hardcode.AdType;
import com.priteren.atmobad.ad.report.AdReportInteraction;
import com.priteren.atmobad.ad.report.AdReportManager;

public class GdtBannerExpressAd {
    public String TAG = "prisavia-ad.GdtBannerExpressAd";
    /**
     * This guard is only ever set to true in this class and is shared by every load on this
     * object, so at most one click is reported over the object's lifetime.
     */
    public final ClickDisRepeated clickDisRepeated = new ClickDisRepeated();

    public final int adPlatform;
    public final Activity targetActivity;
    public UnifiedBannerView unifiedBannerView;
    public final AdLoadStatusListener adLoadStatusListener;
    public final AdReportInteraction adReportInteraction;
    public String positionId;

    public GdtBannerExpressAd(Activity targetActivity, AdLoadStatusListener adLoadStatusListener, int adPlatform) {
        this.adLoadStatusListener = adLoadStatusListener;
        this.targetActivity = targetActivity;
        this.adPlatform = adPlatform;
        // The reporter is picked once at construction by platform and AdType.BannerExpressAd, so
        // every event from this object goes to the same reporter.
        this.adReportInteraction = AdReportManager.getInstance().getAdReportInteraction(this.adPlatform, AdType.BannerExpressAd);
    }

    public void destroy() {
        try {
            if (unifiedBannerView != null) {
                unifiedBannerView.destroy();
                unifiedBannerView = null;
            }
        } catch (Exception e) {
            // The field is cleared even when the SDK's destroy throws, so a later destroy call
            // does nothing.
            unifiedBannerView = null;
        }
    }

    public void loadBannerAd(String positionId, int width, int height) {
        this.positionId = positionId;
        unifiedBannerView = new UnifiedBannerView(targetActivity, this.positionId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                adLoadStatusListener.onError(adError.getErrorCode(), adError.getErrorMsg());
                // The error text combines the SDK code, the position id and the SDK message, and
                // it is reported under the AdErr event ordinal.
                adReportInteraction.onAdErr(AdEvent.AdErr.ordinal(), positionId, String.format("banner广告渲染错误，代号:%s  代码位:%s 详情:%s", adError.getErrorCode(), positionId, adError.getErrorMsg()));
            }

            @Override
            public void onADReceive() {
                // The listener receives the view itself along with the requested width and height,
                // and lays it out. The callback reads the field, which holds this call's view
                // unless loadBannerAd has run again since.
                adLoadStatusListener.onSuccess(unifiedBannerView, width, height);
                adReportInteraction.onAdLoadSuccess(AdEvent.AdLoadSuccess.ordinal(), positionId);
            }

            @Override
            public void onADExposure() {
                adReportInteraction.onAdShow(AdEvent.AdShow.ordinal(), positionId);
            }

            @Override
            public void onADClosed() {
                adReportInteraction.onAdShow(AdEvent.AdClose.ordinal(), positionId);
            }

            @Override
            public void onADClicked() {
                if (!clickDisRepeated.isClick()) {
                    adReportInteraction.onAdClick(AdEvent.AdClick.ordinal(), positionId);
                    clickDisRepeated.setClick(true);
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }
        });
        // 关闭banner自动刷新
        unifiedBannerView.setRefresh(0);
        // The load starts only after the listener is attached and refresh is set to 0, so the
        // first result reaches the callbacks above.
        unifiedBannerView.loadAD();
    }
}
