/*
 * Result of binding a phone: the task and user objects plus mobile and info status codes.
 */
package com.allarel.couplepets.model;

public class BindPhoneData {

    public static final int USER_PHONE_BIND = 0;
    public static final int USER_INFO_COMPLETED = 0;

    public TaskBean task;

    public UserBean user;

    public int mobileStatus;
    public int infoStatus;
}
