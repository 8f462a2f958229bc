/*
 * Loads a banner express ad for one ad function. The policy manager supplies the position; the
 * platform code it carries selects either the GDT or the ByteDance wrapper. That wrapper is
 * created and asked to load at the full screen width in dp and the given banner height, reporting
 * back through the shared adLoadStatusListener. destroy releases whichever wrapper is held, so a
 * later load builds a fresh one.
 */
package com.priteren.atmobad.ad.manager.banner;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.priteren.atmobad.ad.adplatform.AdLoadStatusListener;
import com.priteren.atmobad.ad.adplatform.bytedance.ad.ByteDanceBannerExpressAd;
import com.priteren.atmobad.ad.adplatform.gdt.ad.GdtBannerExpressAd;
import com.priteren.atmobad.ad.api.vo.AdInfo;
import com.priteren.atmobad.ad.hardcode.AdEvent;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.hardcode.AdPlatform;
import com.priteren.atmobad.ad.manager.policy.PolicyManager;
import com.priteren.atmobad.ad.report.TalkDataManager;
import com.priteren.atmobad.ad.util.ScreenKit;

public class BannerExpressAd {

    public String TAG = "prisavia-ad.BannerExpressAd";

    public final Activity currentActivity;
    public final AdFuncId adFuncId;
    public GdtBannerExpressAd gdtBannerExpressAd;
    public ByteDanceBannerExpressAd byteDanceBannerExpressAd;

    public BannerExpressAd(Activity activity, AdFuncId adFuncId) {
        this.currentActivity = activity;
        this.adFuncId = adFuncId;
    }


    /**
     * One listener instance is shared by both platform wrappers, so either platform's load result
     * arrives here.
     */
    public final AdLoadStatusListener adLoadStatusListener = new AdLoadStatusListener() {

        /**
         * 广告加载成功回调
         *
         * @param view 展示图的视图
         */
        @Override
        public void onSuccess(View view, float width, float height) {

        }

        @Override
        public void onError(int code, String message) {

        }
    };

    /**
     * Each field is nulled after destroy, so a second call does nothing and a later loadBannerAd
     * creates a new wrapper.
     */
    public void destroy() {
        if (gdtBannerExpressAd != null) {
            gdtBannerExpressAd.destroy();
            gdtBannerExpressAd = null;
        }

        if (byteDanceBannerExpressAd != null) {
            byteDanceBannerExpressAd.destroy();
            byteDanceBannerExpressAd = null;
        }
    }

    public void loadBannerAd(int bannerHeight, int containerHeight) {
        TalkDataManager talkDataManager = TalkDataManager.getInstance();
        PolicyManager policyManager = PolicyManager.getInstance();
        try {
            // The function id's ordinal is the lookup key; a null result means no position is
            // configured, and the method returns without reporting a request event.
            AdInfo adInfo = policyManager.getPositionIdByPolicy(adFuncId.ordinal());
            if (adInfo == null) {
                Log.i(TAG, "getPositionIdByPolicy: 未能获取广告位");
                return;
            }
            int formatId = adInfo.getAdPlatform();
            int adPlatformId;
            // Codes of 100 and above are shifted down by 100, so 102 and 2 both select platform 2;
            // the unshifted formatId is still passed to the wrapper.
            if (formatId >= 100) {
                adPlatformId = formatId - 100;
            } else {
                adPlatformId = formatId;
            }
            // The request event is reported before the platform check, so it is sent even when the
            // platform turns out to be unknown.
            talkDataManager.onRequestEvent(AdEvent.AdRequestSuccess.ordinal(), "");
            int widthPx = ScreenKit.getScreenWidth(currentActivity);
            // Only the width is converted from px to dp; bannerHeight is passed to the platform as
            // given.
            int widthDp = ScreenKit.px2dp(currentActivity, widthPx);
            String posId = adInfo.getPositionId();
            if (adPlatformId == AdPlatform.GDT.ordinal()) {
                //gdt
                gdtBannerExpressAd = new GdtBannerExpressAd(currentActivity, adLoadStatusListener, formatId);
                gdtBannerExpressAd.loadBannerAd(posId, widthDp, bannerHeight);
            } else if (adPlatformId == AdPlatform.CSJ.ordinal()) {
                //csj
                byteDanceBannerExpressAd = new ByteDanceBannerExpressAd(currentActivity, adLoadStatusListener, formatId);
                byteDanceBannerExpressAd.loadBannerAd(posId, widthDp, bannerHeight);
            } else {
                Log.e(TAG, "loadAd: bad platform " + adPlatformId);
            }
        } catch (Exception e) {
            // Any exception from policy lookup, screen metrics or the platform load is logged and
            // swallowed, so the caller gets no error.
            Log.e(TAG, "loadSplash: " + e.getMessage());
        }
    }
}
