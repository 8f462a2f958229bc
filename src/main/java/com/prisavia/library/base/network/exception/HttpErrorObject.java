package com.prisavia.library.base.network.exception;

/**
 * A failed request as the listener sees it: the error code and its message.
 */
public class HttpErrorObject {

    public int code;
    public String error;

    public HttpErrorObject(int code, String error) {
        this.code = code;
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
