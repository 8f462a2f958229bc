/*
 * Checked exception for a 30x status, holding a code and optional message through HttpException.
 */
package com.prisavia.library.base.network.exception;

public class Http3xxException extends HttpException {

    public static final long serialVersionUID = 1L;

    public Http3xxException(int code) {
        super(code);
    }

    public Http3xxException(int code, String msg) {
        super(code, msg);
    }

}
