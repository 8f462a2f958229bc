/*
 * Sends profile edits (icon, sex, birthday, nickName) to /pet/v1/user/info/edit and parses the
 * reply into UserData. get fills the four fields on the parameter object and then calls excute.
 * The overridden parser turns the result object back into text and parses it into the bean class.
 * It then passes both the text and the bean to GlobalData.update before returning the bean, so the
 * global copy is refreshed whenever the reply parses to a non-null bean.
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
import com.allarel.couplepets.model.UserData;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class UserInfoEditRequest extends HoroscopeRequest<UserInfoEditRequest.UserInfoEditPatamter, UserData> {

    public static String URL = PrisaviaConstants.host + "/pet/v1/user/info/edit";

    public UserInfoEditRequest() {
        super(URL);
    }

    /**
     * icon and nickName are Strings and are passed through as given, including null; sex and
     * birthday are primitives and always carry a value.
     */
    public void get(String icon, int sex, long birthday, String nickName, HttpDefaultListener<UserData> l) {
        parameter.icon = icon;
        parameter.sex = sex;
        parameter.birthday = birthday;
        parameter.nickName = nickName;
        excute(l);
    }

    @Override
    public HttpParameterApi<UserInfoEditPatamter, UserData> createParser(UserInfoEditPatamter parameter) {
        return new FastJsonParse<UserInfoEditPatamter, UserData>(parameter, getClazzBean(), true) {
            @Override
            public UserData parseJson(String json, JSONObject resultObject) throws HttpResultErrorException {
                try {
                    Logger.i(json);
                    // resultObject.toString() is computed here and again for the update; both
                    // calls serialize the same object.
                    UserData bean = JSON.parseObject(resultObject.toString(), UserInfoEditRequest.this.getClazzBean());
                    // A null bean skips the GlobalData update but is still returned.
                    if (bean != null) {
                        GlobalData.getInstance().update(resultObject.toString(), bean);
                    }
                    return bean;
                } catch (Throwable e) {
                    e.printStackTrace();
                    throw new HttpResultErrorException(HttpError.getError(HttpError.ERROR_NOT_JSON));
                }
            }
        };
    }

    public static class UserInfoEditPatamter extends BasePostParameter {

        @HttpReq(httpParams = "icon", httpType = HttpReq.HttpType.PostJson)
        public String icon;

        @HttpReq(httpParams = "sex", httpType = HttpReq.HttpType.PostJson)
        public int sex;

        @HttpReq(httpParams = "birthday", httpType = HttpReq.HttpType.PostJson)
        public long birthday;

        @HttpReq(httpParams = "nickName", httpType = HttpReq.HttpType.PostJson)
        public String nickName;


        public UserInfoEditPatamter(String desKey) {
            super(desKey);
        }
    }
}
