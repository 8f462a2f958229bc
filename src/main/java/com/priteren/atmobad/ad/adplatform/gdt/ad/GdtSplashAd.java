/*
 * Loads and shows a GDT splash ad into a caller-supplied container as soon as it is constructed,
 * and turns the SDK's callbacks into reports through an AdReportInteraction chosen by platform.
 * The constructor stores its inputs, attaches the report request, then starts the fetch. After
 * that the anonymous SplashADListener drives the rest: load, exposure, click and failure are
 * reported, and dismissal hands control to the SplashCallListener. Some failures also mark the
 * splash function as unfit for GDT in PolicyManager.
 */
package com.priteren.atmobad.ad.adplatform.gdt.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.priteren.atmobad.ad.adplatform.ClickDisRepeated;
import com.priteren.atmobad.ad.adplatform.SplashCallListener;
import com.priteren.atmobad.ad.api.request.AdPositionDyV5ReportRequest;
import com.priteren.atmobad.ad.hardcode.AdEvent;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.hardcode.AdPlatform;
import com.priteren.atmobad.ad.hardcode.AdType;
import com.priteren.atmobad.ad.listener.ILoadSplashListener;
import com.priteren.atmobad.ad.manager.policy.PolicyManager;
import com.priteren.atmobad.ad.report.AdReportInteraction;
import com.priteren.atmobad.ad.report.AdReportManager;

import java.util.Locale;

/**
 * @Description: 广点通开屏广告
 */
public class GdtSplashAd {
    public String TAG = "prisavia-ad.GdtSplashAd";

    public final Activity activity;
    public final String positionId;
    public final ViewGroup adContainer;
    public final SplashCallListener splashCallListener;
    public SplashAD splashAD;
    /**
     * Set just before fetching; onNoAD subtracts it to report how many whole seconds the failed
     * load took.
     */
    public long startTime;

    /**
     * When false, onADLoaded makes the view with id 2 inside the ad's first child unclickable.
     */
    public boolean skipEnable = true;
    public final ClickDisRepeated clickDisRepeated = new ClickDisRepeated();
    public ILoadSplashListener iLoadSplashListener;
    public final AdReportInteraction adReportInteraction;

  /**
   * 广告事件回调监听
   */
  public final SplashADListener splashADListener = new SplashADListener() {
    @Override
    public void onADClicked() {
      // Only the first click is reported: once the shared flag is set, later clicks on this
      // instance skip the report.
      if (!clickDisRepeated.isClick()) {
        adReportInteraction.onAdClick(AdEvent.AdClick.ordinal(), positionId);
        Log.i(TAG, "onADClicked: click");
        clickDisRepeated.setClick(true);
      }
    }

    /**
     * 广告展示结束事件
     */
    @Override
    public void onADDismissed() {
        Log.i(TAG, "onADDismissed: 开始跳转到主页面");
        // Hands control back to the caller; this is the only place in this class that calls
        // SplashCallListener.
        splashCallListener.action();
    }

    /**
     * 广告曝光事件
     */
    @Override
    public void onADExposure() {
      Log.i(TAG, "onADExposure: 广告曝光,开始上报展示成功 >>>>>>> 广点通以曝光作为展示成功！");
      // Show success is reported here on exposure, not in onADPresent, which only logs.
      adReportInteraction.onAdShow(AdEvent.AdShow.ordinal(), positionId);
    }

    /**
     * 广告加载成功时回调
     */
    @SuppressLint("ResourceType")
    @Override
    public void onADLoaded(long expireTimestamp) {
      Log.i(TAG, "onADLoaded: 广告加载成功");
      // 不允许跳过时，禁用 id 为 2 的子视图的点击
      if (!skipEnable && adContainer.getChildCount() > 0) {
        ViewGroup childAt = (ViewGroup) adContainer.getChildAt(0);
        for (int i = 0; i < childAt.getChildCount(); i++) {
          View tempView = childAt.getChildAt(i);
          if (tempView.getId() == 2) {
            tempView.setClickable(false);
            break;
          }
        }
      }
      adReportInteraction.onAdLoadSuccess(AdEvent.AdLoadSuccess.ordinal(), positionId);
    }

    @Override
    public void onADPresent() {
      Log.i(TAG, "onADPresent: show success!");
    }

    /**
     * 广告还将被展示的剩余时间
     *
     * @param millisUntilFinished 剩余毫秒数
     */
    @Override
    public void onADTick(long millisUntilFinished) {
      Log.i(TAG, "onADTick- 广告还将被展示的剩余时间: " + (millisUntilFinished / 1000) + " s");
    }

    /**
     * 广告加载失败事件
     *
     * @param adError 错误信息
     */
    @Override
    public void onNoAD(AdError adError) {
      int errorCode = adError.getErrorCode();
      String desc = String.format(
          Locale.getDefault(), "广告加载失败,错误编号:%s 错误详情:%s cost:%d s", errorCode,
          adError.getErrorMsg(), (System.currentTimeMillis() - startTime) / 1000);
      Log.i(TAG, "onNoAD: " + desc);
      adReportInteraction.onAdErr(AdEvent.AdErr.ordinal(), positionId, desc);
      // Codes 5004 or 5005, or the message text 102006, record in PolicyManager that the splash
      // function is unfit for the GDT platform; equals is called on getErrorMsg, so that message
      // must be non-null here.
      if (errorCode == 5004 || errorCode == 5005 || adError.getErrorMsg().equals("102006")) {
        PolicyManager.getInstance().setAdNoFit(AdFuncId.Splash.ordinal(), AdPlatform.GDT.ordinal());
      }
      // The constructor has already started the load before setLoadSplashListener can be called,
      // so a failure arriving first is reported but not passed on.
      if (iLoadSplashListener != null)
        iLoadSplashListener.onFail((adError.getErrorMsg()));
    }
  };

  public GdtSplashAd(
      String posId, Activity activity, ViewGroup container, SplashCallListener splashCallListener,
      int adPlatform, boolean skipEnable, AdPositionDyV5ReportRequest reportRequest) {
    // The report interaction and its request are set before loadSplashAd runs, because that method
    // reports the load event through them straight away.
    this.adReportInteraction = AdReportManager.getInstance().getAdReportInteraction(adPlatform, AdType.SplashAd);
    this.adReportInteraction.setReportRequest(reportRequest);
    positionId = posId;
    this.activity = activity;
    adContainer = container;
    this.splashCallListener = splashCallListener;
    this.skipEnable = skipEnable;
    loadSplashAd();
  }

  private void loadSplashAd() {
    startTime = System.currentTimeMillis();
    // Fetching into the container begins here, so loading and showing happen in one step; the load
    // report follows the fetch call.
    splashAD = new SplashAD(activity, positionId, splashADListener, 5000);
    splashAD.fetchAndShowIn(adContainer);
    adReportInteraction.onAdLoad(AdEvent.AdLoad.ordinal(), positionId);
  }

  /**
   * Optional; only onNoAD uses it, and only when it is non-null.
   */
  public void setLoadSplashListener(ILoadSplashListener loadSplashListener) {
    this.iLoadSplashListener = loadSplashListener;
  }

}
