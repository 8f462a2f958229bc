/*
 * Holds one process-wide AdManager that starts every ad SDK the app uses and tracks which ad
 * function ids are blocked. initAdSdk must run first: it stores the context and Retrofit that the
 * getters and initBlockFunc rely on, starts the SDKs in a fixed order, then sends a request whose
 * reply fills queryBlockFuncCache. queryBlockFuncId reads that cache, and setQueryBlockFuncId
 * overwrites one entry while also setting the global adBlock flag. Code that touches the cache
 * locks the map itself, while adBlock and blockFuncIds use the instance lock.
 */
package com.priteren.atmobad.ad;

import android.content.Context;
import android.util.Log;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.prisavia.library.base.utils.GlobalParams;
import com.baidu.mobads.MobadsPermissionSettings;
import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.iflytek.voiceads.IFLYAdSDK;
import com.kaijia.adsdk.center.AdCenter;
import com.priteren.atmobad.ad.adplatform.bytedance.ByteDanceAd;
import com.priteren.atmobad.ad.adplatform.gdt.GdtAd;
import com.priteren.atmobad.ad.api.AdFuncIdRequestInterface;
import com.priteren.atmobad.ad.api.request.AdPositionDyRequest;
import com.priteren.atmobad.ad.api.request.AdPositionDyResponse;
import com.priteren.atmobad.ad.breaker.AdFuncBreaker;
import com.priteren.atmobad.ad.report.AdReportManager;
import com.priteren.atmobad.ad.report.TalkDataManager;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;

public class AdManager {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile AdManager _instance;
    public String TAG = "prisavia-ad.AdManager";
    public Context applicationContext;
    public Retrofit retrofit;
    public ByteDanceAd byteDanceAd;

    public String channelName;

    /**
     * 是否封禁了广告
     */
    public boolean adBlock;
    /**
     * 封禁的功能id
     */
    public List<Integer> blockFuncIds;

    /**
     * Maps an ad function id to its blocked flag. initBlockFunc and setQueryBlockFuncId write it
     * and queryBlockFuncId reads it; an id with no entry counts as not blocked.
     */
    public final Map<Integer, Boolean> queryBlockFuncCache = new ConcurrentHashMap<>();

    public Retrofit shortRetrofit;

    /**
     * The first check skips the lock once the instance exists. The second check, inside the lock,
     * stops two threads that both saw null from each building one.
     */
    public static AdManager getInstance() {
        if (_instance == null) {
            synchronized (AdManager.class) {
                if (_instance == null) {
                    _instance = new AdManager();
                }
            }
        }
        return _instance;
    }

    /**
     * Must run before the getters are used. initBlockFunc, called at the end, calls
     * retrofit.create on the Retrofit passed here. channelName comes from GlobalParams, so those
     * params must be filled before this call.
     */
    public void initAdSdk(Context applicationContext, Retrofit retrofit) {
        channelName = GlobalParams.getInstance().channelName;
        Log.i(TAG, "initAdSdk: this instance -> " + hashCode() + " 当前渠道:" + channelName);
        this.retrofit = retrofit;
        this.applicationContext = applicationContext;
        byteDanceAd = new ByteDanceAd();
        byteDanceAd.initSdk(this.applicationContext, "");
        int atomobAppId = GlobalParams.getInstance().prisaviaAppId;
        // prisaviaAppId 1000 is the one switch that picks the app id, the logged label and the main
        // process name below.
        boolean isPetCatch = atomobAppId == 1000;
        new GdtAd().initSdk(this.applicationContext, "", channelName);
        AdCenter adCenter = AdCenter.getInstance(applicationContext);
        adCenter.setOaid(true, "");
        String appId;
        if (isPetCatch) {
            appId = "YOUR_KJ_APP_ID_PET";
        } else {
            appId = "YOUR_KJ_APP_ID_STORE";
        }
        // Example: prisaviaAppId 1000 selects the pet app id, and any other value, including 0,
        // selects the store app id.
        adCenter.setAppID(applicationContext,
                appId);
        adCenter.onCreate();

        String env;
        if (isPetCatch) {
            env = "正式代码位（马甲）";
        } else {
            env = "正式代码位（商店）";
        }
        Log.e("prisavia.adCenter", env);

        ObvaDexAdManagerHolder.init(this.applicationContext, false);
        Log.i(TAG, "initAdSdk: init ad end");
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionAppList(true);

        String mainProcessName;
        if (isPetCatch) {
            mainProcessName = "com.allarel.petsimulator";
        } else {
            mainProcessName = "com.allarel.cppets";
        }
        IFLYAdSDK.setParameter("main_process_name", mainProcessName);
        // getApplicationContext returns the field assigned above, so it is already set here.
        IFLYAdSDK.init(getApplicationContext());
        Log.i(TAG, "initAdSdk: 结束>>>>>>>>>");
        //初始化talkingdata
        Log.i(TAG, "initAdSdk: init talking data begin");
        TalkDataManager.getInstance().init(applicationContext, channelName);
        Log.i(TAG, "initAdSdk: init talking data edn");
        //广告位上报
        AdReportManager adReportManager = AdReportManager.getInstance();
        // AdReportManager gets the same Retrofit that was passed into initAdSdk.
        adReportManager.init(this.retrofit);
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionAppList(true);

        // The return value is discarded, so the only effect of this call is whatever getInstance
        // does on its first run.
        AdFuncBreaker.getInstance();
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionAppList(true);

        // Runs last, after retrofit is assigned. The block list arrives asynchronously, so
        // queryBlockFuncId returns false for every id not otherwise set until the reply lands.
        initBlockFunc();
    }

    /**
     * 初始化封堵的广告位
     */
    private void initBlockFunc() {
        AdFuncIdRequestInterface apiServer = retrofit.create(AdFuncIdRequestInterface.class);
        // Sends an empty AdPositionDyRequest, composes it with
        // RxTransformerHelper.observableIO2Main, and handles the reply in the observer below.
        apiServer.queryBlockFuncIdV2(new AdPositionDyRequest())
                .compose(RxTransformerHelper.observableIO2Main())
                .subscribe(new BaseIoObserver<AdPositionDyResponse>() {
                    @Override
                    public void onSuccess(AdPositionDyResponse adPositionDyResponse) {
                        // A null bks leaves the cache unchanged. Integer.valueOf throws
                        // NumberFormatException on a non-numeric entry, and entries stored before
                        // it stay stored. Example: bks {"3","7"} stores 3→true and 7→true.
                        String[] bks = adPositionDyResponse.getBks();
                        if (bks != null) {
                            Log.e(TAG, "onSuccess: block adFuncIds: " + Arrays.toString(bks));
                            for (String bk : bks) {
                                // Takes the same map lock as queryBlockFuncId and
                                // setQueryBlockFuncId, so a locked lookup never interleaves with
                                // these puts.
                                synchronized (queryBlockFuncCache) {
                                    // Only true is written here. An id missing from bks keeps
                                    // whatever value it had before.
                                    queryBlockFuncCache.put(Integer.valueOf(bk), true);
                                }
                            }
                        }
                    }

                    // A failed request leaves the cache untouched, so ids never reported read as
                    // not blocked.
                    @Override
                    public void onFailure(int errCode, String errMsg) {

                    }
                });
    }

    /**
     * Returns the OAID from AdCenter. It uses applicationContext, so it must be called after
     * initAdSdk.
     */
    public String get() {
        return AdCenter.getInstance(applicationContext).getOaid();
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public ByteDanceAd getByteDanceAd() {
        return byteDanceAd;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }


    public synchronized boolean isAdBlock() {
        return adBlock;
    }

    public synchronized void setAdBlock(boolean adBlock) {
        this.adBlock = adBlock;
    }

    /**
     * The list held before is cleared and then replaced, so any caller still holding that old list
     * sees it emptied.
     */
    public synchronized void setBlockFuncIds(List<Integer> blockFuncIds) {
        if (this.blockFuncIds != null) {
            this.blockFuncIds.clear();
        }
        this.blockFuncIds = blockFuncIds;
    }

    public Retrofit getShortRetrofit() {
        return shortRetrofit;
    }

    public void setShortRetrofit(Retrofit shortRetrofit) {
        this.shortRetrofit = shortRetrofit;
    }

    /**
     * Example: with the cache holding {3→true, 5→false}, id 3 gives true, 5 gives false, and 9,
     * which has no entry, gives false.
     */
    public boolean queryBlockFuncId(int adFuncId) {
        synchronized (queryBlockFuncCache) {
            Boolean res = queryBlockFuncCache.get(adFuncId);
            if (res == null) {
                return false;
            }
            return res;
        }
    }

    /**
     * adIsBlock sets the global adBlock flag and isBlock sets this one id's entry. Both change
     * under the map lock, and setAdBlock then takes the instance lock inside it, so the locks are
     * taken in the order map, then instance.
     */
    public void setQueryBlockFuncId(int adFuncId, boolean adIsBlock, boolean isBlock) {
        synchronized (queryBlockFuncCache) {
            setAdBlock(adIsBlock);
            queryBlockFuncCache.put(adFuncId, isBlock);
        }
    }
}
