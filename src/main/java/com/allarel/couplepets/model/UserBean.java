/*
 * Serializable user record whose identity is uid alone. equals and hashCode read only uid.
 */
package com.allarel.couplepets.model;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class UserBean implements Serializable {
    public static final int FOLLOW_STATUS_NO = 0;
    public static final int FOLLOW_STATUS_YES = 1;
    public static final int SEX_MAN = 1;
    public static final int SEX_WOMAN = 2;
    public long uid;
    public String nickName;
    public int balance;
    public long birthday;
    public int followStatus;
    public String icon;//头像地址
    public int sex;
    public VipBean vip;

    @Override
    public boolean equals(@Nullable Object obj) {
        // instanceof lets subclass instances compare by uid as well.
        if (!(obj instanceof UserBean)) {
            return false;
        }
        return ((UserBean) obj).uid == this.uid;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit uid into 32 bits, as Long.hashCode does. For example, uid 1L<<32 and
        // uid 1 both hash to 1.
        return (int) (uid ^ (uid >>> 32));
    }
}
