package com.priteren.atmobad.ad.api;

import com.prisavia.library.base.netbase.BaseResponse;
import com.priteren.atmobad.ad.api.request.AdEventReportRequest;
import com.priteren.atmobad.ad.api.request.AdEventReportResponse;
import com.priteren.atmobad.ad.api.request.AdShowReportRequest;

import i.a.b1.b.g0;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths start with a slash, so Retrofit resolves them from the host root of the base URL and drops
 * any path the base URL carries.
 */
public interface AdEventReportRequestInterface {

    @POST("/pet/v1/ad/action/report")
    g0<BaseResponse<AdEventReportResponse>> adEventReport(@Body AdEventReportRequest adEventReportRequest);

    /**
     * The reply payload is a plain string, not a typed response.
     */
    @POST("/pet/v1/report/event")
    g0<BaseResponse<String>> adShowReport(@Body AdShowReportRequest adShowReportRequest);
}
