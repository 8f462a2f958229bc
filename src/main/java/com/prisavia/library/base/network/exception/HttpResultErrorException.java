/*
 * Checked exception carrying the JSON object that describes a failed result, stored as given and
 * returned by getErrorJSON.
 */
package com.prisavia.library.base.network.exception;

import org.json.JSONObject;

/**
 * 服务返回处理结果错误
 */
public class HttpResultErrorException extends Exception {

    public static final long serialVersionUID = 1L;

    public JSONObject errorJSON;


    public HttpResultErrorException(JSONObject errorJSON) {
        this.errorJSON = errorJSON;
    }

    public JSONObject getErrorJSON() {
        return errorJSON;
    }

}
