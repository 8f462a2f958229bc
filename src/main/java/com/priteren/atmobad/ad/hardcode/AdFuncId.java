/*
 * Ad placement function IDs, 52 constants with ordinals 0 to 51, where each ordinal serves as the
 * integer code. get() and name() resolve a code by scanning values() for a matching ordinal, so
 * AdFuncDefault is code 0, Splash is 1 and FeedOutSideExpressVertical is 51.
 */
package com.priteren.atmobad.ad.hardcode;

@SuppressWarnings("all")
public enum AdFuncId {
    /**
     * Ordinal 0, so a code of 0 resolves to this constant rather than to null.
     */
    AdFuncDefault,
    /**
     * 启屏广告
     */
    Splash,
    /**
     * 横幅广告
     */
    Banner,
    /**
     * 流行信息流
     */
    FeedPopular,

    /**
     * 动漫信息流
     */
    FeedAnime,

    /**
     * 详情页信息流
     */
    FeedPetDetail,
    /**
     * 宠物展示页面激励
     */
    RewardVideoPet,
    /**
     * 金币奖励激励
     */
    RewardVideoGold,

    /**
     * 我的宠物页面信息流
     */
    FeedPetShake,

    /**
     * 插屏-资源商店
     */
    InterstitialRes,
    /**
     * 激励-资源
     */
    RewardVideoRes,

    /**
     * 首页插屏广告
     */
    InterstitialHomepage,
    /**
     * 详情页面插屏广告
     */
    InterstitialDetail,

    /**
     * 免费领取页面激励
     */
    RewardVideoFreePet,
    /**
     * 我的宠物-》宠物详情页面插屏广告
     */
    InterstitialMyPetDetail,
    /**
     * 搜索-》宠物详情页面插屏广告
     */
    InterstitialSearchDetail,
    /**
     * 宠物展示 --编辑--激励
     */
    PetShowEditRewardVideo,

    /**
     * 编辑页信息流广告
     */
    FeedNativeExpress,


    /**
     * 砍价激励
     */
    RewardVideoHaggle,
    /**
     * 签到激励
     */
    RewardVideoSign,


    /**
     * 砍价插屏
     */
    InterstitialHaggle,


    /**
     * 大盘信息流
     */
    OutsideNativeExpress,

    /**
     * 热门头像信息流
     */
    FeedAvatar,
    /**
     * 热门壁纸信息流
     */
    FeedWallpaper,

    /**
     * 头像插屏广告
     */
    InterstitialAvatar,
    /**
     * 壁纸插屏广告
     */
    InterstitialWallpaper,
    /**
     * 头像激励广告
     */
    RewardVideoAvatar,

    /**
     * 壁纸激励广告
     */
    RewardVideoWallpaper,
    /**
     * 添加diy宠物
     */
    RewardVideoAddDiyPet,
    /**
     * 购买模型弹框
     */
    InterstitialBuyBody,
    /**
     * 免费领取中弹出对话框
     */
    FeedFreePetDialog,
    /**
     * 宠物展示预览页面插屏广告
     */
    InterstitialPetShowPreview,
    /**
     * 宠物展示编辑页面插屏广告
     */
    InterstitialPetShowEdit,
    /**
     * 宠物展示界面信息流广告
     */
    FeedPetShow,
    /**
     * 首页我的宠物弹框信息流广告
     */
    FeedPetHouseDialog,
    /**
     * 首页我的宠物奖励视频广告
     */
    RewardVideoPetHouse,

    /**
     * 闹钟弹框插屏广告
     */
    InterstitialAlarm,
    /**
     * 闹钟弹框激励广告
     */
    RewardVideoAlarm,
    /**
     * 闹钟弹框信息流广告
     */
    FeedAlarmVertical,

    /**
     * 开宝箱的广告
     */
    FeedBoxDialog,
    /**
     * RewardVideoBox is ordinal 40, directly after FeedBoxDialog at 39.
     */
    RewardVideoBox,

    /**
     * DIY宠物弹框信息流广告
     */
    FeedDiyPetDialog,
    /**
     * DIY宠物预览插屏广告
     */
    InterstitialDiyPetPreview,
    /**
     * DIY宠物激励广告
     */
    RewardVideoDiyPet,

    /**
     * 宠物详情页激励页
     */
    RewardVideoPetDetail,
    /**
     * 宠物详情页弹框信息流广告
     */
    FeedPetDetailDialog,

    /**
     * 壁纸头像预览页信息流
     */
    FeedAvatarWallpaperPreview,
    /**
     * 签到信息流
     */
    FeedSign,

    /**
     * 锁屏信息流广告
     */
    FeedLockScreen1, FeedLockScreen2,
    /**
     * spTask
     */
    RewardVideoSpTask, FeedOutSideExpressVertical,


    /**
     * New IDs belong just above this semicolon; inserting them earlier renumbers every later
     * constant and changes what existing codes resolve to.
     */
    ;

    /**
     * Returns null for a code outside 0 to 51, such as get(-1) or get(52), so callers must check
     * the result; get(2) returns Banner.
     */
    public static AdFuncId get(int code) {
        for (AdFuncId value : values()) {
            if (value.ordinal() == code) {
                return value;
            }
        }
        return null;
    }

    /**
     * Same scan as get(), but it returns the constant's name, and "" instead of null on a miss;
     * name(1) returns "Splash".
     */
    public static String name(int code) {
        for (AdFuncId value : values()) {
            if (value.ordinal() == code) {
                return value.name();
            }
        }
        return "";
    }
}
