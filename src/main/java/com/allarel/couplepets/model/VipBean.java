/*
 * Holds a user's membership flag and expiry time, and works out whether membership is currently in
 * force.
 */
package com.allarel.couplepets.model;

import java.io.Serializable;

public class VipBean implements Serializable {

    public int isVip;

    /**
     * 过期时间，单位毫秒，isVip 不为 0 时有效，为 -1 表示永久有效
     */
    public long expiredTime;

    public long getExpiredTime() {
        return expiredTime;
    }

    public int getIsVip() {
        return isVip;
    }

    /**
     * 判断是否是未过期的会员（含永久会员）
     */
    public boolean isVipNoExpire() {

        boolean isforever = false;
        if (getIsVip() != 0) {
            // -1 is tested first. It would fail the later clock comparison, since -1 is never
            // greater than the current time.
            if (getExpiredTime() == -1) {
                isforever = true;
            } else {
                isforever = getExpiredTime() > System.currentTimeMillis();
            }
        }
        return isforever;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

}
