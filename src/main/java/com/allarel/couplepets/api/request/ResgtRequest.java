/*
 * Fetches the pet static resource data from /pet/v1/res/gt and parses it into a ZoneBean. load
 * adds no fields of its own, so the request carries only what BasePostParameter holds. The
 * overridden parser returns the bean and also hands the raw JSON text and the parsed bean to
 * GlobalData.savePetResources before the result is returned.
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
import com.allarel.couplepets.model.ZoneBean;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

/**
 * Pet读取静态资源数据request
 */
public class ResgtRequest extends HoroscopeRequest<BasePostParameter, ZoneBean> {

    public static final String URL = PrisaviaConstants.host + "/pet/v1/res/gt";

    public ResgtRequest() {
        super(URL);
    }

    public void load( HttpDefaultListener<ZoneBean> l) {
        excute(l);
    }

    @Override
    public HttpParameterApi<BasePostParameter, ZoneBean> createParser(BasePostParameter parameter) {
        return new FastJsonParse<BasePostParameter, ZoneBean>(parameter, getClazzBean(), true) {
            @Override
            public ZoneBean parseJson(String json, JSONObject resultObject) throws HttpResultErrorException {
                try {
                    Logger.i(json);
                    // The result object is serialized once, and the same string is used for
                    // parsing and for saving, so the saved text always matches the bean.
                    String data = resultObject.toString();
                    ZoneBean bean = JSON.parseObject(data, ResgtRequest.this.getClazzBean());
                    if (bean != null){
                        GlobalData.getInstance().savePetResources(data,bean);
                    }
                    return bean;
                } catch (Throwable e) {
                    e.printStackTrace();
                    throw new HttpResultErrorException(HttpError.getError(HttpError.ERROR_NOT_JSON));
                }
            }
        };
    }
}
