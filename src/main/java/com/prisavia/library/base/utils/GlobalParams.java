/*
 * Collects device, app and network facts in a lazily created singleton. init fills the fields from
 * the Context, PhoneInfoUtil, Build and the Walle channel reader, and getCommonUrlParams joins
 * some of them into a query string. Fields other than platform and prisaviaAppId stay null until
 * init runs. The oaid arrives separately through setOaid, which stores it and passes it to a
 * callback. deviceId is read from SpUtil and generated only when no value is stored.
 */
package com.prisavia.library.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;
import com.obvadex.zkad.device.util.PhoneInfoUtil;
import com.obvadex.zkad.device.util.SpUtil;
import com.orhanobut.logger.Logger;

import java.util.TimeZone;

/**
 * Device and app facts sent with every request, read once by init.
 */
public class GlobalParams {

    public static final int PLATFORM_ANDROID = 1;
    public static final String KEY_DEVICE_ID = "deviceId";

    /**
     * Because the field is volatile, the double check in getInstance hands every thread a fully
     * built object.
     */
    public static volatile GlobalParams globalParams = null;

    public int platform = PLATFORM_ANDROID;
    public String osVersion;
    public String packageName;
    public String appVersionName;
    public String appVersionCode;
    public String brand;
    public String model;
    public String mnc;
    public String mcc;
    public int networkType;
    public String networkMobile;
    public String language;
    public String timezone;
    public String useragent;
    public String apiVersion;
    public int orientation;
    public String screenSize;
    public String imei;
    public String oaid;
    public String androidId;
    public String channelName;
    public String registerId;
    /**
     * Starts at 0, so the query string prints 0 and not null until it is set.
     */
    public Integer prisaviaAppId = 0;
    public String deviceId;

    public static GlobalParams getInstance() {
        if (globalParams == null) {
            synchronized (GlobalParams.class) {
                if (globalParams == null) {
                    globalParams = new GlobalParams();
                }
            }
        }
        return globalParams;
    }

    public void init(Context context) {
        osVersion = PhoneInfoUtil.getOsVersion();
        packageName = context.getPackageName();
        // A missing package only leaves appVersionName null, and init goes on with the other
        // fields.
        try {
            appVersionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(e, "no package info");
        }
        appVersionCode = PhoneInfoUtil.getAppVersionCode(context);
        brand = Build.BRAND;
        model = PhoneInfoUtil.getDeviceModel(context);
        try {
            // "46000" is mcc 460 and mnc 00
            String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
            // More than three characters are needed so that the mnc part is not empty. A null,
            // short or three-character result leaves both fields null.
            if (operator != null && operator.length() > 3) {
                mcc = operator.substring(0, 3);
                mnc = operator.substring(3);
            }
        } catch (Throwable t) {
            // Any failure here, such as a missing TelephonyManager, is only logged as a warning,
            // and mcc and mnc stay unset.
            Logger.w("no sim operator: %s", t);
        }
        networkType = PhoneInfoUtil.getNetworkType(context);
        networkMobile = PhoneInfoUtil.getSimOperator(context);
        language = PhoneInfoUtil.getLanguage2();
        timezone = TimeZone.getDefault().getID();
        // http.agent is the system property for the default user agent and can be null.
        useragent = System.getProperty("http.agent");
        apiVersion = String.valueOf(Build.VERSION.SDK_INT);
        orientation = context.getResources().getConfiguration().orientation;
        screenSize = PhoneInfoUtil.getScreenResolution(context);
        imei = PhoneInfoUtil.getImei(context);
        androidId = PhoneInfoUtil.getAndroidId(context);
        channelName = getChannel(context);
        // kept once made, so the device keeps its identity across starts
        deviceId = SpUtil.getInstance().getString(KEY_DEVICE_ID);
        // TextUtils.isEmpty treats null and "" alike, so either one leads to a new id being
        // generated and stored.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = PhoneInfoUtil.getUniqueId(context);
            SpUtil.getInstance().putString(KEY_DEVICE_ID, deviceId);
        }
    }

    public String getChannel(Context context) {
        return WalleChannelReader.getChannel(context);
    }

    public void setOaid(Context context, String oaid, OnGotOAIDCallback callback) {
        this.oaid = oaid;
        // The field is set before both callbacks run, and setdoNewsOaid is called before onGot.
        callback.setdoNewsOaid(oaid);
        callback.onGot(oaid);
    }

    /**
     * The common parameters for an H5 page url, joined as a query string.
     */
    public String getCommonUrlParams() {
        // Values are joined without URL encoding, and a field that is still null appears as the
        // text "null".
        return "platform=" + platform + "&packageName=" + packageName + "&appVersionName=" + appVersionName
                + "&appVersionCode=" + appVersionCode + "&channelName=" + channelName
                + "&deviceId=" + deviceId + "&prisaviaAppId=" + prisaviaAppId;
    }

    /**
     * Receives the oaid from setOaid through two calls in a fixed order.
     */
    public interface OnGotOAIDCallback {
        void setdoNewsOaid(String oaid);

        void onGot(String oaid);
    }
}
