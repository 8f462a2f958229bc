package com.prisavia.library.base.network.utils;

import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;

/**
 * Retries a failed request up to retryCount times; requestSentRetryEnabled also retries requests
 * that were already sent.
 */
public class RequestRetryHandler extends DefaultHttpRequestRetryHandler {

    public RequestRetryHandler(int retryCount, boolean requestSentRetryEnabled) {
        super(retryCount, requestSentRetryEnabled);
    }
}
