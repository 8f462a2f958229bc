/*
 * Holds five distinct int identifiers, 2 through 6, as compile-time constants; nothing in this
 * class reads or changes them.
 */
package com.allarel.couplepets.hardcode;

public class ForbiddenID {

    /**
     * 好评引导
     */
    public static final int GoodRates = 2;
    /**
     * 签到
     */
    public static final int SignIn = 3;

    /**
     * 引导页面
     */
    public static final int needGuide = 4;

    /**
     * 是否付费
     */
    public static final int isPay = 5;

    /**
     * 是否关闭互动
     */
    public static final int isShieldHomeInteraction = 6;
}
