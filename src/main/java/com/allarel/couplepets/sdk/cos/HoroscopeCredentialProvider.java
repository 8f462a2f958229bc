/*
 * Supplies temporary COS credentials to the Tencent SDK from a CosSigData captured at
 * construction. The SDK's lifecycle base class calls fetchNewCredentials when it needs
 * credentials. The method copies the temporary secret id, key, session token, start time and
 * expiry time into a SessionQCloudCredentials. It throws QCloudClientException instead when
 * validate rejects the data.
 */
package com.allarel.couplepets.sdk.cos;

import android.text.TextUtils;

import com.allarel.couplepets.model.CosSigData;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

public class HoroscopeCredentialProvider extends BasicLifecycleCredentialProvider {

    public CosSigData cosSigData = null;

    public HoroscopeCredentialProvider(CosSigData cosSigData) {
        this.cosSigData = cosSigData;
    }

    @Override
    public QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        // Nothing new is fetched here: every call rebuilds credentials from the same cosSigData,
        // so the times are whatever that object carried.
        if (validate(cosSigData)) {
            long startTime = cosSigData.startTime;
            long expiredTime = cosSigData.expiredTime;
            String tmpSecretId = cosSigData.credentials.tmpSecretId;
            String tmpSecretKey = cosSigData.credentials.tmpSecretKey;
            String sessionToken = cosSigData.credentials.sessionToken;
            //实例化 SessionQCloudCredentials 并返回
            return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime);

        } else {
            throw new QCloudClientException("please CosSigData params is error");
        }
    }

    // 参数校验
    public boolean validate(CosSigData cosSigData) {
        // Start and expiry times are not checked; only the credentials object and its three
        // strings must be present.
        if (cosSigData == null || cosSigData == null
                || cosSigData.credentials == null
                || TextUtils.isEmpty(cosSigData.credentials.tmpSecretId)
                || TextUtils.isEmpty(cosSigData.credentials.tmpSecretKey)
                || TextUtils.isEmpty(cosSigData.credentials.sessionToken)) {
            return false;
        }
        return true;
    }

}
