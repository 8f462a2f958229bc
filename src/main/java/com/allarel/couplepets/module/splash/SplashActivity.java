/*
 * Launch screen that shows a logo sized to the screen, records the first launch and starts
 * background work: network-setting reset, user info fetch, launch events and IM login. Splash ads
 * are shown only after the permission request runs and onGranted receives at least four granted
 * permissions. Otherwise a non-cancelable dialog repeats the request. When the ad flow ends,
 * actionNextAd either opens MainTabActivity or just finishes, depending on the purpose read from
 * the intent. A stop followed by a resume also calls actionNextAd once READ_PHONE_STATE is
 * granted.
 */
package com.allarel.couplepets.module.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.prisavia.library.base.network.exception.HttpErrorObject;
import com.prisavia.library.base.utils.GlobalParams;
import com.allarel.couplepets.api.request.UserInfoRequest;
import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.model.CosSigData;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.sdk.im.IMSdkManager;
import com.allarel.couplepets.sdk.umeng.UmengClient;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.couplepets.utils.SharePrefManager;
import com.allarel.cppets.R;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.orhanobut.logger.Logger;
import com.priteren.atmobad.ad.adplatform.SplashAdPositionCall;
import com.priteren.atmobad.ad.manager.splash.SplashAdManager;

import java.util.List;

/**
 * @Description: 开屏界面
 */
public class SplashActivity extends BaseActivity {

    /**
     * Holds at most one live request; getUserInfoRequest stops any earlier one, and onDestroy
     * stops the last one.
     */
    public UserInfoRequest userInfoRequest;

    public static int PURPOSE_DEFAULT = 0;

    /**
     * 开屏广告再次展示页面
     */
    public static int PURPOSE_JUST_SHOW_AD_AGAIN = 1;

    /**
     * Intent extra read by initDataFromIntent; a missing extra falls back to PURPOSE_DEFAULT.
     */
    public static final String KEY_PURPOSE = "key_purpose";

    public final SharePrefManager sharePrefManager = SharePrefManager.getDefaultSystemInstance(ContextProvider.get().getContext());
    public int mPurpose;
    /**
     * Set in onStop and checked in onResume, so coming back to this screen after it was stopped
     * moves on without waiting for the ad callback.
     */
    public boolean mForceGoMain;
    public boolean isFirstLaunch = false;
    public FrameLayout mSplashContainer;
    /**
     * Keeps onGranted and onDenied from stacking a second permission dialog while one is open.
     */
    private boolean mPermissionDialogShowing;

    /**
     * Sets needLoadPositionId to false, so loadSplashAd skips fetching the ad position and goes
     * straight to loadAd. A launch without this extra reads the default true.
     */
    public static void startSplashActivity(Activity activity, int purpose) {
        Intent starter = new Intent(activity, SplashActivity.class);
        starter.putExtra(KEY_PURPOSE, purpose);
        starter.putExtra("needLoadPositionId", false);
        activity.startActivity(starter);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mSplashContainer = findViewById(R.id.splash_container);
        // The logo is sized 200 ms later on the main looper. initSplashLogo checks whether the
        // activity is finishing or destroyed, because it may be gone by then.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                initSplashLogo();
            }
        }, 200L);
        initTopPadding();
        initDataFromIntent();
        // The stored flag defaults to true when absent and is written false here, so only the
        // first run sees true. The field keeps that result for this instance.
        if (isFirstLaunch()) {
            Logger.i("app isFirstLaunch!");
            isFirstLaunch = true;
            putFirstLaunch();
        }

        // Any stored network setting other than 2 clears GlobalData before the setting is stored.
        if (GlobalData.getInstance().getNetworkSetting() != 2) {
            GlobalData.getInstance().reset();
            GlobalData.getInstance().putNetworkSetting();
        }
        // User info is only requested once a device id exists; the listener ignores the result.
        if (!TextUtils.isEmpty(GlobalParams.getInstance().deviceId)) {
            getUserInfoRequest().getUserInfo(new HttpDefaultListener<>());
        }

        EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_LAUNCH);
        UmengClient.event(UmengClient.EVENT_LAUNCH);
        // Ads and the move to the next screen start from the permission callback, not from here.
        checkPermissionsOrGoNextActivity();

        // IM login runs only for a logged-in user who is not yet logged in to IM. Without COS
        // auth, the auth is fetched first and the IM login happens in its success callback; a
        // failure only logs.
        if (GlobalData.getInstance().isLogin()){
            if (!IMSdkManager.getInstance().isLogin()) {
                if (GlobalData.getInstance().hasCOSAuth()){
                    GlobalData.getInstance().imLogin();
                }else{
                    GlobalData.getInstance().getAuth(new HttpDefaultListener<CosSigData>() {
                        @Override
                        public void onFailure(HttpErrorObject httpErrorObject) {
                            super.onFailure(httpErrorObject);
                            Logger.e("auth get error");
                        }

                        @Override
                        public void onSuccess(CosSigData cosSigData) {
                            super.onSuccess(cosSigData);
                            GlobalData.getInstance().imLogin();
                        }
                    });
                }
            }
        }

        EventReportManager.getInstance().reportAlreadyPets();
    }

    @Override
    public void setThemeBeforeSuperOnCreate() {
        setTheme(R.style.splashTheme);
    }

    private void initSplashLogo() {
        if (!isFinishing() && !isDestroyed()) {
            final ImageView imageView = (ImageView) findViewById(R.id.iv_splash);
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            // Without layout params there is nothing to resize, so the logo keeps its layout size.
            if (lp == null) {
                return;
            }

            // The logo is square, one fourteenth of the screen height, and the integer division
            // truncates. For example, 2340 px high gives 2340 / 14 = 167.14, so 167 px.
            lp.width = ScreenUtils.getScreenHeight() / 14;
            lp.height = ScreenUtils.getScreenHeight() / 14;

            imageView.setLayoutParams(lp);

            imageView.setImageResource(R.mipmap.ic_launcher);
        }
    }

    private void initTopPadding() {
    }

    @Override
    public ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().fullScreen(true).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).transparentNavigationBar();
    }

    private void initDataFromIntent() {
        Intent intent = getIntent();
        mPurpose = intent.getIntExtra(KEY_PURPOSE, PURPOSE_DEFAULT);

    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the ad views from the container and stopping the request keeps callbacks from
        // touching this destroyed activity.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        if (userInfoRequest != null) {
            userInfoRequest.stop();
            userInfoRequest = null;
        }
    }

    public boolean isFirstLaunch() {
        // A missing key counts as a first launch.
        return sharePrefManager.getBoolean("is_first_launch", true);
    }

    public void putFirstLaunch() {
        sharePrefManager.putBoolean("is_first_launch", false);
    }

    private void loadSplashAd() {
        // Defaults to true, so a normal launch fetches the ad position first. startSplashActivity
        // passes false to reuse the loaded position.
        boolean needLoad = getIntent().getBooleanExtra("needLoadPositionId", true);
        if (needLoad) {
            // Error and no-ad both skip the ad and go straight to actionNextAd. On success the ad
            // is shown in mSplashContainer, and its close callback calls actionNextAd.
            SplashAdManager.getInstance().loadSplash(new SplashAdPositionCall() {
                @Override
                public void onError(String message) {
                    LogUtils.i("prisavia-ad", "引导页广告位加载失败" + message);
                    actionNextAd();
                }

                @Override
                public void onNoAd(String message) {
                    LogUtils.i("prisavia-ad", "服务器没有返回引导页广告位 " + message);
                    actionNextAd();
                }

                @Override
                public void onSuccess() {
                    LogUtils.i("prisavia-ad", "引导页广告位加载成功");
                    SplashAdManager.getInstance().loadAd(SplashActivity.this, mSplashContainer, () -> {
                        actionNextAd();
                    });
                }
            });
        } else {
            SplashAdManager.getInstance().loadAd(SplashActivity.this, mSplashContainer, () -> {
                actionNextAd();
            });
        }
    }

    private void actionNextAd() {
        // In the show-again purpose the activity only finishes, returning to the screen that
        // started it; any other purpose opens the main tab screen.
        if (mPurpose == PURPOSE_JUST_SHOW_AD_AGAIN) {
            finish();
        } else {
            goMainActivity();
        }
    }

    private void goMainActivity() {
        MainTabActivity.start(this);
        finish();
    }

    private void checkPermissionsOrGoNextActivity() {
        XXPermissions.with(this)
                // 申请多个权限
                .permission("android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_PHONE_STATE",
                        "android.permission.ACCESS_FINE_LOCATION")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Four permissions are requested, so a granted list of four means all were
                        // given. A partial grant shows the dialog, whose button requests the
                        // permissions again.
                        if (permissions.size() >= 4) {
                            loadSplashAd();
                        } else if (!mPermissionDialogShowing) {
                            mPermissionDialogShowing = true;
                            new AlertDialog.Builder(SplashActivity.this)
                                    .setMessage(R.string.dynamic_base_permission)
                                    .setCancelable(false)
                                    .setPositiveButton("确定", (dialog, which) -> {
                                        // The flag is cleared before the request repeats, so a
                                        // further denial or partial grant can show the dialog
                                        // again.
                                        mPermissionDialogShowing = false;
                                        checkPermissionsOrGoNextActivity();
                                        dialog.dismiss();
                                    })
                                    .create()
                                    .show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A denial shows the same dialog unless it is already showing, and its
                        // only button re-requests the permissions, so the splash cannot be left
                        // without granting them.
                        if (mPermissionDialogShowing) {
                            return;
                        }
                        mPermissionDialogShowing = true;
                        new AlertDialog.Builder(SplashActivity.this)
                                .setMessage(R.string.dynamic_base_permission)
                                .setCancelable(false)
                                .setPositiveButton("确定", (dialog, which) -> {
                                    mPermissionDialogShowing = false;
                                    checkPermissionsOrGoNextActivity();
                                    dialog.dismiss();
                                })
                                .create()
                                .show();
                    }
                });
    }

    // Swallow back and home keys while the splash is showing
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();

        // onResume checks this flag, so returning to the splash after leaving it can skip straight
        // to the next screen.
        mForceGoMain = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Leaving during the permission dialog and returning with READ_PHONE_STATE granted moves
        // on. Without that permission this step does nothing and the dialog flow stays in charge.
        if (mForceGoMain) {
            if (XXPermissions.isGrantedPermission(SplashActivity.this, "android.permission.READ_PHONE_STATE")) {
                actionNextAd();
            }
        }
    }

    private UserInfoRequest getUserInfoRequest() {
        // Any earlier request is stopped and replaced, so repeated calls never leave two requests
        // running.
        if (userInfoRequest != null) {
            userInfoRequest.stop();
            userInfoRequest = null;
        }
        userInfoRequest = new UserInfoRequest();
        return userInfoRequest;
    }
}
