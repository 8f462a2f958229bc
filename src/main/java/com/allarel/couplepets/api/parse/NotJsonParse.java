/*
 * Checks a response's status code and returns the raw text unchanged instead of binding a model,
 * for requests whose result is just success or failure. byteToObject decodes the bytes as UTF-8,
 * parses them as a JSON object and returns the original string only when its code is 0. The
 * overriding method simply delegates to the one-argument form.
 */
package com.allarel.couplepets.api.parse;

import com.prisavia.library.base.network.exception.HttpError;
import com.prisavia.library.base.network.exception.HttpResultErrorException;
import com.prisavia.library.base.network.request.annotation.BaseHttpParameter;
import com.prisavia.library.base.network.request.annotation.BaseStringParse;
import com.orhanobut.logger.Logger;

import java.nio.charset.Charset;

import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 校验返回码后直接返回原始字符串，不解析为模型。
 * </pre>
 */
public class NotJsonParse<P extends BaseHttpParameter> extends BaseStringParse<P> {
    public NotJsonParse(P parameter) {
        super(parameter);
    }

    @Override
    public String byteToObject(P parameter, byte[] b) throws HttpResultErrorException {
        return byteToObject(b);
    }

    public String byteToObject(byte[] b) throws HttpResultErrorException {
        try {
            String json = new String(b, Charset.forName("UTF-8"));
            Logger.i("json：%s", json);
            JSONObject jsonObject = new JSONObject(json);
            // A missing code field yields -1, so a body such as {"msg":"x"} counts as a failure,
            // while {"code":0} is returned whole.
            int statusCode = jsonObject.optInt("code", -1);
            if (statusCode == 0) {
                return json;
            }
            // A non-zero code is raised with the whole parsed response object passed to the
            // exception.
            throw new HttpResultErrorException(jsonObject);

        } catch (Exception e) {
            // This check keeps the exception thrown just above from being replaced by the generic
            // error. Only other failures, such as text that is not a JSON object, become the
            // not-JSON error.
            if (e instanceof HttpResultErrorException) {
                throw (HttpResultErrorException) e;
            }
            throw new HttpResultErrorException(HttpError.getError(HttpError.ERROR_NOT_JSON));
        }
    }
}
