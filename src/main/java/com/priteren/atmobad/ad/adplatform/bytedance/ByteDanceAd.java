/*
 * Initializes the ad SDK from an app ID, a fixed configuration and a privacy controller. It keeps
 * the resulting manager and the ad-loading native object as public fields. initSdk must run before
 * getTtAdNative returns anything but null, because ttAdNative is assigned only at its end. Inside
 * initSdk the order is fixed: SDK init, then the permission request, then creation of the native
 * object.
 */
package com.priteren.atmobad.ad.adplatform.bytedance;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.prisavia.library.base.utils.CommonKit;
import com.prisavia.library.base.utils.GlobalParams;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTLocation;

/**
 * function 穿山甲广告sdk初始化封装
 */
public class ByteDanceAd {

    public String TAG = "prisavia-ad.ByteDanceAd";
    public Context applicationContext;
    /**
     * Assigned by initSdk from TTAdSdk.init, and requestPermissionIfNecessary dereferences it, so
     * that method only works after init has stored it here.
     */
    public TTAdManager ttAdManager;
    public TTAdNative ttAdNative;

    /***
     * 请求必要权限
     */
    private void requestPermissionIfNecessary() {
        ttAdManager.requestPermissionIfNecessary(applicationContext);
    }

    /**
     * Returns null until initSdk has completed, and a caller that reads it earlier keeps that
     * null.
     */
    public TTAdNative getTtAdNative() {
        return ttAdNative;
    }

    /**
     * 初始化穿山甲广告SDK
     */
    public void initSdk(final Context context, final String byteDanceAppId) {
        Log.i(TAG, "开始初始化穿山甲广告SDK... ...");
        this.applicationContext = context;
        // TextUtils.isEmpty is true for both null and a zero-length string, and in either case the
        // fixed literal below is used, so initialization goes ahead instead of failing.
        String appId = byteDanceAppId;
        if (TextUtils.isEmpty(appId)) {
            int prisaviaAppId = GlobalParams.getInstance().prisaviaAppId;
            // 未配置AppID时使用测试代码位
            Log.e(TAG, "测试代码位");
            appId = "YOUR_CSJ_APP_ID";
        }

        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                //必填：穿山甲AppID
                .appId(appId)
                .useTextureView(false)
                //必填：应用名称
                .appName(CommonKit.appName(applicationContext))
                //落地页通知栏消息
                .allowShowNotify(true)
                //锁屏时显示落地页
                .allowShowPageWhenScreenLock(true)
                //debug日志开关
                .debug(true)
                //允许直接下载的网络状态
                .directDownloadNetworkType(4, 5)
                //是否支持多进程
                .supportMultiProcess(false);

        // Tells the SDK which device data it may use: IMEI is withheld, phone-state access is
        // granted, and every other hook returns the superclass default.
        builder.customController(new TTCustomController() {
            @Override
            public boolean isCanUseWifiState() {
                return super.isCanUseWifiState();
            }

            @Override
            public String getDevImei() {
                return null;//不向sdk提供IMEI
            }

            @Override
            public boolean alist() {
                return super.alist();
            }

            @Override
            public boolean isCanUsePhoneState() {
                return true;//允许sdk获取该权限
            }

            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            @Override
            public TTLocation getTTLocation() {
                return super.getTTLocation();
            }

            @Override
            public boolean isCanUseLocation() {
                return super.isCanUseLocation();
            }
        });

        // Stored before requestPermissionIfNecessary runs, since that method reads ttAdManager and
        // would otherwise hit a null.
        ttAdManager = TTAdSdk.init(applicationContext, builder.build());
        //请求权限
        requestPermissionIfNecessary();
        //请求权限后再创建TTAdNative
        ttAdNative = ttAdManager.createAdNative(applicationContext);
        Log.i(TAG, "initSdk: 穿山甲sdk初始化完成");

    }
}
