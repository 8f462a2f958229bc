/*
 * Hosts an iFLYTEK reward video in its own activity. start packs the platform, function id and
 * position id into the Intent, and onCreate reads them back, wires the close button and begins
 * loading. The video is shown once, by whichever comes second of the first onResume and
 * onVideoCached, coordinated through two AtomicBoolean flags. When playback starts, the show is
 * reported, exposure is recorded on the ad container and a per-second countdown runs. Completion
 * or a play error hides the countdown and shows the close button, and onDestroy stops the timer
 * and releases the ad.
 */
package com.priteren.atmobad.ad.adplatform.ifly.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.prisavia.library.base.utils.GlobalParams;
import com.iflytek.voiceads.IFLYVideoAd;
import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.conn.VideoDataRef;
import com.iflytek.voiceads.listener.IFLYVideoListener;
import com.priteren.atmobad.R;
import com.priteren.atmobad.ad.adplatform.ClickDisRepeated;
import com.priteren.atmobad.ad.adplatform.RewardVideoVerifyListener;
import com.priteren.atmobad.ad.adplatform.ifly.ad.IFlyRewardVideo;
import com.priteren.atmobad.ad.hardcode.AdEvent;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.hardcode.AdType;
import com.priteren.atmobad.ad.report.AdReportInteraction;
import com.priteren.atmobad.ad.report.AdReportManager;
import com.priteren.atmobad.databinding.ActivityIflyRewardVideoBinding;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Description: 激励视频广告页面
 */
public class RewardVideoActivity extends AppCompatActivity {

  /**
   * The log tag is built from IFlyRewardVideo's simple name, so this activity logs under that
   * class's tag.
   */
  public final static String TAG = "atomb-ad." + IFlyRewardVideo.class.getSimpleName();

  public IFLYVideoAd videoAd;
  public ActivityIflyRewardVideoBinding binding;
  public CountDownTimer timer;

  public static final String INTENT_KEY_AD_PLATFORM = "intent_key_ad_platform";
  public static final String INTENT_KEY_AD_FUNC_ID = "intent_key_ad_func_id";
  public static final String INTENT_KEY_POS_ID = "intent_key_pos_id";

  public int adPlatForm;
  public int adFuncId;
  public String posId;
  public VideoDataRef videoDataRef;
  public AdReportInteraction adReportInteraction;
  public ClickDisRepeated clickDisRepeated = new ClickDisRepeated();
  public RewardVideoVerifyListener rewardVideoVerifyListener;
  public boolean pass = false;

  /**
   * True until the first onResume ends; together with isVideoCached it decides whether onResume or
   * onVideoCached calls showAd.
   */
  public AtomicBoolean isFirstResume = new AtomicBoolean(true);
  public AtomicBoolean isVideoCached = new AtomicBoolean(false);

  public static void start(Context context, int adPlatForm, AdFuncId adFuncId, String posId) {
    Intent starter = new Intent(context, RewardVideoActivity.class);
    starter.putExtra(INTENT_KEY_AD_PLATFORM, adPlatForm);
    // The enum is sent as its ordinal, and getDataFromIntent reads it back as a plain int.
    starter.putExtra(INTENT_KEY_AD_FUNC_ID, adFuncId.ordinal());
    starter.putExtra(INTENT_KEY_POS_ID, posId);
    context.startActivity(starter);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityIflyRewardVideoBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    // Intent data must be read before loadAd, which uses posId and adPlatForm to create the ad and
    // pick the report interaction.
    getDataFromIntent();

    initEvent();
    loadAd();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    releaseTimer();
    // videoAd is created in loadAd during onCreate, so it is set here once onCreate has run.
    videoAd.release();
  }

  @Override public void onResume() {
    super.onResume();
    // If the video is already cached at the first resume, it is shown now; otherwise onVideoCached
    // shows it later because isFirstResume is false by then. Later resumes never call showAd.
    if (isFirstResume.get()) {
      if (isVideoCached.get()) {
        videoAd.showAd(1);
      }
      isFirstResume.set(false);
    }
  }

  /**
   * 取出 Intent 传递过来的数据
   */
  private void getDataFromIntent() {
    Intent starter = getIntent();
    // Missing extras fall back to -1 for the two ints and null for posId.
    adPlatForm = starter.getIntExtra(INTENT_KEY_AD_PLATFORM, -1);
    adFuncId = starter.getIntExtra(INTENT_KEY_AD_FUNC_ID, -1);
    posId = starter.getStringExtra(INTENT_KEY_POS_ID);
  }

  /**
   * 处理广告各种事件的监听
   *
   * @return IFLYVideoListener
   */
  private IFLYVideoListener getIFLYVideoListener() {
    return new IFLYVideoListener() {
      // Filled in onAdLoaded and passed to startCountdown by onVideoStart.
      public int duration;

      @Override public void onAdClick() {
        if (!clickDisRepeated.isClick()) {
          adReportInteraction.onAdClick(AdEvent.AdClick.ordinal(), posId);
          clickDisRepeated.setClick(true);
        }
      }

      @Override public void onAdFailed(AdError error) {
        Log.i(
            TAG, "onAdFailed: code ==> " + error.getErrorCode() + ", msg ==> " +
                error.getErrorDescription());
        adReportInteraction.onAdErr(
            AdEvent.AdErr.ordinal(), posId, error.getErrorDescription());
      }

      @Override public void onAdLoaded(VideoDataRef videoDataRef) {
        // Stored so onVideoStart can record exposure; it must arrive before playback starts, or
        // onExposure would be called on null.
        RewardVideoActivity.this.videoDataRef = videoDataRef;
        duration = videoDataRef.getDuration();
      }

      @Override public void onAdPlayError() {
        // 视频播放出错
        binding.duration.setVisibility(View.GONE);
        binding.close.setVisibility(View.VISIBLE);
      }

      @Override public void onCancel() {
      }

      @Override public void onConfirm() {
      }

      @Override public void onVideoCached() {
        // 视频缓存成功
        isVideoCached.set(true);
        // Covers caching that finishes after the first resume; if caching finishes earlier,
        // onResume does the showing.
        if (!isFirstResume.get()) {
          videoAd.showAd(1);
        }
      }

      @Override public void onVideoComplete() {
        // 视频播放完成
        binding.duration.setVisibility(View.GONE);
        binding.close.setVisibility(View.VISIBLE);
      }

      @Override public void onVideoReplay() {
      }

      @Override public void onVideoStart() {
        adReportInteraction.onAdShow(AdEvent.AdShow.ordinal(), posId);
        // 视频播放开始
        if (rewardVideoVerifyListener != null) {
          rewardVideoVerifyListener.onAdShow();
        }
        Log.i(TAG, "onADExpose: reward video show success");
        // Exposure is tied to the binding's adContainer view.
        videoDataRef.onExposure(binding.adContainer);
        // 播放开始时显示倒计时秒数
        startCountdown(duration);
      }
    };
  }

  /**
   * 事件
   */
  private void initEvent() {
    binding.close.setOnClickListener(v -> {
      finish();
    });
  }

  /**
   * 加载广告
   */
  private void loadAd() {
    // The report interaction is assigned before the SDK listener is created, so every callback
    // that reports finds it set.
    adReportInteraction = AdReportManager.getInstance().getAdReportInteraction(adPlatForm, AdType.RewardVideoAd);
    videoAd = new IFLYVideoAd(this,
        posId, 1, getIFLYVideoListener());
    // The OAID from GlobalParams is passed to the SDK before loadAd starts the request.
    videoAd.setParameter("oaid", GlobalParams.getInstance().oaid);
    videoAd.loadAd();
  }

  /**
   * 释放定时器
   */
  private void releaseTimer() {
    if (timer != null) {
      // CountDownTimer.cancel does not call onFinish, so it is called by hand to hide the
      // countdown label whenever the timer is released.
      timer.cancel();
      timer.onFinish();
      timer = null;
    }
  }

  /**
   * 开始倒计时
   *
   * @param duration 倒计时时长（毫秒）
   */
  private void startCountdown(long duration) {
    // Any running timer is cleared first, so a restarted video never leaves two timers updating
    // the label.
    releaseTimer();
    binding.duration.setEnabled(false);
    binding.duration.setVisibility(View.VISIBLE);
    timer = new CountDownTimer(duration, 1000) {
      @Override public void onTick(long millisUntilFinished) {
        // Integer division floors the remaining time: with 14,700 ms left the label shows 14.
        int seconds = (int) (millisUntilFinished / 1000);
        binding.duration.setText(getResources().getString(R.string.reward_duration, seconds));
      }

      @Override public void onFinish() {
        binding.duration.setVisibility(View.GONE);
      }
    };
    timer.start();
  }
}
