/*
 * Sends a phone number, a verification code and a country zone to the mobile-binding endpoint, and
 * on success records the login in GlobalData. bindPhone fills the three fields of the request's
 * parameter object and starts the call. createParser supplies a FastJsonParse subclass, built with
 * isEncrypt set to true. Its parseJson binds the response, writes the user and three status flags
 * into GlobalData, and then returns the model to the listener.
 */
package com.allarel.couplepets.api.request;

import com.alibaba.fastjson.JSON;
import com.prisavia.library.base.network.exception.HttpError;
import com.prisavia.library.base.network.exception.HttpResultErrorException;
import com.prisavia.library.base.network.request.annotation.HttpParameterApi;
import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.api.parse.FastJsonParse;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.BindPhoneData;
import com.allarel.couplepets.model.UserData;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class BindPhoneRequest extends HoroscopeRequest<BindPhoneRequest.BindPhoneParameter, BindPhoneData> {

    /**
     * Non-final, and the constructor reads it once, so reassigning it affects only instances
     * constructed afterwards.
     */
    public static String URL = PrisaviaConstants.host + "/pet/v1/user/mobile";

    public BindPhoneRequest() {
        super(URL);
    }

    /**
     * The argument order is phone, code, zone, which differs from the field order in
     * BindPhoneParameter; each call overwrites all three fields before excute sends them.
     */
    public void bindPhone(String phone, String code, String zone, HttpDefaultListener<BindPhoneData> listener) {
        parameter.mobile = phone;
        parameter.code = code;
        parameter.zone = zone;
        excute(listener);
    }

    @Override
    public HttpParameterApi<BindPhoneParameter, BindPhoneData> createParser(BindPhoneParameter bindPhoneParameter) {

        return new FastJsonParse<BindPhoneParameter, BindPhoneData>(bindPhoneParameter, getClazzBean(), true) {

            @Override
            public BindPhoneData parseJson(String originJson, JSONObject json) throws HttpResultErrorException {
                try {
                    Logger.i(originJson);
                    BindPhoneData data = JSON.parseObject(json.toString(), BindPhoneRequest.this.getClazzBean());
                    // A null result skips every GlobalData write below and is returned as is.
                    if(data!=null){

                        // A fresh UserData holding only data.user is stored, so its other fields
                        // keep the values of a newly built object.
                        UserData userData=new UserData();
                        userData.user=data.user;
                        //保存data
                        GlobalData.getInstance().update(json.toString(),userData);
                        GlobalData.getInstance().putUserLogin(true);  //设置用户登录状态
                        // Status 0 maps to true for both flags: infoStatus 0 stores isCompleteInfo
                        // true, and any other value, say 1, stores false; mobileStatus is mapped
                        // to isBindPhone the same way.
                        GlobalData.getInstance().putIsCompleteInfo(data.infoStatus==0); //是否完善过个人信息
                        GlobalData.getInstance().putIsBindPhone(data.mobileStatus==0);
                    }

                    return data;
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    throw new HttpResultErrorException(HttpError.getError(HttpError.ERROR_NOT_JSON));
                }
            }
        };
    }

    /**
     * Adds code, mobile and zone to the common fields inherited from BasePostParameter.
     */
    public static class BindPhoneParameter extends BasePostParameter {

        @HttpReq(httpParams = "code", httpType = HttpReq.HttpType.PostJson)
        public String code;   //验证码

        @HttpReq(httpParams = "mobile", httpType = HttpReq.HttpType.PostJson)
        public String mobile;

        @HttpReq(httpParams = "zone", httpType = HttpReq.HttpType.PostJson)
        public String zone;   //国家区号

        public BindPhoneParameter(String url) {
            super(url);
        }


    }
}
