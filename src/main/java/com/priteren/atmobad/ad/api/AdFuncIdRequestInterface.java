/*
 * Retrofit declarations for the ad configuration endpoints: ad group load, breaker config,
 * position lookups in several versions, blocked-position queries, policy fetches and a position
 * report. Each method POSTs its body and returns an Observable of BaseResponse, and the request
 * only goes out on subscription. Many of them share AdPositionDyRequest as the body and differ
 * only in path and response type, so the response class must match what each path returns. The
 * Deprecated marks leave these endpoints callable but flag them at compile time.
 */
package com.priteren.atmobad.ad.api;

import com.prisavia.library.base.netbase.BaseResponse;
import com.priteren.atmobad.ad.api.request.AdBreakerRequest;
import com.priteren.atmobad.ad.api.request.AdBreakerResponse;
import com.priteren.atmobad.ad.api.request.AdFuncIdRequest;
import com.priteren.atmobad.ad.api.request.AdFuncIdResponse;
import com.priteren.atmobad.ad.api.request.AdPolicyRequest;
import com.priteren.atmobad.ad.api.request.AdPolicyResponse;
import com.priteren.atmobad.ad.api.request.AdPolicyV3Request;
import com.priteren.atmobad.ad.api.request.AdPolicyV3Response;
import com.priteren.atmobad.ad.api.request.AdPositionDyRequest;
import com.priteren.atmobad.ad.api.request.AdPositionDyResponse;
import com.priteren.atmobad.ad.api.request.AdPositionDyV2Response;
import com.priteren.atmobad.ad.api.request.AdPositionDyV5ReportRequest;
import com.priteren.atmobad.ad.api.request.AdPositionDyV5Request;
import com.priteren.atmobad.ad.api.request.AdPositionDyV5Response;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AdFuncIdRequestInterface {

    @POST("/pet/v2/adgroup/load")
    Observable<BaseResponse<AdFuncIdResponse>> adFuncIdLoad(@Body AdFuncIdRequest adFuncIdRequest);

    @POST("/pet/v1/config/adclose")
    Observable<BaseResponse<AdBreakerResponse>> adFuncBreaker(@Body AdBreakerRequest adBreakerRequest);

    /**
     * The v1 and v4 lookups both decode into AdPositionDyResponse, while v2 uses
     * AdPositionDyV2Response even though all three send the same request type.
     */
    @Deprecated
    @POST("/pet/v1/dy/pstn")
    Observable<BaseResponse<AdPositionDyResponse>> adPositionDy(@Body AdPositionDyRequest adPositionDyRequest);

    @POST("/pet/v2/dy/pstn")
    Observable<BaseResponse<AdPositionDyV2Response>> adPositionDyV2(@Body AdPositionDyRequest adPositionDyRequest);

    @POST("/pet/v4/dy/pstn")
    Observable<BaseResponse<AdPositionDyResponse>> adPositionDyV4(@Body AdPositionDyRequest adPositionDyRequest);

    /**
     * Both blocked-position queries take a position request and decode into the same response type
     * as the v1 lookup.
     */
    @POST("/pet/v1/dy/query/bk")
    Observable<BaseResponse<AdPositionDyResponse>> queryBlockFuncId(@Body AdPositionDyRequest adPositionDyRequest);

    @POST("/pet/v2/dy/query/bk")
    Observable<BaseResponse<AdPositionDyResponse>> queryBlockFuncIdV2(@Body AdPositionDyRequest adPositionDyRequest);

    /**
     * The payload is declared as Object, so the response data is not bound to a model class.
     */
    @Deprecated
    @POST("/pet/v1/dy/noAdFit")
    Observable<BaseResponse<Object>> noAdFit(@Body AdPositionDyRequest adPositionDyRequest);

    /**
     * The v2 policy call sends only an adFuncId on top of the common fields and gets back a single
     * policy.
     */
    @Deprecated
    @POST("/pet/v2/dy/policy")
    Observable<BaseResponse<AdPolicyResponse>> adDyPolicy(@Body AdPolicyRequest adPolicyRequest);

    /**
     * The v3 policy call sends no fields of its own and gets back lists of both policies and
     * positions.
     */
    @Deprecated
    @POST("/pet/v3/dy/policy")
    Observable<BaseResponse<AdPolicyV3Response>> adPolicyLoadV3(@Body AdPolicyV3Request adPolicyRequest);

    /**
     * Unlike the earlier lookups, v5 has its own request and response types.
     */
    @POST("/pet/v5/dy/pstn")
    Observable<BaseResponse<AdPositionDyV5Response>> adPositionDyV5(@Body AdPositionDyV5Request adPositionDyV5Request);

    /**
     * Takes the same AdPositionDyV5ReportRequest type that KjSplashAd attaches to its report
     * interaction; the payload is a String.
     */
    @POST("/pet/v5/dy/pstn/reoprt")
    Observable<BaseResponse<String>> adPositionDyV5report(@Body AdPositionDyV5ReportRequest adPositionDyV5ReportRequest);
}
