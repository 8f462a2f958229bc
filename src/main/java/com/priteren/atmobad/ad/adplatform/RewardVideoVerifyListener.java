package com.priteren.atmobad.ad.adplatform;

/**
 * Reward video lifecycle callbacks; noPosition means no ad is available.
 */
public interface RewardVideoVerifyListener {
    /**
     * 激励返回监听
     *
     * @param isVerify  是否验证
     * @param rewardNum 奖励数量
     * @param rewardMsg 奖励名称
     */
    void onRewardVerify(boolean isVerify, int rewardNum, String rewardMsg);

    /**
     * 激励视频点击关闭
     */
    void onAdClose();

    /**
     * 激励视频播放完毕
     */
    void onPlayEnd();

    /**
     * 激励视频显示
     */
    void onAdShow();

    /**
     * 无广告
     */
    void noPosition();
}
