/*
 * Fetches ad position data for a function ID in one V5 request and reports the ad outcome back to
 * the server. getPosition and getPositionByShortTimeOut differ only in which Retrofit AdManager
 * supplies, getRetrofit or getShortRetrofit. Both log a request event when the stream is built and
 * a success event for each emitted item, and turn a nonzero code or missing data into a stream
 * error. Reporting is fire and forget: results are only logged.
 */
package com.priteren.atmobad.ad.manager.policy;

import android.util.Log;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.priteren.atmobad.ad.AdManager;
import com.priteren.atmobad.ad.api.AdFuncIdRequestInterface;
import com.priteren.atmobad.ad.api.request.AdPositionDyV5ReportRequest;
import com.priteren.atmobad.ad.api.request.AdPositionDyV5Request;
import com.priteren.atmobad.ad.api.request.AdPositionDyV5Response;
import com.priteren.atmobad.ad.hardcode.AdEvent;
import com.priteren.atmobad.ad.report.TalkDataManager;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Retrofit;

public class PolicyManagerV5 {
    /**
     * The tag is built from PolicyManagerV2's class name, so log lines from both classes share one
     * tag.
     */
    public String TAG = "prisavia-ad." + PolicyManagerV2.class.getSimpleName();

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile PolicyManagerV5 policyManagerV5 = null;

    public final TalkDataManager talkDataManager = TalkDataManager.getInstance();

    public static PolicyManagerV5 getInstance() {
        if (policyManagerV5 == null) {
            synchronized (PolicyManagerV5.class) {
                if (policyManagerV5 == null) {
                    policyManagerV5 = new PolicyManagerV5();
                }
            }
        }
        return policyManagerV5;
    }


    /**
     * 获取广告位ID
     *
     * @param adFuncId 广告功能ID
     */
    public Observable<AdPositionDyV5Response> getPosition(int adFuncId) {
        AdManager adManager = AdManager.getInstance();
        Retrofit retrofit = adManager.getRetrofit();
        if (retrofit == null) {
            // No item, no error and no request event when Retrofit is missing.
            return Observable.empty();
        }
        // Fires when the method is called, not on subscribe, so a stream that is never subscribed
        // still counts as a request.
        talkDataManager.onRequestEvent(AdEvent.AdRequest.ordinal(), "");
        AdFuncIdRequestInterface requestInterface = retrofit.create(AdFuncIdRequestInterface.class);
        AdPositionDyV5Request.AdPositionDyV5RequestBuilder builder = AdPositionDyV5Request.AdPositionDyV5RequestBuilder.anAdPositionDyV5Request();
        return requestInterface.adPositionDyV5(
                        builder
                                .withAdFuncId(adFuncId)
                                .build())
                .compose(RxTransformerHelper.observableIOOnly())
                .flatMap(response -> {
                    // Code 0 alone is not enough; a null payload is also turned into an error so
                    // subscribers never receive null.
                    if (response.getCode() == 0) {
                        if (response.getData() != null) {
                            return Observable.just(response.getData());
                        } else {
                            return Observable.error(new Throwable("data is null"));
                        }
                    } else {
                        String msg = response.getMsg();
                        if (null == msg) msg = "未知异常";
                        // A null server message falls back to a fixed text so the error always has
                        // a message.
                        return Observable.error(new Throwable(msg));
                    }
                }).doOnNext(adPositionDyV5Response -> {
                    talkDataManager.onRequestEvent(AdEvent.AdRequestSuccess.ordinal(), "");
                });
    }

    public Observable<AdPositionDyV5Response> getPositionByShortTimeOut(int adFuncId) {
        AdManager adManager = AdManager.getInstance();
        // Same flow as getPosition, but the request goes through AdManager's short Retrofit
        // instead.
        Retrofit retrofit = adManager.getShortRetrofit();
        if (retrofit == null) {
            return Observable.empty();
        }
        // As in getPosition, this is counted at call time, before any subscription.
        talkDataManager.onRequestEvent(AdEvent.AdRequest.ordinal(), "");
        AdFuncIdRequestInterface requestInterface = retrofit.create(AdFuncIdRequestInterface.class);
        AdPositionDyV5Request.AdPositionDyV5RequestBuilder builder = AdPositionDyV5Request.AdPositionDyV5RequestBuilder.anAdPositionDyV5Request();
        return requestInterface.adPositionDyV5(
                        builder
                                .withAdFuncId(adFuncId)
                                .build())
                .compose(RxTransformerHelper.observableIOOnly())
                .flatMap(response -> {
                    if (response.getCode() == 0) {
                        if (response.getData() != null) {
                            return Observable.just(response.getData());
                        } else {
                            return Observable.error(new Throwable("data is null"));
                        }
                    } else {
                        String msg = response.getMsg();
                        if (null == msg) msg = "未知异常";
                        return Observable.error(new Throwable(msg));
                    }
                }).doOnNext(adPositionDyV5Response -> {
                    talkDataManager.onRequestEvent(AdEvent.AdRequestSuccess.ordinal(), "");
                });
    }


    /**
     * 上报广告结果
     *
     * @param request 上报参数
     */
    public void report(AdPositionDyV5ReportRequest request, boolean isError) {
        AdManager adManager = AdManager.getInstance();
        Retrofit retrofit = adManager.getRetrofit();
        // With no Retrofit nothing is sent and nothing is logged.
        if (retrofit != null) {
            AdFuncIdRequestInterface requestInterface = retrofit.create(AdFuncIdRequestInterface.class);
            requestInterface.adPositionDyV5report(request)
                    .compose(RxTransformerHelper.observableIOOnly())
                    .subscribe(new BaseIoObserver<String>() {

                        @Override
                        public void onSuccess(String response) {
                            // isError only changes the log text; the request body is sent as given
                            // either way.
                            String adStatus = isError ? "error" : "success";
                            Log.e(TAG, "adPositionDyV5report success,adStatus is" + adStatus);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // Report failures are only logged; the caller is not told about them.
                            Log.e(TAG, String.format("adPositionDyV5report 上报异常 code %s msg %s", code, msg));
                        }
                    });
        }
    }
}
