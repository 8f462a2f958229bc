/*
 * Pulls the current user's own info from /pet/v1/user/info as a UserInfo bean and, on success,
 * records login state in GlobalData. The parser copies only bean.user into a fresh UserData and
 * passes it, with the raw result text, to GlobalData.update. It then marks the user as logged in
 * and stores two flags derived from infoStatus and mobileStatus.
 */
package com.allarel.couplepets.api.request;

import com.alibaba.fastjson.JSON;
import com.prisavia.library.base.network.exception.HttpError;
import com.prisavia.library.base.network.exception.HttpResultErrorException;
import com.prisavia.library.base.network.request.annotation.HttpParameterApi;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.api.parse.FastJsonParse;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.UserData;
import com.allarel.couplepets.model.UserInfo;
import com.allarel.couplepets.utils.LogUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

/**
 * 用戶拉取自己信息接口request
 */
public class UserInfoRequest extends HoroscopeRequest<UserInfoRequest.UserInfoParameter, UserInfo> {
    /**
     * Tag for LogUtils, taken from the class's simple name.
     */
    public static final String TAG = UserInfoRequest.class.getSimpleName();

    public static final String URL = PrisaviaConstants.host + "/pet/v1/user/info";

    public UserInfoRequest() {
        super(URL);
    }

    public void getUserInfo(HttpDefaultListener<UserInfo> l) {
        excute(l);
    }

    @Override
    public HttpParameterApi<UserInfoParameter, UserInfo> createParser(UserInfoParameter parameter) {
        return new FastJsonParse<UserInfoParameter, UserInfo>(parameter, getClazzBean(), true) {
            @Override
            public UserInfo parseJson(String json, JSONObject resultObject) throws HttpResultErrorException {
                try {
                    Logger.i(json);
                    UserInfo bean = JSON.parseObject(resultObject.toString(), UserInfoRequest.this.getClazzBean());
                    if (bean != null) {
                        // Only the user field is copied; every other UserData field keeps its
                        // default value in the object passed to update.
                        UserData userData = new UserData();
                        userData.user = bean.user;
                        // If bean.user is null, reading uid throws here, before any GlobalData
                        // write, and the catch below reports it as ERROR_NOT_JSON.
                        LogUtils.d(TAG, "request user info, user id ===> " + userData.user.uid);
                        GlobalData.getInstance().update(resultObject.toString(), userData);
                        GlobalData.getInstance().putUserLogin(true);
                        // A status of 0 stores true and any other value stores false. For example,
                        // infoStatus 0 gives putIsCompleteInfo(true) and infoStatus 1 gives false;
                        // mobileStatus works the same way for putIsBindPhone.
                        GlobalData.getInstance().putIsCompleteInfo(bean.infoStatus == 0);
                        GlobalData.getInstance().putIsBindPhone(bean.mobileStatus == 0);
                    }
                    return bean;
                } catch (Throwable e) {
                    e.printStackTrace();
                    throw new HttpResultErrorException(HttpError.getError(HttpError.ERROR_NOT_JSON));
                }
            }
        };
    }

    public static class UserInfoParameter extends BasePostParameter {
        public UserInfoParameter(String desKey) {
            super(desKey);
        }
    }
}
