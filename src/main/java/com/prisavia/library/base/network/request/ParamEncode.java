package com.prisavia.library.base.network.request;

/**
 * 参数编码器
 *
 */
public interface ParamEncode {

    /**
     * get方法，编码输出参数
     */
    public String getEncode();

    /**
     * post方法，编码输出参数
     */
    public String postEncode();

}
