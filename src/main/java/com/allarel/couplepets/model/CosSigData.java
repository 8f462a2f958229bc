/*
 * Holds a temporary signature made of credentials, expiry fields and a user signature, and checks
 * whether it should be treated as expired. The check reports expiry a fixed margin before
 * expiredTime is reached.
 */
package com.allarel.couplepets.model;

import com.allarel.couplepets.utils.HttpConfiguration;
import com.orhanobut.logger.Logger;

public class CosSigData {
    /**
     * The margin subtracted from expiredTime in isCosSigExpired.
     */
    public static final long EXPIRE_TIME_RESERVE_IN_SECONDS = 90;

    /**
     * Starts at 0 until it is set.
     */
    public long sigUid = 0;

    public Credentials credentials;
    public String expiration;
    public int startTime;
    public int expiredTime;
    public String userSig;

    /**
     * Expired once the offset device time reaches expiredTime minus 90: with expiredTime 1000 it
     * reports expired from 910 on and valid at 909. The subtraction is done in long arithmetic.
     * Each true result logs a warning, so frequent calls can repeat it.
     */
    public boolean isCosSigExpired() {
        boolean ret = HttpConfiguration.getDeviceTimeWithOffset() >= expiredTime - EXPIRE_TIME_RESERVE_IN_SECONDS;
        if (ret) {
            Logger.w("isCosSigExpired !!");
        }
        return ret;
    }

    @Override
    public String toString() {
        // credentials may be null here; string concatenation prints it as "null".
        return "CosSigData{" +
                "sigUid=" + sigUid +
                ", credentials=" + credentials +
                ", expiration='" + expiration + '\'' +
                ", startTime=" + startTime +
                ", expiredTime=" + expiredTime +
                ", userSig='" + userSig + '\'' +
                '}';
    }

    public static class Credentials {
        public String tmpSecretId;
        public String tmpSecretKey;
        public String sessionToken;

        @Override
        public String toString() {
            return "Credentials{" +
                    "tmpSecretId='" + tmpSecretId + '\'' +
                    ", tmpSecretKey='" + tmpSecretKey + '\'' +
                    ", sessionToken='" + sessionToken + '\'' +
                    '}';
        }
    }
}
