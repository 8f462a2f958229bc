/*
 * Retrofit declarations for the two ad report endpoints. Each method POSTs its request object as
 * the JSON body and returns an RxJava Observable of BaseResponse, and nothing is sent until that
 * Observable is subscribed.
 */
package com.priteren.atmobad.ad.api;

import com.prisavia.library.base.netbase.BaseResponse;
import com.priteren.atmobad.ad.api.request.AdEventReportRequest;
import com.priteren.atmobad.ad.api.request.AdEventReportResponse;
import com.priteren.atmobad.ad.api.request.AdShowReportRequest;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AdEventReportRequestInterface {

    @POST("/pet/v1/ad/action/report")
    Observable<BaseResponse<AdEventReportResponse>> adEventReport(@Body AdEventReportRequest adEventReportRequest);

    /**
     * The show report's payload is declared as a plain String rather than a typed response.
     */
    @POST("/pet/v1/report/event")
    Observable<BaseResponse<String>> adShowReport(@Body AdShowReportRequest adShowReportRequest);
}
