// Replaces Tencent Cloud's QCloudClientException: a failure on the client side (bad credentials, I/O).
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {

    public QCloudClientException(String message) {
        super(message);
    }
}
