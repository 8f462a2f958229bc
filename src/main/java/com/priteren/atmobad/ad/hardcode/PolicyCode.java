/*
 * Outcomes of an ad policy check, from missing-user, channel and block errors to VIP, no hit, no
 * config and hit; declaration order fixes each ordinal().
 */
package com.priteren.atmobad.ad.hardcode;

@SuppressWarnings("all")
public enum PolicyCode {

    /**
     * 用户为空
     */
    USER_NIL_ERR,

    /**
     * 渠道错误
     */
    CHANNEL_ERR,

    /**
     * 广告功能屏蔽
     */
    AD_FUNC_BLOCK,

    /**
     * Vip用户
     */
    VIP_CODE,
    /**
     * 策略未命中
     */
    POLICY_NO_HIT,

    /**
     * 策略无配置
     */
    POLICY_MISS,

    /**
     * 策略命中
     */
    POLICY_HIT,


}
