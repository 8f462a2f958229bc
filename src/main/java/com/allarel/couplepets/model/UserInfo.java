package com.allarel.couplepets.model;

public class UserInfo {
    /**
     * Both success codes are 0, matching the status notes below.
     */
    public static final int USER_PHONE_BIND = 0;
    public static final int USER_INFO_COMPLETED = 0;
    //user info status(0: ok)
    public int infoStatus;
    //绑定信息状态(0: 已绑定)
    public int mobileStatus;
    public UserBean user;

}
