/*
 * Keeps one shared set of ad display and timing settings for the SDK, each held as a field with an
 * in-code default and paired with a string key. init() refreshes 31 of these fields from the
 * SdkCacheUtils store, passing each field's current value as the fallback, so a key never stored
 * leaves the default in place. setInitValue(JSONObject) overwrites the same 31 fields from a JSON
 * object, turns two hour counts into seconds, writes all 31 back to the store and logs five of
 * them. Values saved by setInitValue are therefore what a later init() restores. All of this lives
 * on one mutable instance reached through getInstance(), with no locking around reads or writes.
 */
package com.obvadex.b.global;

import android.util.Log;

import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.utils.SdkCacheUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Settings are public mutable fields, so any code can read or replace a value directly, but only
 * init and setInitValue keep the fields and the store in step.
 */
public class DnGlobal {

    /**
     * Starts empty and is neither loaded by init nor saved by setInitValue.
     */
    public String oaid = "";

    /**
     * Static, unlike the settings below, so these belong to the class rather than the singleton
     * and are not loaded by init or saved by setInitValue.
     */
    public static String path = "";
    public static String dexName = "d550.jar";
    public static String dexCachName = "d550";

    /**
     * Also static and outside the cached set, so they keep these in-code values unless other code
     * assigns them.
     */
    public static boolean isTestEV = false;
    public static double sdkVersion = 5.5;
    /**
     * Returns the one instance held by SingletonHolder; the first call triggers the holder's class
     * initialization, which the JVM runs once even when threads race, so all callers share one
     * object.
     */
    public static DnGlobal getInstance() {
        return SingletonHolder.sInstance;
    }
    /**
     * Private, so the holder's field is the only instance and no code can build a fresh copy
     * carrying default values.
     */
    private DnGlobal() {

    }

    /**
     * Initialization-on-demand holder: sInstance is built when this class is first touched, not
     * when DnGlobal loads. Being public, sInstance can also be read directly and is the same
     * object getInstance returns.
     */
    public static class SingletonHolder {
        public static final DnGlobal sInstance = new DnGlobal();
    }

    /**
     * Not persisted by either method here, so it is true again in each new process.
     */
    public boolean isFirstRunning = true;


    /** 基础数据 begin **/

    /**
     * 是否显示网页开关
     */
    public int openWindow = 0;
    /**
     * 是否打开log
     */
    public int openLog = 0;

    /**
     * 是否上传log
     */
    public int uploadLog = 0;

    /**
     * 开屏跳过按钮距右侧距离
     */
    public int splashSkipRight = 30;
    /**
     * 开屏跳过按钮距顶部高度
     */
    public int splashSkipTop = 30;
    /**
     * 控件默认宽度
     */
    public float dnAdDefaultWidth = 0.80f;
    /**
     * 是否开启插屏广告优化
     */
    public boolean openIntOpt = false;

    /**
     * 优化是否初始化成功
     */
    public boolean initOptSuccess = false;

    /**
     * Store keys, one per persisted setting; each text matches the JSON field name setInitValue
     * reads, except supportDeepLink. Changing a key's text strands values already saved under the
     * old key, and init would then fall back to the in-code default.
     */
    public String openWindowKey = "openWindow";
    public String openLogKey = "openLog";
    public String uploadLogKey = "uploadLog";
    public String splashSkipRightKey = "splashSkipRight";
    public String splashSkipTopKey = "splashSkipTop";
    public String dnAdDefaultWidthKey = "dnAdDefaultWidth";
    public String openIntOptKey = "openIntOpt";
    public String obtainAppListTimeKey = "obtainAppListTime";
    public String deleteCacheTimeKey = "deleteCacheTime";
    public String isShowPageWhenScreenLockKey = "isShowPageWhenScreenLock";
    /**
     * The stored key is "supportDeepLinkKey" while setInitValue reads the JSON field
     * "supportDeepLink"; the two names are independent, so renaming either one affects only its
     * own side.
     */
    public String supportDeepLinkKey = "supportDeepLinkKey";
    public String httpConnectTimeOutKey = "httpConnectTimeOut";
    public String videoCacheMaxNumKey = "videoCacheMaxNum";
    public String videoCacheDeleteNumKey = "videoCacheDeleteNum";
    public String rewardVideoWidthPKey = "rewardVideoWidthP";
    public String rewardVideoWidthLKey = "rewardVideoWidthL";
    public String rewardVideoHeightPKey = "rewardVideoHeightP";
    public String rewardVideoHeightLKey = "rewardVideoHeightL";
    public String rewardVideoExpressVideSizeV1Key = "rewardVideoExpressVideSizeV1";
    public String rewardVideoExpressVideSizeV2Key = "rewardVideoExpressVideSizeV2";
    public String rewardVideoDelayInitTimeKey = "rewardVideoDelayInitTime";
    public String requestAdTimeOutKey = "requestAdTimeOut";
    public String gdtSplashRequestTimeOutKey = "gdtSplashRequestTimeOut";
    public String ttSplashRequestTimeOutKey = "ttSplashRequestTimeOut";
    public String sigMobFetchDelayTimeKey = "sigMobFetchDelayTime";
    public String mtgSplashLoadTimeOutKey = "mtgSplashLoadTimeOut";
    public String openSdkLogKey = "openSdkLog";
    public String gdtInstiMaskKey = "gdtInstiMask";
    public String gdtSplashAdLogoOpenKey = "gdtSplashAdLogoOpen";
    public String gdtSplashAdLogoPositionGKey = "gdtSplashAdLogoPositionG";
    public String gdtSplashAdLogoPositionHKey = "gdtSplashAdLogoPositionH";


    /**
     * These four keys and appsBase64 are not among the 31 settings that init and setInitValue move
     * between the store and the fields.
     */
    public String initGetValueHashKey = "initGetValueHash";
    public String initGetValueKey = "initGetValue";
    public String useCacheKey = "useCache";
    public String useCacheTimeKey = "useCacheTime";
    public String appsBase64 = "";



    /**
     * 获取用户应用列表时间
     */
    public int obtainAppListTime = 12*3600;

    /**
     * 删除缓存时间
     */
    public int deleteCacheTime = 24*3600;

    /**
     * 网络链接超时时间
     */
    public int httpConnectTimeOut = 10*1000;

    /**
     * 缓存视频最大数量
     */
    public int videoCacheMaxNum = 20;

    /**
     * 缓存视频删除数量
     */
    public int videoCacheDeleteNum = 10;

    /**
     * 激励视频竖屏宽度
     */
    public int rewardVideoWidthP = 1080;
    /**
     * 激励视频竖屏高度
     */
    public int rewardVideoHeightP = 1920;

    /**
     * 激励视频横屏宽度
     */
    public int rewardVideoWidthL = 1920;
    /**
     * 激励视频横屏高度
     */
    public int rewardVideoHeightL = 1080;

    /**
     * 模板Express 广告size竖屏
     */
    public int rewardVideoExpressVideSizeV1 = 500;
    /**
     * 模板Express 广告size横屏
     */
    public int rewardVideoExpressVideSizeV2 = 500;

    /**
     * 预加载广告延时
     */
    public int rewardVideoDelayInitTime = 2000;

    /**
     * 激励请求超时时间
     */
    public int requestAdTimeOut = 5000;

    /**
     * The default 3000 applies until init finds a stored value or setInitValue supplies one.
     */
    public int gdtSplashRequestTimeOut = 3000;
    public int ttSplashRequestTimeOut = 3000;


    public boolean gdtSplashAdLogoOpen = false;
    /**
     * Both default to 100; nothing in this class checks their range.
     */
    public int gdtSplashAdLogoPositionG = 100;
    public int gdtSplashAdLogoPositionH = 100;

    public boolean isShowPageWhenScreenLock = true;
    public boolean supportDeepLink = true;
    /**
     * No unit conversion is done for either value, unlike obtainAppListTime and deleteCacheTime.
     */
    public int sigMobFetchDelayTime = 5;
    public int mtgSplashLoadTimeOut = 10;
    public boolean openSdkLog = false;

    /**
     * 广点通插屏广告遮罩开关
     */
    public boolean gdtInstiMask = false;

    /** 基础数据 end **/


    /** 实例控制数据 begin **/

    // 信息流，渠道，预加载控制
    public Map<ObvaDexAdNative, Boolean> preLoadChannelMap = new HashMap<>();

    // 全屏视频，渠道，预加载控制
    public Map<ObvaDexAdNative, Boolean> preLoadFSChannelMap = new HashMap<>();
    /** 实例控制数据 end **/

    /**
     * 初始化数据
     */
    public static void init() {
        // Each line reads the stored value under the field's key and falls back to the field's
        // current value. A key never saved therefore keeps the in-code default. Calling init again
        // after setInitValue just reloads what setInitValue saved. Nothing is written back here.
        DnGlobal.getInstance().openWindow = SdkCacheUtils.getInstance().getIntValue(DnGlobal.getInstance().openWindowKey, DnGlobal.getInstance().openWindow);
        DnGlobal.getInstance().openLog = SdkCacheUtils.getInstance().getIntValue(DnGlobal.getInstance().openLogKey, DnGlobal.getInstance().openLog);
        DnGlobal.getInstance().uploadLog = SdkCacheUtils.getInstance().getIntValue(DnGlobal.getInstance().uploadLogKey, DnGlobal.getInstance().uploadLog);
        DnGlobal.getInstance().splashSkipRight = SdkCacheUtils.getInstance().getIntValue(DnGlobal.getInstance().splashSkipRightKey, DnGlobal.getInstance().splashSkipRight);
        DnGlobal.getInstance().splashSkipTop = SdkCacheUtils.getInstance().getIntValue(DnGlobal.getInstance().splashSkipTopKey, DnGlobal.getInstance().splashSkipTop);
        // The width must use the float getter, since setInitValue saves it with setFloatValue; the
        // fallback is 0.80f.
        DnGlobal.getInstance().dnAdDefaultWidth = SdkCacheUtils.getInstance().getFloatValue(DnGlobal.getInstance().dnAdDefaultWidthKey, DnGlobal.getInstance().dnAdDefaultWidth);
        DnGlobal.getInstance().openIntOpt = SdkCacheUtils.getInstance().getBooleanValue(DnGlobal.getInstance().openIntOptKey, DnGlobal.getInstance().openIntOpt);
        DnGlobal.getInstance().isShowPageWhenScreenLock = SdkCacheUtils.getInstance().getBooleanValue(DnGlobal.getInstance().isShowPageWhenScreenLockKey, DnGlobal.getInstance().isShowPageWhenScreenLock);
        DnGlobal.getInstance().supportDeepLink = SdkCacheUtils.getInstance().getBooleanValue(DnGlobal.getInstance().supportDeepLinkKey, DnGlobal.getInstance().supportDeepLink);

        // Stored values are already in seconds because setInitValue saves them after multiplying
        // by 3600, so no conversion is repeated here; the default is 12*3600 = 43200.
        DnGlobal.getInstance().obtainAppListTime = SdkCacheUtils.getInstance().getIntValue(DnGlobal.getInstance().obtainAppListTimeKey, DnGlobal.getInstance().obtainAppListTime);
        DnGlobal.getInstance().deleteCacheTime = SdkCacheUtils.getInstance().getIntValue(DnGlobal.getInstance().deleteCacheTimeKey, DnGlobal.getInstance().deleteCacheTime);
        DnGlobal.getInstance().httpConnectTimeOut = SdkCacheUtils.getInstance().getIntValue(DnGlobal.getInstance().httpConnectTimeOutKey, DnGlobal.getInstance().httpConnectTimeOut);
        DnGlobal.getInstance().videoCacheMaxNum = SdkCacheUtils.getInstance().getIntValue(DnGlobal.getInstance().videoCacheMaxNumKey, DnGlobal.getInstance().videoCacheMaxNum);
        DnGlobal.getInstance().videoCacheDeleteNum = SdkCacheUtils.getInstance().getIntValue(DnGlobal.getInstance().videoCacheDeleteNumKey, DnGlobal.getInstance().videoCacheDeleteNum);

        DnGlobal.getInstance().rewardVideoWidthP = SdkCacheUtils.getInstance().getIntValue(DnGlobal.getInstance().rewardVideoWidthPKey, DnGlobal.getInstance().rewardVideoWidthP);
        DnGlobal.getInstance().rewardVideoHeightP = SdkCacheUtils.getInstance().getIntValue(DnGlobal.getInstance().rewardVideoHeightPKey, DnGlobal.getInstance().rewardVideoHeightP);
        DnGlobal.getInstance().rewardVideoWidthL = SdkCacheUtils.getInstance().getIntValue(DnGlobal.getInstance().rewardVideoWidthLKey, DnGlobal.getInstance().rewardVideoWidthL);
        DnGlobal.getInstance().rewardVideoHeightL = SdkCacheUtils.getInstance().getIntValue(DnGlobal.getInstance().rewardVideoHeightLKey, DnGlobal.getInstance().rewardVideoHeightL);
        DnGlobal.getInstance().rewardVideoExpressVideSizeV1 = SdkCacheUtils.getInstance().getIntValue(DnGlobal.getInstance().rewardVideoExpressVideSizeV1Key, DnGlobal.getInstance().rewardVideoExpressVideSizeV1);
        DnGlobal.getInstance().rewardVideoExpressVideSizeV2 = SdkCacheUtils.getInstance().getIntValue(DnGlobal.getInstance().rewardVideoExpressVideSizeV2Key, DnGlobal.getInstance().rewardVideoExpressVideSizeV2);
        DnGlobal.getInstance().rewardVideoDelayInitTime = SdkCacheUtils.getInstance().getIntValue(DnGlobal.getInstance().rewardVideoDelayInitTimeKey, DnGlobal.getInstance().rewardVideoDelayInitTime);
        DnGlobal.getInstance().requestAdTimeOut = SdkCacheUtils.getInstance().getIntValue(DnGlobal.getInstance().requestAdTimeOutKey, DnGlobal.getInstance().requestAdTimeOut);

        // The four splash-related numbers load as stored, with no conversion.
        DnGlobal.getInstance().gdtSplashRequestTimeOut = SdkCacheUtils.getInstance().getIntValue(DnGlobal.getInstance().gdtSplashRequestTimeOutKey, DnGlobal.getInstance().gdtSplashRequestTimeOut);
        DnGlobal.getInstance().ttSplashRequestTimeOut = SdkCacheUtils.getInstance().getIntValue(DnGlobal.getInstance().ttSplashRequestTimeOutKey, DnGlobal.getInstance().ttSplashRequestTimeOut);
        DnGlobal.getInstance().sigMobFetchDelayTime = SdkCacheUtils.getInstance().getIntValue(DnGlobal.getInstance().sigMobFetchDelayTimeKey, DnGlobal.getInstance().sigMobFetchDelayTime);
        DnGlobal.getInstance().mtgSplashLoadTimeOut = SdkCacheUtils.getInstance().getIntValue(DnGlobal.getInstance().mtgSplashLoadTimeOutKey, DnGlobal.getInstance().mtgSplashLoadTimeOut);

        DnGlobal.getInstance().openSdkLog = SdkCacheUtils.getInstance().getBooleanValue(DnGlobal.getInstance().openSdkLogKey, DnGlobal.getInstance().openSdkLog);
        DnGlobal.getInstance().gdtInstiMask = SdkCacheUtils.getInstance().getBooleanValue(DnGlobal.getInstance().gdtInstiMaskKey, DnGlobal.getInstance().gdtInstiMask);


        // Logo switch and position share one group here, but the order of reads does not matter
        // since each line is independent.
        DnGlobal.getInstance().gdtSplashAdLogoOpen = SdkCacheUtils.getInstance().getBooleanValue(DnGlobal.getInstance().gdtSplashAdLogoOpenKey, DnGlobal.getInstance().gdtSplashAdLogoOpen);
        DnGlobal.getInstance().gdtSplashAdLogoPositionG = SdkCacheUtils.getInstance().getIntValue(DnGlobal.getInstance().gdtSplashAdLogoPositionGKey, DnGlobal.getInstance().gdtSplashAdLogoPositionG);
        DnGlobal.getInstance().gdtSplashAdLogoPositionH = SdkCacheUtils.getInstance().getIntValue(DnGlobal.getInstance().gdtSplashAdLogoPositionHKey, DnGlobal.getInstance().gdtSplashAdLogoPositionH);

    }

    /**
     * 设置新数据
     */
    public static void setInitValue(JSONObject jsonObject) {
        // Each field is taken with an org.json opt* getter, which returns 0, false or NaN for a
        // missing or unconvertible entry instead of throwing. A partial JSON therefore replaces
        // absent settings with those values, not with the in-code defaults, and they are then
        // persisted. A null jsonObject throws NullPointerException on this first line, before any
        // field changes.
        DnGlobal.getInstance().openWindow = jsonObject.optInt("openWindow");
        DnGlobal.getInstance().openLog = jsonObject.optInt("openLog");
        DnGlobal.getInstance().uploadLog = jsonObject.optInt("uploadLog");
        DnGlobal.getInstance().splashSkipRight = jsonObject.optInt("splashSkipRight");
        DnGlobal.getInstance().splashSkipTop = jsonObject.optInt("splashSkipTop");
        // optDouble yields NaN when the key is absent, and the float cast keeps it NaN; a value of
        // 0.9 becomes 0.9f.
        DnGlobal.getInstance().dnAdDefaultWidth = (float) jsonObject.optDouble("dnAdDefaultWidth");
        DnGlobal.getInstance().openIntOpt = jsonObject.optBoolean("openIntOpt");
        // Both fields default to true, yet an absent JSON entry turns them false, since optBoolean
        // falls back to false.
        DnGlobal.getInstance().isShowPageWhenScreenLock = jsonObject.optBoolean("isShowPageWhenScreenLock");
        DnGlobal.getInstance().supportDeepLink = jsonObject.optBoolean("supportDeepLink");

        // The JSON gives hours and the fields hold seconds, so obtainAppListTime 6 becomes 21600
        // and deleteCacheTime 24 becomes 86400. Int multiplication wraps for counts above 596523
        // hours.
        DnGlobal.getInstance().obtainAppListTime = jsonObject.optInt("obtainAppListTime")*3600;
        DnGlobal.getInstance().deleteCacheTime = jsonObject.optInt("deleteCacheTime")*3600;
        // Taken as sent, with no conversion; the default 10*1000 = 10000 is replaced by whatever
        // number the JSON holds, including 0 when the entry is absent.
        DnGlobal.getInstance().httpConnectTimeOut = jsonObject.optInt("httpConnectTimeOut");
        DnGlobal.getInstance().videoCacheMaxNum = jsonObject.optInt("videoCacheMaxNum");
        DnGlobal.getInstance().videoCacheDeleteNum = jsonObject.optInt("videoCacheDeleteNum");

        DnGlobal.getInstance().rewardVideoWidthP = jsonObject.optInt("rewardVideoWidthP");
        DnGlobal.getInstance().rewardVideoHeightP = jsonObject.optInt("rewardVideoHeightP");
        DnGlobal.getInstance().rewardVideoWidthL = jsonObject.optInt("rewardVideoWidthL");
        DnGlobal.getInstance().rewardVideoHeightL = jsonObject.optInt("rewardVideoHeightL");
        DnGlobal.getInstance().rewardVideoExpressVideSizeV1 = jsonObject.optInt("rewardVideoExpressVideSizeV1");
        DnGlobal.getInstance().rewardVideoExpressVideSizeV2 = jsonObject.optInt("rewardVideoExpressVideSizeV2");
        DnGlobal.getInstance().rewardVideoDelayInitTime = jsonObject.optInt("rewardVideoDelayInitTime");
        DnGlobal.getInstance().requestAdTimeOut = jsonObject.optInt("requestAdTimeOut");

        // Splash timeouts and delays are copied unchanged, so the store later holds exactly the
        // sent numbers.
        DnGlobal.getInstance().gdtSplashRequestTimeOut = jsonObject.optInt("gdtSplashRequestTimeOut");
        DnGlobal.getInstance().ttSplashRequestTimeOut = jsonObject.optInt("ttSplashRequestTimeOut");
        DnGlobal.getInstance().sigMobFetchDelayTime = jsonObject.optInt("sigMobFetchDelayTime");
        DnGlobal.getInstance().mtgSplashLoadTimeOut = jsonObject.optInt("mtgSplashLoadTimeOut");

        // Positions pass through unclamped, so whatever numbers arrive reach the store and a later
        // init as sent.
        DnGlobal.getInstance().gdtSplashAdLogoPositionG = jsonObject.optInt("gdtSplashAdLogoPositionG");
        DnGlobal.getInstance().gdtSplashAdLogoPositionH = jsonObject.optInt("gdtSplashAdLogoPositionH");

        DnGlobal.getInstance().openSdkLog = jsonObject.optBoolean("openSdkLog");
        DnGlobal.getInstance().gdtInstiMask = jsonObject.optBoolean("gdtInstiMask");
        DnGlobal.getInstance().gdtSplashAdLogoOpen = jsonObject.optBoolean("gdtSplashAdLogoOpen");



        // Persisting starts only after all fields are assigned, so the store receives the
        // converted values, seconds for the two hour-based settings, which matches what init reads
        // back.
        SdkCacheUtils.getInstance().setIntValue(DnGlobal.getInstance().openWindowKey, DnGlobal.getInstance().openWindow);
        SdkCacheUtils.getInstance().setIntValue(DnGlobal.getInstance().openLogKey, DnGlobal.getInstance().openLog);
        SdkCacheUtils.getInstance().setIntValue(DnGlobal.getInstance().uploadLogKey, DnGlobal.getInstance().uploadLog);
        SdkCacheUtils.getInstance().setIntValue(DnGlobal.getInstance().splashSkipRightKey, DnGlobal.getInstance().splashSkipRight);
        SdkCacheUtils.getInstance().setIntValue(DnGlobal.getInstance().splashSkipTopKey, DnGlobal.getInstance().splashSkipTop);
        // Saved as a float under the same key that init reads with getFloatValue.
        SdkCacheUtils.getInstance().setFloatValue(DnGlobal.getInstance().dnAdDefaultWidthKey, DnGlobal.getInstance().dnAdDefaultWidth);
        SdkCacheUtils.getInstance().setBooleanValue(DnGlobal.getInstance().openIntOptKey, DnGlobal.getInstance().openIntOpt);
        SdkCacheUtils.getInstance().setBooleanValue(DnGlobal.getInstance().isShowPageWhenScreenLockKey, DnGlobal.getInstance().isShowPageWhenScreenLock);
        SdkCacheUtils.getInstance().setBooleanValue(DnGlobal.getInstance().supportDeepLinkKey, DnGlobal.getInstance().supportDeepLink);

        // The three booleans are saved before the numeric settings; order does not matter because
        // each key is written separately.
        SdkCacheUtils.getInstance().setBooleanValue(DnGlobal.getInstance().openSdkLogKey, DnGlobal.getInstance().openSdkLog);
        SdkCacheUtils.getInstance().setBooleanValue(DnGlobal.getInstance().gdtInstiMaskKey, DnGlobal.getInstance().gdtInstiMask);
        SdkCacheUtils.getInstance().setBooleanValue(DnGlobal.getInstance().gdtSplashAdLogoOpenKey, DnGlobal.getInstance().gdtSplashAdLogoOpen);


        // Written in seconds; init reads them back without multiplying again.
        SdkCacheUtils.getInstance().setIntValue(DnGlobal.getInstance().obtainAppListTimeKey, DnGlobal.getInstance().obtainAppListTime);
        SdkCacheUtils.getInstance().setIntValue(DnGlobal.getInstance().deleteCacheTimeKey, DnGlobal.getInstance().deleteCacheTime);
        SdkCacheUtils.getInstance().setIntValue(DnGlobal.getInstance().httpConnectTimeOutKey, DnGlobal.getInstance().httpConnectTimeOut);
        SdkCacheUtils.getInstance().setIntValue(DnGlobal.getInstance().videoCacheMaxNumKey, DnGlobal.getInstance().videoCacheMaxNum);
        SdkCacheUtils.getInstance().setIntValue(DnGlobal.getInstance().videoCacheDeleteNumKey, DnGlobal.getInstance().videoCacheDeleteNum);

        SdkCacheUtils.getInstance().setIntValue(DnGlobal.getInstance().rewardVideoWidthPKey, DnGlobal.getInstance().rewardVideoWidthP);
        SdkCacheUtils.getInstance().setIntValue(DnGlobal.getInstance().rewardVideoHeightPKey, DnGlobal.getInstance().rewardVideoHeightP);
        SdkCacheUtils.getInstance().setIntValue(DnGlobal.getInstance().rewardVideoWidthLKey, DnGlobal.getInstance().rewardVideoWidthL);
        SdkCacheUtils.getInstance().setIntValue(DnGlobal.getInstance().rewardVideoHeightLKey, DnGlobal.getInstance().rewardVideoHeightL);
        SdkCacheUtils.getInstance().setIntValue(DnGlobal.getInstance().rewardVideoExpressVideSizeV1Key, DnGlobal.getInstance().rewardVideoExpressVideSizeV1);
        SdkCacheUtils.getInstance().setIntValue(DnGlobal.getInstance().rewardVideoExpressVideSizeV2Key, DnGlobal.getInstance().rewardVideoExpressVideSizeV2);
        SdkCacheUtils.getInstance().setIntValue(DnGlobal.getInstance().rewardVideoDelayInitTimeKey, DnGlobal.getInstance().rewardVideoDelayInitTime);
        SdkCacheUtils.getInstance().setIntValue(DnGlobal.getInstance().requestAdTimeOutKey, DnGlobal.getInstance().requestAdTimeOut);

        // Saved under the same keys init reads, so the next init restores these exact numbers.
        SdkCacheUtils.getInstance().setIntValue(DnGlobal.getInstance().gdtSplashRequestTimeOutKey, DnGlobal.getInstance().gdtSplashRequestTimeOut);
        SdkCacheUtils.getInstance().setIntValue(DnGlobal.getInstance().ttSplashRequestTimeOutKey, DnGlobal.getInstance().ttSplashRequestTimeOut);
        SdkCacheUtils.getInstance().setIntValue(DnGlobal.getInstance().sigMobFetchDelayTimeKey, DnGlobal.getInstance().sigMobFetchDelayTime);
        SdkCacheUtils.getInstance().setIntValue(DnGlobal.getInstance().mtgSplashLoadTimeOutKey, DnGlobal.getInstance().mtgSplashLoadTimeOut);

        SdkCacheUtils.getInstance().setIntValue(DnGlobal.getInstance().gdtSplashAdLogoPositionGKey, DnGlobal.getInstance().gdtSplashAdLogoPositionG);
        SdkCacheUtils.getInstance().setIntValue(DnGlobal.getInstance().gdtSplashAdLogoPositionHKey, DnGlobal.getInstance().gdtSplashAdLogoPositionH);
        // These five debug lines use the tag "DnLogMsg" and run on every call, whatever openLog or
        // openSdkLog now hold.
        Log.d("DnLogMsg", "log:" + DnGlobal.getInstance().openLog);
        Log.d("DnLogMsg", "openSdkLog:" + DnGlobal.getInstance().openSdkLog);
        Log.d("DnLogMsg", "openWindow:" + DnGlobal.getInstance().openWindow);
        Log.d("DnLogMsg", "openIntOpt:" + DnGlobal.getInstance().openIntOpt);
        Log.d("DnLogMsg", "gdtInstiMask:" + DnGlobal.getInstance().gdtInstiMask);
    }


}
