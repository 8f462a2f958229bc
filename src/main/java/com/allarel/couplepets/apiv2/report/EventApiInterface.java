/*
 * Declares the Retrofit calls that post tracking events to server paths under /pet/v1: a general
 * event report plus separate reports for pet body, pet download, pet info-page download, house
 * module download and user script events.
 */
package com.allarel.couplepets.apiv2.report;

import com.prisavia.library.base.netbase.BaseResponse;
import com.allarel.couplepets.apiv2.report.request.EventPetDownRequest;
import com.allarel.couplepets.apiv2.report.request.EventPetHouseDownRequest;
import com.allarel.couplepets.apiv2.report.request.EventPetRequest;
import com.allarel.couplepets.apiv2.report.request.EventRequest;
import com.allarel.couplepets.apiv2.report.request.EventScriptRequest;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit's configured converter turns each call's argument into the POST body. The returned
 * Observable sends nothing until it is subscribed. The two pet calls share EventPetRequest but
 * post to different paths. Every reply is read as a BaseResponse whose data is an untyped Object.
 */
public interface EventApiInterface {
    /**
     * 上报埋点
     */
    @POST("/pet/v1/report/event")
    Observable<BaseResponse<Object>> event(@Body EventRequest eventRequest);

    /**
     * 上报 形象 埋点
     */
    @POST("/pet/v1/pets/body/event")
    Observable<BaseResponse<Object>> eventPetBodyRequest(@Body EventPetRequest request);

    /**
     * 上报 宠物下载 埋点
     */
    @POST("/pet/v1/pets/event")
    Observable<BaseResponse<Object>> eventPetRequest(@Body EventPetRequest request);

    /**
     * 上报 宠物信息页 下载 埋点
     */
    @POST("/pet/v1/pets/down")
    Observable<BaseResponse<Object>> eventPetDownRequest(@Body EventPetDownRequest request);

    /**
     * 上报 房子模块 下载 埋点
     */
    @POST("/pet/v1/house/down")
    Observable<BaseResponse<Object>> eventPetHouseDownRequest(@Body EventPetHouseDownRequest request);


    /**
     * 上报 用户脚本 下载 埋点
     */
    @POST("/pet/v1/script/event")
    Observable<BaseResponse<Object>> eventUploadScript(@Body EventScriptRequest request);
}
