/*
 * Loads one native express (feed) ad into a container by asking PolicyManagerV5 for the ad
 * position's configured list of ads and trying the entries in order. loadNativeExpress subscribes
 * to the policy lookup and passes the result to loadAd. loadAd builds a listener for each attempt,
 * maps the entry's platform id to a GDT, CSJ, KJ or DO_NEWS wrapper, and calls itself with the
 * next index when rendering fails. The platform field and the wrapper fields are shared state:
 * getAdView reads the wrapper that matches platform, and destroy disposes the subscription and
 * tears down every wrapper and the container.
 */
package com.priteren.atmobad.ad.manager.nativeexpress;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.prisavia.library.base.utils.DebugToastUtils;
import com.priteren.atmobad.ad.adplatform.bytedance.ad.ByteDanceNativeExpressAd;
import com.priteren.atmobad.ad.adplatform.obvadex.ad.ObvaDexNativeExpressed;
import com.priteren.atmobad.ad.adplatform.gdt.ad.GdtNativeExpressAd;
import com.priteren.atmobad.ad.adplatform.kj.ad.KjNativeExpressed;
import com.priteren.atmobad.ad.api.request.AdInfoExtraBean;
import com.priteren.atmobad.ad.api.request.AdPositionDyV5ReportRequest;
import com.priteren.atmobad.ad.api.request.AdPositionDyV5Response;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.hardcode.AdPlatform;
import com.priteren.atmobad.ad.listener.ILoadNativeExpressListener;
import com.priteren.atmobad.ad.listener.ILoadNativeOutExpressListener;
import com.priteren.atmobad.ad.manager.policy.PolicyManagerV5;
import com.priteren.atmobad.ad.util.ScreenKit;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

/**
 * 信息流广告
 */
public class NativeExpressHolder extends AbsNativeExpressHolder {
    public static final int FULL_SCREEN = 0;
    public String TAG = "prisavia-ad.NativeExpressHolder";
    public Context context;
    public Activity currentActivity;
    /**
     * Normalized platform index from the most recent loadAd attempt, compared against AdPlatform
     * ordinals; stays null until a lookup result has been processed.
     */
    public Integer platform;
    public GdtNativeExpressAd gdtNativeExpressAd = null;
    public ByteDanceNativeExpressAd byteDanceNativeExpressAd = null;
    public KjNativeExpressed kjNativeExpressed;
    public ObvaDexNativeExpressed obvaDexNativeExpressed;
    public ILoadNativeOutExpressListener mLoadAdOutListener;
    public ILoadNativeExpressListener mLoadAdListener;
    /**
     * Holds the policy lookup subscription so destroy can dispose it; each loadNativeExpress call
     * overwrites it.
     */
    public Disposable subscribe;

    /**
     * Holders built with only a Context cannot load KJ or ObvaDex ads, which require an Activity.
     */
    public NativeExpressHolder(AdFuncId adFuncId, ViewGroup container, Context context) {
        super(adFuncId, container);
        this.context = context;
    }

    /**
     * Stores the activity as both currentActivity and context, so the KJ and DO_NEWS branches of
     * loadAd can run.
     */
    public NativeExpressHolder(AdFuncId adFuncId, ViewGroup container, Activity activity) {
        super(adFuncId, container);
        this.currentActivity = activity;
        this.context = currentActivity;
    }

    @Override
    public void destroy() {
        // Disposing first stops a pending policy result from starting a load into the container
        // that is cleared next.
        if (subscribe != null) {
            subscribe.dispose();
        }
        // After this, any load started later passes a null container to the wrapper constructors.
        if (mViewGroupContainer != null) {
            mViewGroupContainer.removeAllViews();
            mViewGroupContainer = null;
        }
        if (gdtNativeExpressAd != null) {
            gdtNativeExpressAd.destroy();
            gdtNativeExpressAd = null;
        }
        if (byteDanceNativeExpressAd != null) {
            byteDanceNativeExpressAd.destroy();
            byteDanceNativeExpressAd = null;
        }
        if (kjNativeExpressed != null) {
            kjNativeExpressed.destroy();
            kjNativeExpressed = null;
        }
        if (obvaDexNativeExpressed != null) {
            obvaDexNativeExpressed.destroy();
            obvaDexNativeExpressed = null;
        }
    }

    /**
     * Returns the view of the wrapper matching the last chosen platform. It returns null when
     * nothing has been chosen yet, when that wrapper is null (for example after destroy), or when
     * the platform is unrecognized.
     */
    public View getAdView() {
        if (platform == null) {
            return null;
        } else if (platform == AdPlatform.GDT.ordinal()) {
            if (gdtNativeExpressAd != null) return gdtNativeExpressAd.getAdView();
        } else if (platform == AdPlatform.CSJ.ordinal()) {
            if (byteDanceNativeExpressAd != null) return byteDanceNativeExpressAd.getAdView();
        }else if (platform == AdPlatform.KJ.ordinal()){
            if (kjNativeExpressed != null) return kjNativeExpressed.getAdView();
        }else if (platform == AdPlatform.DO_NEWS.ordinal()){
            if (obvaDexNativeExpressed != null) return obvaDexNativeExpressed.getAdView();
        }
        Log.e(TAG, "getAdView: bad platform " + platform);
        return null;
    }

    public ByteDanceNativeExpressAd getByteDanceNativeExpressAd() {
        return byteDanceNativeExpressAd;
    }

    @Override
    public void loadNativeExpress(int ad_count, int width, int height) {
        PolicyManagerV5 policyManagerV5 = PolicyManagerV5.getInstance();
        // Checked before subscribing because the lookup key is mAdFuncId's ordinal.
        if(mAdFuncId == null){
            Log.e(TAG, "loadAd: mAdFuncId is release");
            return;
        }
        // The lookup result goes through RxTransformerHelper's transformer, then loadAd starts at
        // index 0. An error only shows a debug toast and logs, so the outer listener gets no
        // callback.
        subscribe = policyManagerV5.getPosition(mAdFuncId.ordinal())
                .compose(RxTransformerHelper.observableIO2Main())
                .subscribe(data -> {
                    loadAd(data, ad_count, 0, width, height);
                }, throwable -> {
                    DebugToastUtils.show(context, "load ad 广告位错误" + throwable.getMessage());
                    Log.e(TAG, "onFailed: " + throwable.getMessage());
                }, () -> {
                });
    }

    private void loadAd(AdPositionDyV5Response data, int ad_count, int pos, int width, int height) {
        // A width of 0 (the FULL_SCREEN value) is replaced by the screen width converted with
        // ScreenKit.px2dp. requestedWidth keeps the caller's value for later checks and retries.
        int screenWidth = ScreenKit.getScreenWidth(context);
        int requestedWidth = width;
        if(width == 0) width = ScreenKit.px2dp(context,screenWidth);

        List<AdPositionDyV5Response.Ad> ads = data.getAds();
        // An empty or missing list ends loading with a debug toast and log only; no listener is
        // called.
        if (ads == null || ads.isEmpty()){
            if(context != null){
                DebugToastUtils.show(context,
                        "loadAd onFailed: data.getAds() Failed"+ data.getCauseMsg());
            }
            Log.e(TAG, "onFailed: data.getAds() Failed " + data.getCauseMsg());
            return;
        }

        // Ends the fallback chain. With three ads, a failure at pos 2 calls loadAd with pos 3,
        // which returns here without notifying anyone.
        if (pos >= ads.size()) return;
        AdPositionDyV5Response.Ad ad = ads.get(pos);
        // width is reassigned above, so the anonymous listener cannot capture it. This copy holds
        // the requested width passed to the next attempt, which resolves it again.
        int finalWidth = requestedWidth;

        // Each attempt gets a new listener that captures its own ad and pos, replacing the
        // previous one in mLoadAdListener.
        mLoadAdListener = new ILoadNativeExpressListener() {
            @Override
            public void onSuccess(boolean success) {
                DebugToastUtils.show(context, "loadAd 渲染 " +String.format(
                        "onSuccess: 加载成功 onSuccess AdFuncId %s AdPlatformId %s AdType %s",
                        ad.getAdFuncId(), ad.getAdPlatformId(),ad.getAdType()
                ));
                Log.e(TAG, String.format("onSuccess: 加载成功 onSuccess AdFuncId %s AdPlatformId %s AdType %s",
                        ad.getAdFuncId(), ad.getAdPlatformId(),ad.getAdType()));

                if(mLoadAdOutListener != null) {
                    AdInfoExtraBean extra = ad.getExtra();

                    // Defaults to 0 when the entry has no extra or the extra has no skip-splash
                    // rate.
                    int skipSplashRate = 0;
                    if (extra != null && extra.getSkipSplashRate() != null) {
                        skipSplashRate = extra.getSkipSplashRate();
                    }
                    mLoadAdOutListener.onSuccess(success,ad.getAdFuncId(),skipSplashRate);
                }
            }

            @Override
            public void onShow(int adPlatform) {
                DebugToastUtils.show(context, "loadAd 渲染 onShow: 曝光成功 " +String.format(
                        "onShow: 渲染 onFail AdFuncId %s AdPlatformId %s AdType %s",
                        ad.getAdFuncId(), ad.getAdPlatformId(),ad.getAdType()
                ));
            }

            @Override
            public void onFail(String msg) {
                // After the debug output, a render failure moves on to pos + 1 with the originally
                // requested width, so a 0 width is resolved again for the next platform.
                DebugToastUtils.show(context, "loadAd 渲染 " +String.format(
                        "onFailed: 渲染 onFail AdFuncId %s AdPlatformId %s AdType %s",
                        ad.getAdFuncId(), ad.getAdPlatformId(),ad.getAdType()
                ));

                Log.e(TAG, String.format("onFailed: 渲染 onFail AdFuncId %s AdPlatformId %s AdType %s",
                        ad.getAdFuncId(), ad.getAdPlatformId(),ad.getAdType()));

                //尝试下一个
                loadAd(data, ad_count, pos + 1, finalWidth,height);
                Log.e(TAG, "尝试下一个");
            }

            @Override
            public void onAdClick() {
                // Clicks are forwarded only if an outer listener has been set.
                if(mLoadAdOutListener != null) mLoadAdOutListener.onAdClick();
            }
        };

        // Ids of 100 or more are treated as the platform of id − 100, so 102 and 2 both select
        // ordinal 2. adPlatformId keeps the raw value for the wrapper and the report.
        platform = ad.getAdPlatformId();
        if (platform >= 100) {
            platform -= 100;
        }
        int adPlatformId = ad.getAdPlatformId();
        // Report data tying this attempt to its function id, group, scene and raw platform id; it
        // is handed to whichever wrapper is built.
        AdPositionDyV5ReportRequest reportRequest = AdPositionDyV5ReportRequest.AdPositionDyV5ReportRequestBuilder
                .anAdPositionDyV5ReportRequest()
                .withAdFuncId(ad.getAdFuncId())
                .withGroupId(data.getGroupId())
                .withSceneId(data.getSceneId())
                .withAdPlatformId(ad.getAdPlatformId())
                .build();

        // GDT and CSJ get an explicit load call with the resolved width. KJ and DO_NEWS receive
        // their parameters through the constructor, and no load call is made here.
        if (platform == AdPlatform.GDT.ordinal()) {
            gdtNativeExpressAd = new GdtNativeExpressAd(mViewGroupContainer, adPlatformId, mAdFuncId, reportRequest);
            gdtNativeExpressAd.setILoadNativeExpressListener(mLoadAdListener);
            gdtNativeExpressAd.loadExpressAd(ad.getPositionId(), ad_count,width, height);
        } else if (platform == AdPlatform.CSJ.ordinal()) {
            byteDanceNativeExpressAd = new ByteDanceNativeExpressAd(mViewGroupContainer, adPlatformId, mAdFuncId, reportRequest);
            byteDanceNativeExpressAd.setILoadNativeExpressListener(mLoadAdListener);
            byteDanceNativeExpressAd.loadNativeExpressAd(ad.getPositionId(), ad_count, width, height);
        } else if (platform == AdPlatform.KJ.ordinal()) {
            // Only the Activity constructor sets currentActivity. With the Context constructor, KJ
            // and ObvaDex entries stop here and later ads are not tried.
            if (currentActivity == null) {
                Log.e(TAG, "loadAd: currentActivity is null ");
                return;
            }
            kjNativeExpressed = new KjNativeExpressed(ad.getPositionId(), mViewGroupContainer, currentActivity, ad_count, adPlatformId, mAdFuncId, reportRequest);
            kjNativeExpressed.setILoadNativeExpressListener(mLoadAdListener);
        }else if (platform == AdPlatform.DO_NEWS.ordinal()){
            // With the Context constructor, currentActivity is null, so KJ and DO_NEWS entries
            // return here and later entries are not tried.
            if (currentActivity == null) {
                Log.e(TAG, "loadAd: currentActivity is null ");
                return;
            }
            // DO_NEWS resolves a default width with px2dp4ObvaDex instead of px2dp. It tests
            // requestedWidth because width already holds the px2dp result.
            if(requestedWidth == 0 ) width = ScreenKit.px2dp4ObvaDex(currentActivity,screenWidth);
            obvaDexNativeExpressed = new ObvaDexNativeExpressed(ad.getPositionId(),currentActivity,mViewGroupContainer,width,height,adPlatformId,mAdFuncId,reportRequest);
            obvaDexNativeExpressed.setILoadNativeExpressListener(mLoadAdListener);
        }

        else {
            //尝试下一个
            if (pos != ads.size() - 1) {
                // An unrecognized platform skips to the next entry unless this is the last one.
                // With two ads, an unknown id at pos 0 tries pos 1, while one at pos 1 only logs.
                loadAd(data, ad_count, pos + 1, requestedWidth, height);
            }
            // Logged after the next attempt has already been started.
            Log.e(TAG, "loadAd: bad platform " + platform);
        }
    }

    /**
     * The listener is read when callbacks fire, so setting it at any point before the wrapper
     * reports is enough.
     */
    public void setILoadNativeOutExpressListener(ILoadNativeOutExpressListener mLoadAdOutListener) {
        this.mLoadAdOutListener = mLoadAdOutListener;
    }
}
