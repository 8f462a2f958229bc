/*
 * Decides, when the app comes back to the foreground, whether to load a splash ad. If one loads,
 * it reopens SplashActivity from the top activity to show it. A one-shot flag set by
 * nextAppGoForegroundDontShowSplashAd suppresses only the next attempt. A fixed set of activity
 * classes blocks the ad while one of them is on top. The top activity comes from the shared
 * ACTManager list, so only activities registered there are seen.
 */
package com.allarel.couplepets.manager;

import android.app.Activity;

import com.allarel.couplepets.module.login.BindPhoneActivity;
import com.allarel.couplepets.module.login.CompleteUserInfoActivity;
import com.allarel.couplepets.module.pet.diy.DiyPetActivity;
import com.allarel.couplepets.module.petshow.edit.PetShowEditActivity;
import com.allarel.couplepets.module.splash.SplashActivity;
import com.allarel.couplepets.module.user.info.UserInfoActivity;
import com.allarel.couplepets.module.vip.VipActivity;
import com.allarel.couplepets.utils.LogUtils;
import com.mob.tools.MobUIShell;
import com.priteren.atmobad.ad.adplatform.SplashAdPositionCall;
import com.priteren.atmobad.ad.manager.splash.SplashAdManager;

/**
 * 后台返回前台事件所触发的广告回调管理
 */
public class AppBackToForegroundAdManager {
    public static final String TAG = "AppBackToForegroundAdManager";
    /**
     * Created eagerly when the class loads.
     */
    public static AppBackToForegroundAdManager sInstance = new AppBackToForegroundAdManager();

    /**
     * Taken at construction. Since ACTManager is a singleton, this is the same object other code
     * uses.
     */
    public ACTManager mACTManager = ACTManager.getInstance();

    /**
     * One-shot flag: set by nextAppGoForegroundDontShowSplashAd and cleared by the next
     * startSplashActivityForAdBenefit call.
     */
    public boolean mNextTimeDontShowAd;

    public static AppBackToForegroundAdManager getInstance() {
        return sInstance;
    }

    /**
     * Splash页面不能重复请求广告，部分页面不展示广告
     */
    private boolean checkCurActivityCanShowAd() {
        Activity curAct = mACTManager.getTopActivity();
        if(curAct == null) {
            return false;
        }

        Class actCls = curAct.getClass();
        LogUtils.i(TAG,"curAct:" + actCls.getSimpleName());
        // Exact class comparison, so subclasses of the listed activities are not excluded. Having
        // no top activity also means no ad.
        return actCls != SplashActivity.class
                && actCls != MobUIShell.class
                && actCls != CompleteUserInfoActivity.class
                && actCls != UserInfoActivity.class
                && actCls != PetShowEditActivity.class
                && actCls != DiyPetActivity.class
                && actCls != VipActivity.class
                && actCls != BindPhoneActivity.class;
    }

    public void nextAppGoForegroundDontShowSplashAd() {
        mNextTimeDontShowAd = true;
    }

    public void startSplashActivityForAdBenefit() {
        /**
         * 下次后台返回前台不展示广告，只执行一次该策略
         */
        if (mNextTimeDontShowAd) {
            // Clearing here makes the flag consume exactly one foreground event, even one that
            // would not have shown an ad.
            mNextTimeDontShowAd = false;
            return;
        }
        if(checkCurActivityCanShowAd()) {
            // The activity captured here is the one the callback launches from, even if the ad
            // loads after the user has moved to another screen.
            Activity act = mACTManager.getTopActivity();
            if(act != null) {
                SplashAdManager splashAdManager = SplashAdManager.getInstance();
                LogUtils.i("prisavia-ad", "后台返回前台");
                splashAdManager.loadSplash(new SplashAdPositionCall() {
                    @Override
                    public void onSuccess() {
                        LogUtils.i("prisavia-ad", "后台返回前台--》广告位加载成功");
                        // Opens the splash screen in ad-only mode. onNoAd and onError only log, so
                        // the user stays where they are.
                        SplashActivity.startSplashActivity(act,SplashActivity.PURPOSE_JUST_SHOW_AD_AGAIN);
                    }

                    @Override
                    public void onNoAd(String msg) {
                        LogUtils.i("prisavia-ad", "后台返回前台--》无广告" + msg);
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.i("prisavia-ad", "后台返回前台--》" + msg);
                    }
                });
            }
        }
    }
}
