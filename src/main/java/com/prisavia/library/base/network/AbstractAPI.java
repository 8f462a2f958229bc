/*
 * Splits request building: parseIn creates a RequestURL, sets its baseURL from the subclass, then
 * hands it to the two-argument parseIn to add the rest.
 */
package com.prisavia.library.base.network;

import com.prisavia.library.base.network.request.RequestURL;

public abstract class AbstractAPI<P, T> implements API<P, T> {


    /**
     * 请求接口地址、请求参数组合
     */
    @Override
    public RequestURL parseIn(P input) {
        RequestURL req = new RequestURL();
        req.baseURL = baseURL(input);
        return parseIn(req, input);
    }


    /**
     * 接口基本地址
     */
    public abstract String baseURL(P input);

    /**
     * 组合接口地址、参数
     */
    public abstract RequestURL parseIn(RequestURL req, P value);

}
