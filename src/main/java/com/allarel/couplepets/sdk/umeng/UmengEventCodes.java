/*
 * Holds the string codes for tracked user actions, grouped by screen in the section comments of
 * the list below: feed tabs and posts, the free-pet dialog, the avatar tab, pet searching,
 * interest groups and their topics, following, messages, and the wallpaper and avatar tabs of the
 * index page. Each code is a six-digit numeric string between 100148 and 100220. Each is a public
 * static final constant, so both callers and the nested Code annotation can refer to it. The Code
 * annotation ties them together: a parameter or field marked with it is checked by lint against
 * exactly the listed values.
 */
package com.allarel.couplepets.sdk.umeng;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Only constants live here and nothing is computed at run time; callers pass one of these strings
 * wherever an event code is expected. Values are unique but do not follow declaration order. The
 * index-page codes 100148 to 100161 are declared last yet have the lowest numbers, and the cartoon
 * group uses 100205 while the cartoon topic uses 100192. A new code therefore has to be checked
 * against every existing value rather than taken as the next number after its neighbour.
 */
public class UmengEventCodes {
    /**
     * StringDef with SOURCE retention makes Code a lint-only contract. An argument annotated with
     * UmengEventCodes.Code that is not one of the listed constants is flagged by lint, while the
     * annotation itself is dropped from the class file and has no effect at run time. The entries
     * must be compile-time constants, which is why every field below is static final with a
     * literal value. A field declared below but left out of this list still compiles, yet passing
     * it where Code is required is reported, so a new code belongs both here and in a field.
     */
    @StringDef({
//            平台首页
            EVENT_FEED_RECOMMEND, EVENT_FEED_NEWEST, EVENT_FEED_INTERACTION,
            EVENT_FEED_ICON, EVENT_FEED_SEND, EVENT_FEED_SEE,
            EVENT_FEED_COMMENT, EVENT_FEED_GOOD, EVENT_FEED_NO_GOOD,
            EVENT_FEED_DELETE, EVENT_FEED_COMMENT_DELETE,
//            弹窗领取宠物
            EVENT_GET_PET_FOR_FREE_DIALOG, EVENT_GET_PET_FOR_FREE_BY_AD, EVENT_GET_PET_FOR_FREE_SUCCESS,
//            头像
            EVENT_TAB_MYSELF,
            EVENT_RING_GOT_SUGAR, EVENT_BOX_GOT_SUGAR, EVENT_BOX_GOT_PET,
//            领取任务桌面H5
            EVENT_INTO_GET_PET_FOR_FREE_H5, EVENT_CLICK_GET_PET_FOR_FREE_H5,
//            游戏页面
            EVENT_PET_CLICK_GOLD, EVENT_PET_SEE_GOLD,
//            刨一刨
            EVENT_CLICK_PET_SEARCH, EVENT_DO_PET_SEARCH,
//            宠物背包
            EVENT_CLICK_HOT_PET,
//            同好会
            EVENT_INTO_FICTION_GROUP, EVENT_INTO_FILMS_GROUP, EVENT_INTO_STAR_GROUP,
            EVENT_INTO_GAME_GROUP, EVENT_INTO_CARTOON_GROUP,
//            同好会话题
            EVENT_INTO_FICTION_TOPIC, EVENT_INTO_FILMS_TOPIC,
            EVENT_INTO_STAR_TOPIC, EVENT_INTO_GAME_TOPIC,
            EVENT_INTO_CARTOON_TOPIC, EVENT_JOIN_TOPIC, EVENT_ADD_TOPIC,
            EVENT_FEED_ADD_TOPIC, EVENT_FEED_ADD_HISTORY_TOPIC, EVENT_FEED_ADD_RECOMMEND_TOPIC,
            EVENT_TOUCH_TOPIC_INPUT,
            EVENT_CREATE_TOPIC, EVENT_SELECT_MORE_TOPIC,
//            加入关注
            EVENT_FEED_FOLLOW, EVENT_CHAT_DETAIL_FOLLOW, EVENT_HOMEPAGE_FOLLOW,
//            消息
            EVENT_TAB_CHAT, EVENT_HOMEPAGE_CHAT, EVENT_INTO_FOLLOW_LIST,
            EVENT_LOAD_MY_FOLLOW, EVENT_INTO_HOMEPAGE_FROM_MY_FOLLOW,
            EVENT_FOLLOW_FROM_MY_FOLLOWER, EVENT_LOAD_MY_FOLLOWER,
            EVENT_INTO_HOMEPAGE_FROM_MY_FOLLOWER, EVENT_UNFOLLOW_FROM_MY_FOLLOW, EVENT_UNFOLLOW_FROM_MY_FOLLOWER,
            EVENT_INTO_SEARCH_USER, EVENT_INTO_HOMEPAGE_FROM_SEARCH_USER,
//            首页
            EVENT_INDEX_CLICK_WALL_PAGE, EVENT_INDEX_CLICK_WALL_PAGE_MORE, EVENT_INDEX_CLICK_UPLOAD_WALL_PAGE,
            EVENT_INDEX_CLICK_AD_TO_UNLOCK_WALL_PAGE, EVENT_INDEX_CLICK_SAVE_WALL_PAGE, EVENT_INDEX_CLICK_SET_WALL_PAGE,
            EVENT_INDEX_CLICK_SET_LOCK_SCREEN, EVENT_INDEX_CLICK_WALL_PAGE_SET_BOTH,
            EVENT_INDEX_CLICK_AVATAR, EVENT_INDEX_CLICK_AVATAR_MORE, EVENT_INDEX_CLICK_UPLOAD_AVATAR,
            EVENT_INDEX_CLICK_AD_TO_UNLOCK_AVATAR, EVENT_INDEX_CLICK_SAVE_AVATAR, EVENT_TAB_SQUARE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Code {
    }

    /**
     * 平台首页推荐按钮点击
     */
    public static final String EVENT_FEED_RECOMMEND = "100162";

    /**
     * 平台首页最新按钮点击
     */
    public static final String EVENT_FEED_NEWEST = "100163";

    /**
     * 平台首页互动按钮点击
     */
    public static final String EVENT_FEED_INTERACTION = "100164";

    /**
     * 平台首页最新红点
     */
    public static final String EVENT_FEED_ICON = "100165";

    /**
     * 平台首页发说说按钮点击
     */
    public static final String EVENT_FEED_SEND = "100166";

    /**
     * 平台首页说说曝光
     */
    public static final String EVENT_FEED_SEE = "100167";

    /**
     * 平台首页说说评论按钮点击
     */
    public static final String EVENT_FEED_COMMENT = "100168";

    /**
     * 平台首页说说评论点赞按钮点击
     */
    public static final String EVENT_FEED_GOOD = "100169";

    /**
     * 平台首页说说评论点取消赞按钮点击
     */
    public static final String EVENT_FEED_NO_GOOD = "100170";

    /**
     * 平台首页删除说说按钮点击
     */
    public static final String EVENT_FEED_DELETE = "100171";

    /**
     * 平台首页删除评论按钮点击
     */
    public static final String EVENT_FEED_COMMENT_DELETE = "100172";

    /**
     * 弹窗去领取按钮点击
     */
    public static final String EVENT_GET_PET_FOR_FREE_DIALOG = "100173";

    /**
     * 弹窗看广告领取
     */
    public static final String EVENT_GET_PET_FOR_FREE_BY_AD = "100174";

    /**
     * 弹窗事件领取成功（包括广告后弹窗，和直接领取无弹窗）
     */
    public static final String EVENT_GET_PET_FOR_FREE_SUCCESS = "100175";

    /**
     * 点击头像后
     */
    public static final String EVENT_TAB_MYSELF = "100176";

    /**
     * 点击领取米后
     */
    public static final String EVENT_RING_GOT_SUGAR = "100177";

    /**
     * 点击礼物后
     */
    public static final String EVENT_BOX_GOT_SUGAR = "100178";

    /**
     * 点击领取宠物后
     */
    public static final String EVENT_BOX_GOT_PET = "100179";

    /**
     * 进入领宠他的
     */
    public static final String EVENT_INTO_GET_PET_FOR_FREE_H5 = "100180";

    /**
     * 领宠他的任务点击
     */
    public static final String EVENT_CLICK_GET_PET_FOR_FREE_H5 = "100181";

    /**
     * 游戏界面米点击
     */
    public static final String EVENT_PET_CLICK_GOLD = "100182";

    /**
     * 游戏界面米展示
     */
    public static final String EVENT_PET_SEE_GOLD = "100183";

    /**
     * 主页-刨一刨
     */
    public static final String EVENT_CLICK_PET_SEARCH = "100184";

    /**
     * 主页-刨一刨弹窗-锄地
     */
    public static final String EVENT_DO_PET_SEARCH = "100185";

    /**
     * 主页-桌宠背包按钮
     */
    public static final String EVENT_CLICK_HOT_PET = "100186";

    /**
     * 进入小说圈子
     */
    public static final String EVENT_INTO_FICTION_GROUP = "100188";
    /**
     * 进入影视圈子
     */
    public static final String EVENT_INTO_FILMS_GROUP = "100189";
    /**
     * 进入明星圈子
     */
    public static final String EVENT_INTO_STAR_GROUP = "100190";
    /**
     * 进入游戏圈子
     */
    public static final String EVENT_INTO_GAME_GROUP = "100191";
    /**
     * 进入漫画圈子
     */
    public static final String EVENT_INTO_CARTOON_GROUP = "100205";

    /**
     * 进入小说话题
     */
    public static final String EVENT_INTO_FICTION_TOPIC = "100193";
    /**
     * 进入影视话题
     */
    public static final String EVENT_INTO_FILMS_TOPIC = "100194";
    /**
     * 进入明星话题
     */
    public static final String EVENT_INTO_STAR_TOPIC = "100195";
    /**
     * 进入游戏话题
     */
    public static final String EVENT_INTO_GAME_TOPIC = "100196";
    /**
     * 进入漫画话题
     */
    public static final String EVENT_INTO_CARTOON_TOPIC = "100192";

    /**
     * 进入话题页后的加入话题点击
     */
    public static final String EVENT_JOIN_TOPIC = "100197";

    /**
     * 进入话题页后的添加话题点击
     */
    public static final String EVENT_ADD_TOPIC = "100201";
    /**
     * 艾特弹窗后的加入话题点击
     */
    public static final String EVENT_FEED_ADD_TOPIC = "100198";
    /**
     * 艾特弹窗后的加入话题点击话题LIst点击
     */
    public static final String EVENT_FEED_ADD_HISTORY_TOPIC = "100199";
    /**
     * 艾特弹窗后的加入话题点击推荐话题点击
     */
    public static final String EVENT_FEED_ADD_RECOMMEND_TOPIC = "100200";

    /**
     * 说说发布页话题选择
     * 点击“#”进入话题
     */
    public static final String EVENT_TOUCH_TOPIC_INPUT = "100202";

    /**
     * 创建话题
     */
    public static final String EVENT_CREATE_TOPIC = "100203";
    /**
     * 说说页和话题页再进入“历史/推荐更多”后添加话题的情况
     */
    public final static String EVENT_SELECT_MORE_TOPIC = "100204";

    /**
     * 说说添加好友
     */
    public static final String EVENT_FEED_FOLLOW = "100206";
    /**
     * 聊天会话详情加关注
     */
    public static final String EVENT_CHAT_DETAIL_FOLLOW = "100207";
    /**
     * 个人主页加关注
     */
    public static final String EVENT_HOMEPAGE_FOLLOW = "100208";
    /**
     * 底部导航Tab会话点击
     */
    public static final String EVENT_TAB_CHAT = "100209";
    /**
     * 个人主页直接点聊天 点击次数
     */
    public static final String EVENT_HOMEPAGE_CHAT = "100210";

    /**
     * 点击我的关注按钮的次数
     */
    public static final String EVENT_INTO_FOLLOW_LIST = "100211";

    /**
     * 进入我的关注后，拉动触发加载数据的次数
     */
    public static final String EVENT_LOAD_MY_FOLLOW = "100212";

    /**
     * 进入粉丝关注后，拉动触发加载数据的次数
     */
    public static final String EVENT_LOAD_MY_FOLLOWER = "100213";
    /**
     * 从我的关注进入个人主页 点击次数
     */
    public static final String EVENT_INTO_HOMEPAGE_FROM_MY_FOLLOW = "100214";
    /**
     * 从粉丝关注进入个人主页 点击次数
     */
    public static final String EVENT_INTO_HOMEPAGE_FROM_MY_FOLLOWER = "100215";
    /**
     * 我的关注取消关注点击次数
     */
    public static final String EVENT_UNFOLLOW_FROM_MY_FOLLOW = "100216";
    /**
     * 粉丝关注加关注点击次数
     */
    public static final String EVENT_FOLLOW_FROM_MY_FOLLOWER = "100217";
    /**
     * 粉丝关注取消关注点击次数
     */
    public static final String EVENT_UNFOLLOW_FROM_MY_FOLLOWER = "100218";
    /**
     * 点击搜索的次数
     */
    public static final String EVENT_INTO_SEARCH_USER = "100219";
    /**
     * 搜索后点击用户进入个人主页次数
     */
    public static final String EVENT_INTO_HOMEPAGE_FROM_SEARCH_USER = "100220";
    /**
     * 首页-点击壁纸tab
     */
    public static final String EVENT_INDEX_CLICK_WALL_PAGE = "100148";
    /**
     * 首页-点击壁纸tab更多提交按钮
     */
    public static final String EVENT_INDEX_CLICK_WALL_PAGE_MORE = "100149";
    /**
     * 首页-点击壁纸tab上传按钮
     */
    public static final String EVENT_INDEX_CLICK_UPLOAD_WALL_PAGE = "100150";
    /**
     * 首页-点击壁纸tab广告解锁按钮
     */
    public static final String EVENT_INDEX_CLICK_AD_TO_UNLOCK_WALL_PAGE = "100151";
    /**
     * 首页-点击壁纸tab保存按钮
     */
    public static final String EVENT_INDEX_CLICK_SAVE_WALL_PAGE = "100152";
    /**
     * 首页-点击壁纸tab设置按钮
     */
    public static final String EVENT_INDEX_CLICK_SET_WALL_PAGE = "100153";
    /**
     * 首页-点击壁纸tab设置锁屏选项
     */
    public static final String EVENT_INDEX_CLICK_SET_LOCK_SCREEN = "100154";
    /**
     * 首页-点击壁纸tab设置桌面+锁屏选项
     */
    public static final String EVENT_INDEX_CLICK_WALL_PAGE_SET_BOTH = "100155";
    /**
     * 首页-点击头像tab
     */
    public static final String EVENT_INDEX_CLICK_AVATAR = "100156";
    /**
     * 首页-点击头像tab更多提交按钮
     */
    public static final String EVENT_INDEX_CLICK_AVATAR_MORE = "100157";
    /**
     * 首页-点击头像tab上传按钮
     */
    public static final String EVENT_INDEX_CLICK_UPLOAD_AVATAR = "100158";
    /**
     * 首页-点击头像tab广告解锁按钮
     */
    public static final String EVENT_INDEX_CLICK_AD_TO_UNLOCK_AVATAR = "100159";
    /**
     * 首页-点击头像tab保存按钮
     */
    public static final String EVENT_INDEX_CLICK_SAVE_AVATAR = "100160";
    /**
     * 首页-点击广场tab
     */
    public static final String EVENT_TAB_SQUARE = "100161";

}
