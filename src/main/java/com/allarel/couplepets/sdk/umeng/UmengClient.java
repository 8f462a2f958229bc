/*
 * Holds the analytics event IDs and two helpers that send them to Umeng's MobclickAgent. Each
 * constant is a string key, numbered mostly in sequence from 100001 to 100147 and grouped by
 * screen or feature. Callers pass one of these keys to event, with or without a string map of
 * attributes. The helper adds the Context taken from ContextProvider at the moment of the call,
 * and the class keeps no other state.
 */
package com.allarel.couplepets.sdk.umeng;

import com.allarel.couplepets.global.provider.ContextProvider;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * All members are static; the class is used only through its fields and the two event overloads.
 */
public class UmengClient {
    /**
     * The value is sent unchanged as the Umeng event key, so editing a value moves all later
     * counts to a different event. The fields are not final, so javac does not inline them into
     * callers, and each call reads the current value.
     */
    public static String EVENT_LAUNCH = "100001"; //启动
    public static String EVENT_NOTIFY_HEART = "100002"; //心跳
    public static String EVENT_PET_LOOK = "100003"; //查看宠物
    public static String EVENT_PET_GET_FIRST = "100004"; //首次领取宠物
    public static String EVENT_PET_LOAD_AD = "100005"; //加载宠物挂饰展示广告
    public static String EVENT_PET_GET = "100006"; //领取宠物数量
    public static String EVENT_PET_PREVIEW_CONFIRM = "100007"; //预览页确认事件

    /**
     * Follow-mode and settings events continue the numbering without a break, from 100008 through
     * 100020.
     */
    public static String EVENT_PET_FLOAT_FIXED = "100008"; //桌宠跟随固定模式
    public static String EVENT_PET_FLOAT_ADSORB = "100009"; //桌宠跟随吸附模式
    public static String EVENT_PET_FLOAT_SETTING = "100010"; //桌宠设置按钮点击
    public static String EVENT_PET_FLOAT_CLOSE = "100011"; //桌宠关闭
    public static String EVENT_PET_FLOAT_OPEN = "100012"; //桌宠开启
    public static String EVENT_PET_DETAIL_CLOSE = "100013"; //点击宠物详情中的取消使用
    public static String EVENT_SETTING_HOW_TO_SHOW = "100014"; //点击设置菜单中的“如何显示”
    public static String EVENT_SETTING_HOW_TO_HIDE = "100015"; //点击设置菜单中的“如何隐藏”
    public static String EVENT_SETTING_HOW_TO_SOLVE_HIDE = "100016"; //点击隐藏教程中的“如何解决宠物被隐藏”
    public static String EVENT_PET_SET_SIZE = "100017"; //设置宠物大小
    public static String EVENT_PET_SET_ALPHA = "100018"; //设置宠物透明度
    public static String EVENT_PET_SET_SPEED = "100019"; //设置宠物跑动速度
    public static String EVENT_PET_SET_MERGE = "100020"; //设置宠物是否合并

    /**
     * Each ID should stay distinct across the class; two constants sharing one value would merge
     * their counts under a single event.
     */
    public static String EVENT_PET_NEST = "100021"; //窝第一次进入
    public static String EVENT_PET_NEST_LOGIN = "100022"; //从窝中登录
    public static String EVENT_PET_NEST_LOGIN_QQ = "100023"; //从窝里进行QQ登录
    public static String EVENT_PET_NEST_LOGIN_WX = "100024"; //从窝里进行微信登录
    public static String EVENT_PET_NEST_LOGIN_PHONE = "100025"; //从窝里进行手机登录
    public static String EVENT_PET_NEST_INVATE_QQ = "100026"; //从窝里进行QQ邀请
    public static String EVENT_PET_NEST_INVATE_WX = "100027"; //从窝里进行微信邀请
    public static String EVENT_PET_NEST_INVATE_COPY = "100028"; //从窝里进行复制邀请码
    public static String EVENT_PET_NEST_BIND_SUCCESS = "100029"; //从窝里进行绑定成功
    public static String EVENT_PET_NEST_BIND_FAILED = "100030"; //从窝里进行绑定失败
    public static String EVENT_PET_NEST_HELP = "100031"; //从窝里进行如何操作
    public static String EVENT_PET_NEST_OPEN = "100032"; //从窝里进行打开操作
    public static String EVENT_PET_NEST_CLOSE = "100033"; //从窝里进行关闭操作
    public static String EVENT_PET_NEST_ACTION = "100034"; //从窝里进行窝操作
    public static String EVENT_PET_NEST_STATE = "100035"; //从窝里进行状态操作

    /**
     * The gender and action variants use separate IDs, so each combination is counted on its own
     * rather than through an attribute on a single key.
     */
    public static String EVENT_PET_INTERACT = "100036"; //宠物互动
    public static String EVENT_PET_INTERACT_WOMAN_KISS = "100037"; //宠物互动 女生亲亲
    public static String EVENT_PET_INTERACT_WOMAN_HIT = "100038"; //宠物互动 女生捶捶
    public static String EVENT_PET_INTERACT_MAN_KISS = "100039"; //宠物互动 男生亲亲
    public static String EVENT_PET_INTERACT_MAN_HIT = "100040"; //宠物互动 男生捶
    public static String EVENT_PET_INTERACT_STATE_CLASS = "100041"; //宠物互动-上课状态
    public static String EVENT_PET_INTERACT_STATE_EAT = "100042"; //宠物互动-吃饭状态
    public static String EVENT_PET_INTERACT_STATE_SLEEP = "100043"; //宠物互动-睡觉状态
    /**
     * From here the IDs refer to the messaging features rather than to pet actions, and they still
     * follow on in order from 100044.
     */
    public static String EVENT_LIAO_SEND = "100044"; //撩一下的发送事件
    public static String EVENT_INTERACT_MESSAGE = "100045"; //互动信息
    public static String EVENT_INTERACT_MESSAGE_LAST = "100046"; //最近互动
    public static String EVENT_INTERACT_MESSAGE_NEST = "100047"; //窝操作记录
    public static String EVENT_INTERACT_REPLY = "100048"; //回复
    public static String EVENT_INTERACT_ACTION = "100049"; //动作表情
    public static String EVENT_INTERACT_STATE =  "100050"; // 发送状态
    public static String EVENT_INTERACT_STATE_SHOW =  "100051"; // 显示状态

    /**
     * Login events on the profile screen use different IDs from the nest login events at
     * 100022–100025, so the same login type is counted per entry point.
     */
    public static String EVENT_MINE_LOGIN =  "100052"; //点击登录
    public static String EVENT_MINE_LOGIN_QQ =  "100053"; //点击qq登录
    public static String EVENT_MINE_LOGIN_WX =  "100054"; //点击微信登录
    public static String EVENT_MINE_LOGIN_PHONE =  "100055"; //点击手机登录
    public static String EVENT_MINE_EDIT_INFO =  "100056"; //编辑个人信息
    public static String EVENT_MINE_EDIT_HEAD =  "100057"; //编辑头像
    public static String EVENT_MINE_EDIT_NAME =  "100058"; //编辑名称
    public static String EVENT_MINE_EDIT_SEX =  "100059"; //编辑性别
    public static String EVENT_MINE_EDIT_BIRTHDAY =  "100060"; //编辑生日
    public static String EVENT_MINE_PET_CLICK =  "100061"; //点击宠物，查看宠物图鉴
    public static String EVENT_MINE_PET_MORE =  "100062"; //点击更多宠物
    public static String EVENT_MINE_LOGOUT =  "100063"; //退出登录

    /**
     * These two IDs form a pair. Comparing the count for 100064 with the count for 100065 shows
     * how many users start entering their details but do not finish.
     */
    public static String EVENT_USER_INPUT = "100064"; //获得用户信息后进行各项信息的输入
    public static String EVENT_USER_INPUT_SUCCESS = "100065"; //所有信息输入完毕

    /**
     * Home-page shortcut events; each shortcut has its own key and no attribute map.
     */
    public static String EVENT_INDEX_SHORTCUT_PLAY = "100066"; //玩法
    public static String EVENT_INDEX_SHORTCUT_MY_PET = "100067"; //我的宠物
    public static String EVENT_INDEX_SHORTCUT_HOUSE = "100068"; //宠物窝
    public static String EVENT_INDEX_SHORTCUT_GET_PET = "100069"; //抓宠物

    /**
     * Each home-page list has a pair of IDs, one for the item and one for its "more" entry, for
     * example 100070 and 100071.
     */
    public static String EVENT_INDEX_PET_HOT = "100070"; //热门
    public static String EVENT_INDEX_PET_HOT_MORE = "100071"; //热门更多
    public static String EVENT_INDEX_GROUP_HOT = "100072"; //热门宠物群展示
    public static String EVENT_INDEX_PET_NEW = "100073"; //最新宠物
    public static String EVENT_INDEX_PET_NEW_MORE = "100074"; //最新宠物更多
    public static String EVENT_INDEX_PET_ANIME = "100075"; //动画宠物
    public static String EVENT_INDEX_PET_ANIME_MORE = "100076"; //动画宠物更多
    public static String EVENT_INDEX_PET_ALL = "100077"; //所有宠物
    public static String EVENT_INDEX_PET_ALL_MORE = "100078"; //所有宠物更多

    /**
     * 宠物窝页面
     */
    public static String EVENT_HOUSE_HELP = "100079"; //宠物窝-联系客服
    /**
     * EVENT_HOUSE_HELP and EVENT_HOUSE_DIALOG_HELP carry the same description but different IDs,
     * 100079 and 100082, so the two clicks are counted separately.
     */
    public static String EVENT_HOUSE_AD = "100080"; //宠物窝-广告观看
    public static String EVENT_HOUSE_USE = "100081"; //宠物窝-使用宠物窝
    public static String EVENT_HOUSE_DIALOG_HELP = "100082"; //宠物窝-联系客服
    public static String EVENT_HOUSE_DIALOG_OK = "100083"; //宠物窝-确认联系客服

    /**
     * 首页限时奖励弹窗
     */
    public static String EVENT_REWARD_INDEX_TIME_GOLD = "100085"; //首页限时奖励-金币赠送
    /**
     * The reward block starts at 100085; no constant in this class uses 100084.
     */
    public static String EVENT_REWARD_INDEX_TIME_GOLD_DOUBLE = "100086"; //首页限时奖励-金币翻倍赠送
    public static String EVENT_REWARD_INDEX_TIME_CHEST = "100087"; //首页限时奖励-福利宝箱
    public static String EVENT_REWARD_INDEX_TIME_CHEST_DOUBLE = "100088"; //首页限时奖励-福利宝箱多次
    public static String EVENT_REWARD_INDEX_TIME_CHEST_PET = "100089"; //首页限时奖励-福利宝箱宠物分享

    /**
     * 带养桌宠引导
     */
    public static String EVENT_PET_ADOPT = "100090"; //带养桌宠引导弹窗展示
    /**
     * The coin-prompt dialogs share this block even though their names do not all include ADOPT.
     */
    public static String EVENT_PET_ADOPT_COIN_LITTLE_DIALOG = "100091"; //金币不足提示弹窗
    public static String EVENT_PET_COIN_LOGIN_DIALOG = "100092"; //金币提示登录弹窗
    public static String EVENT_PET_COIN_INDEX_DIALOG = "100093"; //首页金币提示弹窗
    public static String EVENT_PET_ADOPT_CONFIRM = "100094"; //带养桌宠引导弹窗确认
    public static String EVENT_PET_ADOPT_CANCLE = "100095"; //带养桌宠引导弹窗取消

    /**
     * 金币获取途径
     */
    public static String EVENT_PET_GETWAY_GOLD = "100096"; //金币获取-广告赠送
    /**
     * The next block starts at 100100; no constant uses 100099.
     */
    public static String EVENT_PET_GETWAY_AD = "100097"; //金币获取-广告增加
    public static String EVENT_PET_GETWAY_COMMENT = "100098"; //金币获取-评论

    /**
     * 桌宠展示统计
     */
    public static String EVENT_PET_SHOW_STATISTICS = "100100"; //宠物展示统计
    public static String EVENT_PET_GET_STATISTICS = "100101"; //宠物领取统计
    public static String EVENT_PET_USE_STATISTICS = "100102"; //宠物使用统计

    /**
     * 福利项目交互
     */
    public static String EVENT_WELFARE_SIGN_SUCCESS = "100103"; //福利签到成功事件
    /**
     * Success and failure are separate IDs here, so an outcome is a different key rather than a
     * value in the params map.
     */
    public static String EVENT_WELFARE_SIGN_FAILED = "100104"; //福利签到失败事件
    public static String EVENT_WELFARE_COMMENT = "100105"; //福利评论
    public static String EVENT_WELFARE_INVATE_SUCCESS = "100106"; //福利邀请成功
    public static String EVENT_WELFARE_INVATE_FAILED = "100107"; //福利邀请失败
    public static String EVENT_WELFARE_VIDEO = "100108"; //福利观看视频
    public static String EVENT_WELFARE_VIDEO_FINISH = "100109"; //福利观看视频完成
    /**
     * Each share target has a success/failure pair of consecutive IDs, from 100110 to 100117.
     */
    public static String EVENT_WELFARE_SHARE_QQ_SUCCESS = "100110"; //福利分享成功QQ
    public static String EVENT_WELFARE_SHARE_QQ_FAILED = "100111"; //福利分享失败QQ
    public static String EVENT_WELFARE_SHARE_QZONE_SUCCESS = "100112"; //福利分享成功QQZone
    public static String EVENT_WELFARE_SHARE_QZONE_FAILED = "100113"; //福利分享失败QQZone
    public static String EVENT_WELFARE_SHARE_WX_SUCCESS = "100114"; //福利分享成功WX
    public static String EVENT_WELFARE_SHARE_WX_FAILED = "100115"; //福利分享失败WX
    public static String EVENT_WELFARE_SHARE_WXFRIENDS_SUCCESS = "100116"; //福利分享成功WXFriends
    public static String EVENT_WELFARE_SHARE_WXFRIENDS_FAILED = "100117"; //福利分享失败WXFriends
    public static String EVENT_WELFARE_BACKUP = "100118"; //福利备份
    public static String EVENT_WELFARE_SPREAD = "100119"; //福利分享推广

    /**
     * 想要的宠物
     */
    public static String EVENT_MINE_CLICK_WANT_PET = "100120";

    /**
     * 带养桌宠愿望
     */
    public static String EVENT_DIALOG_WISH_TODO = "100122"; //点击前往领取
    /**
     * 100121 is not used; the wish dialog IDs start at 100122.
     */
    public static String EVENT_DIALOG_WISH_CANCLE = "100123"; //点击取消

    /**
     * 桌宠宝箱
     */
    public static String EVENT_PET_COIN_GET = "100124"; //领取金币

    /**
     * 情侣摇一摇
     */
    public static String EVENT_PET_LOVER_SHAKE_SEND = "100127"; //发送甜言蜜语
    /**
     * 100125 and 100126 are not used; the shake IDs run from 100127 to 100130.
     */
    public static String EVENT_PET_LOVER_SHAKE_CANCLE = "100128"; //取消甜言蜜语
    public static String EVENT_PET_LOVER_SHAKE_EDIT_RIGHT = "100129"; //右侧编辑
    public static String EVENT_PET_LOVER_SHAKE_EDIT_LEFT = "100130"; //左侧编辑

    /**
     * 开屏按钮点击
     */
    public static String EVENT_PET_OPEN_TO_OPEN_HOUSE = "100131"; //欢迎回来按钮点击
    /**
     * The four splash-screen buttons get consecutive IDs, 100131 to 100134, in the same order as
     * the constants.
     */
    public static String EVENT_PET_OPEN_TO_BIG_HOUSE = "100132"; //见识意外的点击
    public static String EVENT_PET_OPEN_TO_REPLACE = "100133"; //打倒那些魔物的点击
    public static String EVENT_PET_OPEN_TO_CLOSE = "100134"; //那就交给您的点击

    /**
     * 首页按钮点击
     */
    public static String EVENT_INDEX_CLICK_MIAO_REMCONED = "100135"; //首页点击喵推荐
    /**
     * Both home-page recommendation lists follow the item-then-"more" pairing used at
     * 100070–100078.
     */
    public static String EVENT_INDEX_CLICK_MIAO_REMCONED_MORE = "100136"; //首页点击喵推荐更多
    public static String EVENT_INDEX_CLICK_FREE = "100137"; //首页点击能免费的猫猫狗狗
    public static String EVENT_INDEX_CLICK_FREE_MORE = "100138"; //首页点击能免费的猫猫狗狗更多

    /**
     * Comes after the splash-screen and home-page click blocks, apart from the shake events at
     * 100144–100146.
     */
    public static String EVENT_PET_SHAKE_GUIDE_INVATE = "100139"; //摇一摇的邀请按钮

    /**
     * 登录退出弹窗确认
     */
    public static String EVENT_ACCOUNT_LOGOUT_CONFIRM = "100140"; //退出登录确认
    /**
     * Confirm and cancel get consecutive IDs, so 100140 counts confirmed logouts and 100141 counts
     * cancelled ones.
     */
    public static String EVENT_ACCOUNT_LOGOUT_CANCLE = "100141"; //退出登录取消

    /**
     * These two have no description, but they use the same confirm/cancel pairing, on 100142 and
     * 100143.
     */
    public static String EVENT_PET_HOUSE_BUY_CONFIRM = "100142";
    public static String EVENT_PET_HOUSE_BUY_CANCLE = "100143";

    public static String EVENT_PET_INDEX_SHAKE_RIGHT = "100144"; //去摇一摇右
    public static String EVENT_PET_INDEX_SHAKE_LEFT = "100145"; //去摇一摇左
    public static String EVENT_PET_INDEX_SHAKE_MAKE = "100146"; //摇一摇揪毛毛虫
    /**
     * 100147 is the highest ID in the class; a new event would continue from here.
     */
    public static String EVENT_INDEX_GAME_CENTER = "100147"; //跳转游戏中心

    /**
     * Sends a count-only event. ContextProvider.get().getContext() is evaluated on every call, so
     * ContextProvider must already hold a context when this runs.
     */
    public static void event(String key) {
        MobclickAgent.onEvent(ContextProvider.get().getContext(), key);
    }

    /**
     * Same as event(key), but the map is passed through as event attributes. For example,
     * event(EVENT_PET_SET_SIZE, a map of "size" to "2") records key 100017 with that one
     * attribute.
     */
    public static void event(String key, Map<String, String> params) {
        MobclickAgent.onEvent(ContextProvider.get().getContext(), key, params);
    }
}
