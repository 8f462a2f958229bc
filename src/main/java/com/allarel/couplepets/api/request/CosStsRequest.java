/*
 * Fetches temporary credentials for cloud object storage and caches them in GlobalData. get sends
 * only the common BasePostParameter fields. The parser from createParser, built with isEncrypt
 * true, binds the response to CosSigData and tags it with the current user's uid. It then passes
 * both the JSON text and the object to updateCosAuth.
 */
package com.allarel.couplepets.api.request;

import com.alibaba.fastjson.JSON;
import com.prisavia.library.base.network.exception.HttpError;
import com.prisavia.library.base.network.exception.HttpResultErrorException;
import com.prisavia.library.base.network.listener.HttpListener;
import com.prisavia.library.base.network.request.annotation.HttpParameterApi;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.api.parse.FastJsonParse;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.model.CosSigData;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class CosStsRequest extends HoroscopeRequest<CosStsRequest.CosStsParameter, CosSigData> {

    public static String URL = PrisaviaConstants.host + "/pet/v1/cos/sts";

    public CosStsRequest() {
        super(URL);
    }


    /**
     * Takes a plain HttpListener instead of the HttpDefaultListener used by the other requests
     * here, and sets no parameters.
     */
    public void get(HttpListener<CosSigData> listener) {
        excute(listener);
    }


    @Override
    public HttpParameterApi<CosStsRequest.CosStsParameter, CosSigData> createParser(CosStsRequest.CosStsParameter cosStsParameter) {

        return new FastJsonParse<CosStsRequest.CosStsParameter, CosSigData>(
                cosStsParameter, getClazzBean(), true) {
            @Override
            public CosSigData parseJson(String originJson, JSONObject json) throws HttpResultErrorException {

                try {
                    // jsonStr is captured before sigUid is set, so the text given to updateCosAuth
                    // holds only what the server sent, while the object also carries the uid.
                    String jsonStr = json.toString();
                    CosSigData data = JSON.parseObject(jsonStr, CosStsRequest.this.getClazzBean());
                    if (data != null) {
                        Logger.i("update CosSigData ===>" + "excute");
                        // Records which user the credentials were fetched for; this requires
                        // GlobalData's current user and its user to be non-null.
                        data.sigUid = GlobalData.getInstance().currentUser.user.uid;
                        GlobalData.getInstance().updateCosAuth(jsonStr, data);
                    }else{
                        // A null result logs an error, caches nothing and returns null.
                        Logger.e("CosSigData update error," +"cosExpired");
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
     * Adds no fields, so the request body is exactly the common device, app and user fields.
     */
    public static class CosStsParameter extends BasePostParameter {


        public CosStsParameter(String url) {
            super(url);
        }
    }
}
