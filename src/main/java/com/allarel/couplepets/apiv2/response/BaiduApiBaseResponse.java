package com.allarel.couplepets.apiv2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Error fields every Baidu AI reply may carry; a null error_code means success.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaiduApiBaseResponse {
    public Long error_code;
    public String error_msg;

    public Long getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }
}
