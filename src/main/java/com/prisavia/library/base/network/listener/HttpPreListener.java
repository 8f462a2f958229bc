/*
 * Adds an onPreSuccess callback, which receives raw string data, to HttpListener.
 */
package com.prisavia.library.base.network.listener;

public interface HttpPreListener<T> extends HttpListener<T> {
    //预处理
    public void onPreSuccess(String data);
}
