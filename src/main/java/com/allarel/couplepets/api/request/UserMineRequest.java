/*
 * Loads data from /pet/v1/my/load into UserData and writes it into GlobalData as the response is
 * parsed. load adds no request fields, so only the base parameters are sent. The parser serializes
 * the result object and parses it into the bean class. When the bean is non-null, it calls
 * GlobalData.update with the text and the bean, the same path the profile-edit request uses.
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
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class UserMineRequest extends HoroscopeRequest<UserMineRequest.UserMinePatamter, UserData> {

    public static String URL = PrisaviaConstants.host + "/pet/v1/my/load";

    public UserMineRequest() {
        super(URL);
    }

    public void load(HttpDefaultListener<UserData> l) {
        excute(l);
    }

    @Override
    public HttpParameterApi<UserMinePatamter, UserData> createParser(UserMinePatamter parameter) {
        return new FastJsonParse<UserMinePatamter, UserData>(parameter, getClazzBean(), true) {
            @Override
            public UserData parseJson(String json, JSONObject resultObject) throws HttpResultErrorException {
                try {
                    Logger.i(json);
                    UserData bean = JSON.parseObject(resultObject.toString(), UserMineRequest.this.getClazzBean());
                    // When parsing yields null, no global state changes and the null is returned.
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

    public static class UserMinePatamter extends BasePostParameter {
        public UserMinePatamter(String desKey) {
            super(desKey);
        }
    }
}
