/*
 * Checked exception for a 50x status, holding a code and optional message through HttpException.
 */
package com.prisavia.library.base.network.exception;

public class Http5xxException extends HttpException {

    public static final long serialVersionUID = 1L;

    public Http5xxException(int code) {
        super(code);
    }

    public Http5xxException(int code,String msg) {
        super(code, msg);
    }

}
