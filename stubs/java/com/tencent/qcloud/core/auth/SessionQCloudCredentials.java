// Replaces Tencent Cloud's SessionQCloudCredentials: temporary credentials (secret id and key, session token) with their validity.
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials extends QCloudLifecycleCredentials {
    private final String secretId;
    private final String secretKey;
    private final String token;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long startTime, long expiredTime) {
        super(startTime, expiredTime);
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
