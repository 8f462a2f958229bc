/*
 * Ad format types. eventName() and getName() treat an integer code as an ordinal, from
 * BannerExpressAd at 0 to InteractionExpressAd at 5.
 */
package com.priteren.atmobad.ad.hardcode;

@SuppressWarnings("all")
public enum AdType {
    /**
     * 横幅广告
     */
    BannerExpressAd,
    /**
     * 信息流
     */
    FeedExpressAd,
    /**
     * 激励视频
     */
    RewardVideoAd,
    /**
     * 启屏
     */
    SplashAd,
    /**
     * 全屏视频
     */
    FullScreenVideoAd,
    /**
     * 插屏
     */
    InteractionExpressAd,
    ;

    /**
     * Labels only feed, reward video, interstitial and splash. BannerExpressAd (0),
     * FullScreenVideoAd (4) and unknown codes return the code as a string.
     */
    public static String eventName(int code) {
        String adEvent = "" + code;
        for (AdType event : values()) {
            if (event.ordinal() == code) {
                if (event == FeedExpressAd) {
                    adEvent = "信息流";
                } else if (event == RewardVideoAd) {
                    adEvent = "激励视频";
                } else if (event == InteractionExpressAd) {
                    adEvent = "插屏";
                } else if (event == SplashAd) {
                    adEvent = "启屏";
                } else {
                    adEvent = "" + code;
                }
            }
        }
        return adEvent;
    }

    /**
     * Returns "undefine" rather than null for codes outside 0 to 5; getName(3) returns "SplashAd".
     */
    public static String getName(int code) {
        for (AdType value : values()) {
            if (value.ordinal() == code) {
                return value.name();
            }
        }
        return "undefine";
    }
}
