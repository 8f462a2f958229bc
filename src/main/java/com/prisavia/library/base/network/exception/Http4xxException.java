/*
 * Checked exception for a 40x status, holding a code and optional message through HttpException.
 */
package com.prisavia.library.base.network.exception;

public class Http4xxException extends HttpException {

    public static final long serialVersionUID = 1L;

    public Http4xxException(int code) {
        super(code);
    }

    public Http4xxException(int code, String msg) {
        super(code,msg);
    }

}
