/*
 * Turns an Apache HttpResponse into its body bytes, after mapping error statuses to typed
 * exceptions.
 */
package com.prisavia.library.base.network.utils;

import com.prisavia.library.base.network.exception.Http3xxException;
import com.prisavia.library.base.network.exception.Http4xxException;
import com.prisavia.library.base.network.exception.Http5xxException;
import com.prisavia.library.base.network.exception.HttpException;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class HttpUtil {

    /**
     * The body of a 2xx response; any 3xx, 4xx or 5xx status is thrown as the matching
     * HttpException.
     */
    public static byte[] entityTobyte(HttpResponse response) throws HttpException, IOException {
        int status = response.getStatusLine().getStatusCode();
        // The checks run from the highest range down, so each test needs only a lower bound. For
        // example, 404 passes the 500 test and is thrown as Http4xxException. Anything below 300
        // falls through to the body.
        if (status >= 500) {
            throw new Http5xxException(status);
        }
        if (status >= 400) {
            throw new Http4xxException(status);
        }
        if (status >= 300) {
            throw new Http3xxException(status);
        }
        HttpEntity entity = response.getEntity();
        // A response with no entity gives an empty array, not null.
        return entity == null ? new byte[0] : EntityUtils.toByteArray(entity);
    }
}
