package com.prisavia.library.base.network;

import com.prisavia.library.base.network.exception.HttpResultErrorException;
import com.prisavia.library.base.network.request.RequestURL;

/**
 * 所有API接口定义
 */
public interface API<P, T> {

    /**
     * 请求接口地址、请求参数组合
     */
    RequestURL parseIn(P input);

    /**
     * 接口原始返回数据和实体类转换
     */
    T parseOut(T responseContent, byte[] rootCertificate) throws HttpResultErrorException;

}
