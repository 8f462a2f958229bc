package com.prisavia.library.base.netbase;

/**
 * The server's reply envelope {code, msg, data}; code 0 means success.
 */
public class BaseResponse<T> {

    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
