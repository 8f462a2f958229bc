package com.allarel.couplepets.sdk.im.constans;

/**
 * Default SDKAppID, used by init when imAppId is empty or not an integer.
 */
public class IMConstans {
    /** 默认的 IM SDKAppID */
    public static final int SDKAPPID = 1400181219;
}
