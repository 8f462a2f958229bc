/*
 * Checked exception holding an integer code and a message; msg stays null when the one-argument
 * constructor is used.
 */
package com.prisavia.library.base.network.exception;

public class HttpException extends Exception {

    public static final long serialVersionUID = 1L;

    public int code;

    public String msg;

    public HttpException(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getHttpErrorMessage() {
        return msg;
    }

    public HttpException(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
