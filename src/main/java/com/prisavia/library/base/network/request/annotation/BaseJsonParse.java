/*
 * Turns a UTF-8 JSON envelope into a result: "code" must be 0, and the "data" object goes with the
 * full text to the subclass's parseJson. The one-argument constructor turns on page advancing in
 * HttpParameterApi.
 */
package com.prisavia.library.base.network.request.annotation;

import com.prisavia.library.base.network.exception.HttpError;
import com.prisavia.library.base.network.exception.HttpResultErrorException;

import java.nio.charset.Charset;

import org.json.JSONObject;

public abstract class BaseJsonParse<P extends BaseHttpParameter, T> extends HttpParameterApi<P, T> {

    public BaseJsonParse(P p) {
        super(p, true);
    }

    public BaseJsonParse(P p, boolean autoAdd) {
        super(p, autoAdd);
    }

    public abstract T parseJson(String json, JSONObject object) throws HttpResultErrorException;

    @Override
    public T byteToObject(P p, byte[] d) throws HttpResultErrorException {
        try {
            String string = new String(d, Charset.forName("UTF-8"));
            JSONObject object = new JSONObject(string);
            // A missing or non-numeric code reads as -1 and is rejected like any non-zero code.
            int code = object.optInt("code", -1);
            if (code != 0) {
                throw new HttpResultErrorException(object);
            }
            // data is null when absent or not an object, so parseJson must cope with null.
            return parseJson(string, object.optJSONObject("data"));
        } catch (Exception e1) {
            e1.printStackTrace();
            // Errors thrown by parseJson or for a bad code pass through unchanged; any other
            // failure, such as invalid JSON, becomes ERROR_NOT_JSON.
            if (e1 instanceof HttpResultErrorException) {
                throw (HttpResultErrorException) e1;
            } else {
                throw new HttpResultErrorException(HttpError.getError(HttpError.ERROR_NOT_JSON));
            }
        }
    }

}
