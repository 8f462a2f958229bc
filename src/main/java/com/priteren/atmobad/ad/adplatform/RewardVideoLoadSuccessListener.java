/*
 * Single callback for a loaded reward video. RewardVideoCache shows the ad from this callback.
 */
package com.priteren.atmobad.ad.adplatform;

public interface RewardVideoLoadSuccessListener {

    void rewardVideoCached();
}
