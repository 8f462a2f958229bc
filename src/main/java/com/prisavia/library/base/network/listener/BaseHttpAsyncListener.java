package com.prisavia.library.base.network.listener;

/**
 * T is the success result type and E is the failure payload type.
 */
public interface BaseHttpAsyncListener<T, E> {


    /**
     * 请求开始
     */
    public void onStart();

    /**
     * 请求成功,返回T
     *
     * @param result
     */
    public void onSuccess(T result);

    /**
     * 请求失败
     *
     * @param errorCode 错误信息
     */
    public void onFailure(E errorCode);


}
