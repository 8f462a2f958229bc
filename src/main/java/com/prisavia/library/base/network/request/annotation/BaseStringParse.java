/*
 * Checks the same code and data envelope as BaseJsonParse, but returns the "data" object
 * re-serialized as text for the caller to parse.
 */
package com.prisavia.library.base.network.request.annotation;

import com.prisavia.library.base.network.exception.HttpError;
import com.prisavia.library.base.network.exception.HttpResultErrorException;

import org.json.JSONObject;

public class BaseStringParse<P extends BaseHttpParameter> extends HttpParameterApi<P, String> {

    public BaseStringParse(P p) {
        super(p);
        // Set after super(p), so pages advance after each successful parse and parseIn also reads
        // inherited fields.
        this.needAutoAdd = true;
    }

    @Override
    public String byteToObject(P p, byte[] model) throws HttpResultErrorException {
        try {
            String string;
            string = new String(model, "UTF-8");
            JSONObject object = new JSONObject(string);
            int code = object.optInt("code", -1);
            if (code != 0) {
                throw new HttpResultErrorException(object);
            }
            // A missing data, JSON null or an array all fail here. For example,
            // {"code":0,"data":{"a":1}} yields {"a":1}, while {"code":0,"data":[1]} raises
            // ERROR_NOT_JSON.
            JSONObject data = object.optJSONObject("data");
            if (data == null) {
                throw new HttpResultErrorException(HttpError.getError(HttpError.ERROR_NOT_JSON));
            }

            return data.toString();
        } catch (Exception e1) {
            if (e1 instanceof HttpResultErrorException) {
                throw (HttpResultErrorException) e1;
            } else {
                throw new HttpResultErrorException(HttpError.getError(HttpError.ERROR_NOT_JSON));
            }
        }
    }
}
