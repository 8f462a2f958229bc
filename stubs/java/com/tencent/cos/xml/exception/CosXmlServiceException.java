// Replaces Tencent COS's CosXmlServiceException: the server refused an upload.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    public CosXmlServiceException(String message) {
        super(message);
    }
}
