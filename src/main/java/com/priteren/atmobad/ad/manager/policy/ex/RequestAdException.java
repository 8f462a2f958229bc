/*
 * Checked exception that only forwards its message to Exception.
 */
package com.priteren.atmobad.ad.manager.policy.ex;

/**
 * desc : 接口请求Exception
 */
public class RequestAdException extends Exception {
    public RequestAdException(String message) {
        super(message);
    }
}
