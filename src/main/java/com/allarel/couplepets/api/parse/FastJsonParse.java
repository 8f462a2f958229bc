/*
 * Turns a successful response into a model object with fastjson. parseJson logs the raw text,
 * re-serialises the already parsed JSONObject and binds it to modelClazz. Any failure during
 * parsing or binding is reported as an HttpResultErrorException carrying the not-JSON error.
 */
package com.allarel.couplepets.api.parse;

import com.alibaba.fastjson.JSON;
import com.prisavia.library.base.network.exception.HttpError;
import com.prisavia.library.base.network.exception.HttpResultErrorException;
import com.prisavia.library.base.network.request.annotation.BaseHttpParameter;
import com.prisavia.library.base.network.request.annotation.BaseJsonParse;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 使用 fastJson 解析。
 * </pre>
 */
public class FastJsonParse<P extends BaseHttpParameter, T> extends BaseJsonParse<P, T> {

    /**
     * Declared as Type rather than Class, so a generic target such as a parameterised list type
     * can be passed straight to JSON.parseObject.
     */
    public Type modelClazz;

    public FastJsonParse(P parameter, Type modelClazz) {
        // Defaults isEncrypt to false; the request classes in this document use the three-argument
        // form with true.
        this(parameter, modelClazz, false);
    }

    public FastJsonParse(P parameter, Type modelClazz, boolean isEncrypt) {
        super(parameter, isEncrypt);
        this.modelClazz = modelClazz;
    }

    @Override
    public T parseJson(String originJson, JSONObject json) throws HttpResultErrorException {
        try {
            Logger.i(originJson);
            // Binds json.toString(), not originJson, so only the content of json reaches the
            // model; originJson is used only for logging.
            return JSON.parseObject(json.toString(), modelClazz);
        } catch (Throwable throwable) {
            // Catching Throwable also turns errors such as a failed type binding into the same
            // not-JSON error, after the stack trace is printed.
            throwable.printStackTrace();
            throw new HttpResultErrorException(HttpError.getError(HttpError.ERROR_NOT_JSON));
        }
    }
}
