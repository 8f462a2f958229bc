// Replaces Tencent Cloud's QCloudLifecycleCredentials: credentials valid between a start and an expiry time (epoch seconds).
package com.tencent.qcloud.core.auth;

public class QCloudLifecycleCredentials {
    private final long startTime;
    private final long expiredTime;

    public QCloudLifecycleCredentials(long startTime, long expiredTime) {
        this.startTime = startTime;
        this.expiredTime = expiredTime;
    }

    public boolean isValid() {
        long now = System.currentTimeMillis() / 1000;
        return now >= startTime && now < expiredTime;
    }
}
