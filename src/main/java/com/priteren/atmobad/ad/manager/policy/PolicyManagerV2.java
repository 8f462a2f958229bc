/*
 * Looks up where to load an ad for a function ID by first sending a V4 policy query and, only when
 * the server reports a policy hit, sending a V2 position request for the platform that query
 * returned. Every successful V4 reply also records block flags on the shared AdManager before its
 * cause code is checked. Platform IDs of 100 or more are shifted down by 100 for loading, while
 * the raw ID is still passed along. Each Observable method returns an empty stream when AdManager
 * has no Retrofit; the listener methods then never call back.
 */
package com.priteren.atmobad.ad.manager.policy;

import android.util.Log;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.priteren.atmobad.ad.AdManager;
import com.priteren.atmobad.ad.api.AdFuncIdRequestInterface;
import com.priteren.atmobad.ad.api.request.AdPositionDyRequest;
import com.priteren.atmobad.ad.api.request.AdPositionDyResponse;
import com.priteren.atmobad.ad.api.request.AdPositionDyV2Response;
import com.priteren.atmobad.ad.hardcode.AdEvent;
import com.priteren.atmobad.ad.hardcode.PolicyCode;
import com.priteren.atmobad.ad.listener.AdFuncIdLoadListener;
import com.priteren.atmobad.ad.report.TalkDataManager;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Retrofit;

/**
 * Two-step ad position lookup: a V4 policy query picks the ad platform for a function ID, then a
 * V2 request fetches the position ID on that platform. Both steps exist as listener callbacks and
 * as returned Observable streams.
 */
public class PolicyManagerV2 {
    public String TAG = "prisavia-ad." + PolicyManagerV2.class.getSimpleName();

    /**
     * Volatile so the double-checked locking in getInstance cannot hand another thread a partly
     * built instance.
     */
    public static volatile PolicyManagerV2 policyManagerV2 = null;

    public final TalkDataManager talkDataManager = TalkDataManager.getInstance();

    /**
     * Creates the single shared instance lazily; the lock is taken only while it is still null.
     */
    public static PolicyManagerV2 getInstance() {
        if (policyManagerV2 == null) {
            synchronized (PolicyManagerV2.class) {
                if (policyManagerV2 == null) {
                    policyManagerV2 = new PolicyManagerV2();
                }
            }
        }
        return policyManagerV2;
    }

    /**
     * Listener variant of the second step, reached only from the policy-hit branch of
     * getPositionIdByPolicy. With no Retrofit it returns silently and the listener gets neither
     * callback.
     */
    private void getPosition(int adFuncId, int adPlatformId, AdFuncIdLoadListener adFuncIdLoadListener) {
        AdManager adManager = AdManager.getInstance();
        Retrofit retrofit = adManager.getRetrofit();
        if (retrofit != null) {
            AdPositionDyRequest adPositionDyRequest = new AdPositionDyRequest(adFuncId);
            adPositionDyRequest.setAdPlatformId(adPlatformId);
            AdFuncIdRequestInterface requestInterface = retrofit.create(AdFuncIdRequestInterface.class);
            requestInterface.adPositionDyV2(adPositionDyRequest)
                    .compose(RxTransformerHelper.observableIO2Main())
                    .subscribe(new BaseIoObserver<AdPositionDyV2Response>() {

                        @Override
                        public void onSuccess(AdPositionDyV2Response response) {
                            // The success event is reported before the listener runs, so it is
                            // counted even if the listener throws.
                            talkDataManager.onRequestEvent(AdEvent.AdRequestSuccess.ordinal(), "");

                            //使用临时广告平台Id和广告Id加载广告
                            int platform = adPlatformId;
                            // IDs of 100 or more are offset by 100: for example 103 gives platform
                            // 3 and tmpPlatform 103, while 5 stays 5 for both.
                            if (adPlatformId >= 100) {
                                platform = adPlatformId - 100;
                            }
                            // Passes the reduced platform first and the raw ID second;
                            // ADPositionInfoData keeps the same pair as platform and tmpPlatform.
                            adFuncIdLoadListener.onSuccess(platform, adPlatformId, response.getPositionId(), response.isSkipEnable());
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // Transport or server failures of the second request are forwarded
                            // unchanged.
                            adFuncIdLoadListener.onFailed(code, msg);
                        }
                    });
        }
    }

    /**
     * 获取广告位ID
     *
     * @param adFuncId               广告功能ID
     * @param errorAdPlatformId      错误的广告平台ID
     * @param adFuncIdLoadListener 广告位ID加载回调
     */
    public void getPositionIdByPolicy(int adFuncId, int errorAdPlatformId, AdFuncIdLoadListener adFuncIdLoadListener) {
        AdManager adManager = AdManager.getInstance();
        Retrofit retrofit = adManager.getRetrofit();
        if (retrofit != null) {
            AdPositionDyRequest adPositionDyRequest = new AdPositionDyRequest(adFuncId);
            adPositionDyRequest.setErrorAdPlatformId(errorAdPlatformId);
            AdFuncIdRequestInterface requestInterface = retrofit.create(AdFuncIdRequestInterface.class);
            // Uses observableIOOnly here, while getPosition uses observableIO2Main, so the two
            // steps are composed with different transformers.
            requestInterface.adPositionDyV4(adPositionDyRequest)
                    .compose(RxTransformerHelper.observableIOOnly())
                    .subscribe(new BaseIoObserver<AdPositionDyResponse>() {
                        @Override
                        public void onSuccess(AdPositionDyResponse response) {
                            int causeCode = response.getCauseCode();
                            // Block flags are stored for every successful reply, whether or not
                            // the policy hit, so later checks on AdManager see the latest server
                            // state.
                            adManager.setQueryBlockFuncId(adFuncId, response.isAdBlock(), response.isAdFuncIdBlock());
                            if (causeCode == PolicyCode.POLICY_HIT.ordinal()) {
                                talkDataManager.onRequestEvent(AdEvent.AdRequest.ordinal(), "");
                                // The listener is handed on, so the caller's final success or
                                // failure comes from the second request.
                                getPosition(adFuncId, response.getAdPlatform(), adFuncIdLoadListener);
                            } else {
                                // Any non-hit cause fails the listener with the server's code and
                                // message first; the branches below only log, and a code none of
                                // them matches is failed without a log line.
                                adFuncIdLoadListener.onFailed(causeCode, response.getCauseMsg());
                                if (causeCode == PolicyCode.POLICY_MISS.ordinal()) {
                                    Log.e(TAG, "getPositionIdByPolicy: 策略丢失，配置不存在");
                                } else if (causeCode == PolicyCode.POLICY_NO_HIT.ordinal()) {
                                    Log.e(TAG, "getPositionIdByPolicy: 策略未命中");
                                } else if (causeCode == PolicyCode.VIP_CODE.ordinal()) {
                                    Log.e(TAG, "getPositionIdByPolicy: 当前用户是会员，不返回广告");
                                } else if (causeCode == PolicyCode.AD_FUNC_BLOCK.ordinal()) {
                                    Log.e(TAG, "getPositionIdByPolicy: " + response.getCauseMsg());
                                } else if (causeCode == PolicyCode.CHANNEL_ERR.ordinal()) {
                                    Log.e(TAG, "getPositionIdByPolicy: " + response.getCauseMsg());
                                } else if (causeCode == PolicyCode.USER_NIL_ERR.ordinal()) {
                                    Log.e(TAG, "getPositionIdByPolicy: " + response.getCauseMsg());
                                }
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            adFuncIdLoadListener.onFailed(code, msg);
                        }
                    });
        } else {
            // With no Retrofit the listener is never called, so the caller gets no result at all.
            Log.e(TAG, "getPositionIdByPolicy:  retrofit is nil");
        }
    }

    /**
     * Result of the Observable variant; holds the same values the listener variant passes to
     * onSuccess.
     */
    public static class ADPositionInfoData {
        public int platform;
        public int tmpPlatform;
        public String positionId;
        public boolean isSkipEnable;
    }

    /**
     * Observable variant of the second step. Here the raw wrapper is unwrapped: code 0 means
     * success, and any other code becomes an error.
     */
    private Observable<ADPositionInfoData> getPosition(int adFuncId, int adPlatformId) {
        AdManager adManager = AdManager.getInstance();
        Retrofit retrofit = adManager.getRetrofit();
        if (retrofit == null) {
            // An empty stream completes at once with no item and no error.
            return Observable.empty();
        }
        AdPositionDyRequest adPositionDyRequest = new AdPositionDyRequest(adFuncId);
        adPositionDyRequest.setAdPlatformId(adPlatformId);
        AdFuncIdRequestInterface requestInterface = retrofit.create(AdFuncIdRequestInterface.class);
        return requestInterface.adPositionDyV2(adPositionDyRequest)
                .compose(RxTransformerHelper.observableIO2Main())
                .flatMap(response -> {
                    int code = response.getCode();
                    if (code == 0) {
                        AdPositionDyV2Response adPositionDyResponse = response.getData();
                        talkDataManager.onRequestEvent(AdEvent.AdRequestSuccess.ordinal(), "");
                        //使用临时广告平台Id和广告Id加载广告
                        int platform = adPlatformId;
                        // Same 100 offset as the listener variant: 103 gives platform 3 and
                        // tmpPlatform 103.
                        if (adPlatformId >= 100) {
                            platform = adPlatformId - 100;
                        }
                        ADPositionInfoData data = new ADPositionInfoData();
                        data.platform = platform;
                        data.tmpPlatform = adPlatformId;
                        data.positionId = adPositionDyResponse.getPositionId();
                        data.isSkipEnable = adPositionDyResponse.isSkipEnable();
                        return Observable.just(data);
                    } else {
                        String msg = response.getMsg();
                        // A null message is replaced with an empty string so the Throwable still
                        // carries a non-null message.
                        if (null == msg) {
                            msg = "";
                        }
                        return Observable.error(new Throwable(msg));
                    }
                });
    }

    /**
     * 获取广告位ID
     *
     * @param adFuncId          广告功能ID
     * @param errorAdPlatformId 错误的广告平台ID
     * @return ADPositionInfoData
     */
    public Observable<ADPositionInfoData> getPositionIdByPolicy(int adFuncId, int errorAdPlatformId) {
        AdManager adManager = AdManager.getInstance();
        Retrofit retrofit = adManager.getRetrofit();
        if (retrofit == null) {
            return Observable.empty();
        }
        AdPositionDyRequest adPositionDyRequest = new AdPositionDyRequest(adFuncId);
        adPositionDyRequest.setErrorAdPlatformId(errorAdPlatformId);
        AdFuncIdRequestInterface requestInterface = retrofit.create(AdFuncIdRequestInterface.class);
        return requestInterface.adPositionDyV4(adPositionDyRequest)
                .compose(RxTransformerHelper.observableIOOnly())
                .flatMap(response -> {
                    // The data is read before the code is checked, but it is only used inside the
                    // code 0 branch.
                    AdPositionDyResponse adPositionDyResponse = response.getData();
                    if (response.getCode() == 0) {
                        int causeCode = adPositionDyResponse.getCauseCode();
                        // As in the listener variant, block flags are recorded before the cause
                        // code decides the outcome.
                        adManager.setQueryBlockFuncId(adFuncId, adPositionDyResponse.isAdBlock(), adPositionDyResponse.isAdFuncIdBlock());
                        if (causeCode == PolicyCode.POLICY_HIT.ordinal()) {
                            talkDataManager.onRequestEvent(AdEvent.AdRequest.ordinal(), "");
                            // flatMap subscribes to the second request, so subscribers get its
                            // ADPositionInfoData or its error directly.
                            return getPosition(adFuncId, adPositionDyResponse.getAdPlatform());
                        } else {
                            if (causeCode == PolicyCode.POLICY_MISS.ordinal()) {
                                Log.e(TAG, "getPositionIdByPolicy: 策略丢失，配置不存在");
                            } else if (causeCode == PolicyCode.POLICY_NO_HIT.ordinal()) {
                                Log.e(TAG, "getPositionIdByPolicy: 策略未命中");
                            } else if (causeCode == PolicyCode.VIP_CODE.ordinal()) {
                                Log.e(TAG, "getPositionIdByPolicy: 当前用户是会员，不返回广告");
                            } else if (causeCode == PolicyCode.AD_FUNC_BLOCK.ordinal()) {
                                Log.e(TAG, "getPositionIdByPolicy: " + adPositionDyResponse.getCauseMsg());
                            } else if (causeCode == PolicyCode.CHANNEL_ERR.ordinal()) {
                                Log.e(TAG, "getPositionIdByPolicy: " + adPositionDyResponse.getCauseMsg());
                            } else if (causeCode == PolicyCode.USER_NIL_ERR.ordinal()) {
                                Log.e(TAG, "getPositionIdByPolicy: " + adPositionDyResponse.getCauseMsg());
                            }
                        }
                        // Reached for every cause other than a hit, including codes the log chain
                        // does not list; the stream errors with the server's cause message.
                        return Observable.error(new Throwable(adPositionDyResponse.getCauseMsg()));
                    } else {
                        String msg = response.getMsg();
                        // This fallback text differs from getPosition, which falls back to an
                        // empty string.
                        if (msg == null) msg = "未知异常";
                        return Observable.error(new Throwable(msg));
                    }
                });
    }
}
