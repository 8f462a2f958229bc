/*
 * Reports that an app from a reward video download was installed, with its file name and app name.
 */
package com.priteren.atmobad.ad.adplatform;

public interface RewardVideoDownloadListener {

    void onInstalled(String fileName, String appName);
}
