/*
 * Base reporter for one ad type. Each reported ad event is sent twice: to TCAgent analytics
 * through TalkDataManager, and to the ad server through a Retrofit service taken from AdManager.
 * Subclasses implement the AdReportInteractionListener callbacks and route them to post.
 * reportRequest is held for subclasses to read through getReportRequest. onTimeOut and onAdSkip
 * get empty default bodies.
 */
package com.priteren.atmobad.ad.report;

import android.util.Log;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.priteren.atmobad.ad.AdManager;
import com.priteren.atmobad.ad.api.AdEventReportRequestInterface;
import com.priteren.atmobad.ad.api.request.AdEventReportRequest;
import com.priteren.atmobad.ad.api.request.AdEventReportResponse;
import com.priteren.atmobad.ad.api.request.AdPositionDyV5ReportRequest;

import retrofit2.Retrofit;

public abstract class AdReportInteraction implements AdReportInteractionListener {
    public static final String TAG = "AdReportInteraction";

    /**
     * Null until setReportRequest is called; AdReportManager's subclass checks for null before
     * passing it on.
     */
    public AdPositionDyV5ReportRequest reportRequest;
    public int adFuncId;
    public int adType = 0;

    public AdReportInteraction(int adType) {
        this.adType = adType;
    }

    public AdPositionDyV5ReportRequest getReportRequest() {
        return reportRequest;
    }

    /**
     * The adType argument shadows the field, so the reported type is the caller's value and not
     * necessarily the one given to the constructor. adErr is null for non-error events in
     * AdReportManager's entries.
     */
    public void post(int adPlatform, int adType, int adEventId, String positionId, String adErr) {
        // The analytics event goes out first and regardless of network setup, so it is recorded
        // even when the server report below is skipped.
        TalkDataManager.getInstance().onEvent(adPlatform, adType, adEventId, adErr);

        final AdEventReportRequest adEventReportRequest = new AdEventReportRequest.AdEventReportRequestBuilder()
                .adPlatform(adPlatform)
                .adType(adType)
                .adEventId(adEventId)
                .positionId(positionId)
                .adErr(adErr)
                .build();

        Retrofit retrofit = AdManager.getInstance().getRetrofit();
        Log.i(TAG, "report: " + adEventReportRequest.toString());
        // Without a Retrofit from AdManager the server report is dropped silently; nothing is
        // queued for a later attempt.
        if (retrofit == null) {
            return;
        }

        retrofit.create(AdEventReportRequestInterface.class).adEventReport(adEventReportRequest)
                .compose(RxTransformerHelper.observableIOOnly())
                .subscribe(new BaseIoObserver<AdEventReportResponse>() {
                    @Override
                    public void onSuccess(AdEventReportResponse adEventReportResponse) {
                        Log.i(TAG, "onSuccess: report data success " + adEventReportRequest.toString());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.i(TAG, String.format("广告统计事件上报错误,code:%d message:%s", code, msg) + "===" + adEventReportRequest.toString());
                    }
                });
    }

    public void setReportRequest(AdPositionDyV5ReportRequest reportRequest) {
        this.reportRequest = reportRequest;
    }

    public void setAdFuncId(int adFuncId) {
        this.adFuncId = adFuncId;
    }

    /**
     * Default no-op bodies let subclasses ignore these two events; AdReportManager's subclass
     * overrides both to post them.
     */
    @Override
    public void onTimeOut(int adEventId, String positionId) {

    }

    @Override
    public void onAdSkip(int adEventId, String positionId) {

    }

    public int getAdType() {
        return adType;
    }
}
