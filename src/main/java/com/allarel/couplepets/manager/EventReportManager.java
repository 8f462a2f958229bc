/*
 * Holds the event code constants and sends events through two channels: an analytics call through
 * TalkDataManager carrying a map of device and app parameters, and a Retrofit request to
 * EventApiInterface subscribed on the RxJava IO scheduler. One lazily created instance, reached
 * through getInstance, owns the Retrofit object that the report methods use. The plain, pet, body
 * and script reports build their analytics map with getTalkEventMap, and the last three add an id
 * key to it. The down reports and the already-unlocked reports go to the server only.
 * reportAlreadyPets and reportAlreadyHouses read ids saved in local preference stores and call
 * clear on each store's editor only after a successful response.
 */
package com.allarel.couplepets.manager;

import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.utils.GlobalParams;
import com.azhon.appupdate.utils.LogUtil;
import com.allarel.couplepets.apiv2.report.EventApiInterface;
import com.allarel.couplepets.apiv2.report.request.EventPetDownRequest;
import com.allarel.couplepets.apiv2.report.request.EventPetHouseDownRequest;
import com.allarel.couplepets.apiv2.report.request.EventPetRequest;
import com.allarel.couplepets.apiv2.report.request.EventRequest;
import com.allarel.couplepets.apiv2.report.request.EventScriptRequest;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.utils.SharePrefManager;
import com.priteren.atmobad.ad.report.TalkDataManager;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;

public class EventReportManager {
    /**
     * Tag for the log lines written by the success and error callbacks.
     */
    public static String TAG = "EventReportManager";

    /**
     * Each code is sent unchanged, both as the analytics event name and inside the server request.
     * The fields are non-final, so the value read at call time is the one sent.
     */
    public static String EVENT_LAUNCH = "200000";  //冷启动

    public static String EVENT_NOTIFY_HEART = "200001";  //一小时提醒

    public static String EVENT_LOGIN_PHONE = "200002";  //手机号登录

    public static String EVENT_LOGIN_WX = "200003";  //微信登录

    public static String EVENT_LOGIN_QQ = "200004";  //QQ登录

    public static String EVENT_REGISTER = "100001";  //注册成功

    public static String EVENT_CLIENT_LOG = "200005";  //客户端日志上传

    public static String EVENT_INDEX = "200006";  //首页启动

    public static String EVENT_HOT_CLICK = "200007";  //热门Tab点击进入

    public static String EVENT_NEW_CLICK = "200008";  //最新Tab点击进入

    public static String EVENT_NEW_MORE = "200009";  //最新加载更多

    public static String EVENT_HOT_MORE = "200010";  //热门加载更多

    public static String EVENT_PET_CLICK = "200011";  //宠物点击预览

    public static String EVENT_PET_GET = "200012";  //宠物点击获取

    public static String EVENT_PET_FLOAT = "200013";  //宠物点击浮窗

    public static String EVENT_PET_PREVIEW = "200014";  //宠物预览详情

    public static String EVENT_PET_ADSORB = "200015";  //宠物吸附设置

    public static String EVENT_PET_SETTING = "200016";  //宠物设置

    public static String EVENT_PET_FIXED = "200017";  //宠物模式切换

    public static String EVENT_PET_SHARE = "200018";  //宠物预览详情分享宠物

    public static String EVENT_SET_ISSUE = "200019";  //问题反馈点击

    public static String EVENT_SET_APPRAISE = "200020";  //应用评价点击

    public static String EVENT_SET_UPDATE = "200021";  //检测更新点击

    public static String EVENT_SET_JOINQQ = "200022";  //加入QQ群点击

    public static String EVENT_PET_NEW_GET = "200033";  //最新宠物获取

    public static String EVENT_PET_LOAD_AD = "200032";  //宠物浮窗开启时获取宠物请求

    public static String EVENT_PET_FLOAT_CLOSE = "200034";  //浮窗关闭

    public static String EVENT_PET_FLOAT_OPEN = "200035";  //浮窗打开

    public static String EVENT_PET_DETAIL_CLOSE = "200036";  //预览关闭

    public static String EVENT_SETTING_HOW_TO_SHOW = "200037";  //宠物显示如何操作

    public static String EVENT_SETTING_HOW_TO_HIDE = "200038";  //宠物隐藏如何操作

    public static String EVENT_SETTING_HOW_TO_SOLVE_HIDE = "200039";  //宠物隐藏不显示解决方式

    public static String EVENT_PET_NEST = "200040";  //宠物窝浏览

    public static String EVENT_PET_NEST_LOGIN = "200041";  //宠物窝登录弹框弹出

    public static String EVENT_PET_NEST_LOGIN_QQ = "200042";  //宠物窝登录QQ

    public static String EVENT_PET_NEST_LOGIN_WX = "200043";  //宠物窝登录微信

    public static String EVENT_PET_NEST_LOGIN_PHONE = "200044";  //宠物窝登录手机号

    public static String EVENT_PET_NEST_INVATE_QQ = "200045";  //宠物窝邀请QQ

    public static String EVENT_PET_NEST_INVATE_WX = "200046";  //宠物窝邀请微信

    public static String EVENT_PET_NEST_INVATE_COPY = "200047";  //宠物窝邀请复制

    public static String EVENT_PET_NEST_BIND_SUCCESS = "200048";  //宠物窝绑定成功

    public static String EVENT_PET_NEST_BIND_FAILED = "200049";  //宠物窝绑定失败

    public static String EVENT_PET_NEST_HELP = "200050";  //宠物窝绑定帮助

    public static String EVENT_PET_NEST_OPEN = "200051";  //打开宠物窝轮播

    public static String EVENT_PET_NEST_CLOSE = "200052";  //关闭宠物窝轮播

    public static String EVENT_PET_INTERACT = "200053";  //宠物交互列表弹框

    public static String EVENT_PET_INTERACT_WOMAN_KISS = "200054";  //宠物女生亲亲

    public static String EVENT_PET_INTERACT_WOMAN_HIT = "200055";  //宠物女生打屁屁

    public static String EVENT_PET_INTERACT_MAN_KISS = "200056";  //宠物男生亲亲

    public static String EVENT_PET_INTERACT_MAN_HIT = "200057";  //宠物男生打屁屁

    public static String EVENT_PET_INTERACT_STATE_CLASS = "200058";  //宠物上课中去点击

    public static String EVENT_PET_INTERACT_STATE_EAT = "200059";  //宠物吃饭中去点击

    public static String EVENT_PET_INTERACT_STATE_SLEEP = "200060";  //宠物睡觉中去点击

    public static String EVENT_LIAO_SEND = "200061";  //发送按钮

    public static String EVENT_INTERACT_MESSAGE = "200062";  //交互 右侧红点

    public static String EVENT_INTERACT_MESSAGE_LAST = "200063";  //交互列表 左侧上一页

    public static String EVENT_INTERACT_MESSAGE_NEST = "200064";  //交互列表 右侧下一页

    public static String EVENT_INTERACT_REPLY = "200065";  //交互回复 发送

    public static String EVENT_INTERACT_ACTION = "200066";  //交互动作 点击

    public static String EVENT_INTERACT_STATE = "200067";  //交互状态 点击

    public static String EVENT_INTERACT_STATE_SHOW = "200068";  //宠物状态弹框 展示图

    public static String EVENT_MINE_LOGIN = "200069";  //我的未登录点击

    public static String EVENT_MINE_LOGIN_QQ = "200070";  //我的登录QQ点击

    public static String EVENT_MINE_LOGIN_WX = "200071";  //我的登录微信点击

    public static String EVENT_MINE_LOGIN_PHONE = "200072";  //我的登录手机号点击

    public static String EVENT_MINE_EDIT_INFO = "200073";  //个人信息点击

    public static String EVENT_MINE_EDIT_HEAD = "200074";  //编辑个人信息--头像点击

    public static String EVENT_MINE_EDIT_NAME = "200075";

    public static String EVENT_MINE_EDIT_SEX = "200076";

    public static String EVENT_MINE_EDIT_BIRTHDAY = "200077";

    public static String EVENT_MINE_PET_CLICK = "200078";  //宠物详情浏览

    public static String EVENT_MINE_PET_MORE = "200079";  //我的宠物查看更多

    public static String EVENT_MINE_LOGOUT = "200080";  //退出登录

    public static String EVENT_USER_INPUT = "200081";  //输入框点击

    public static String EVENT_USER_INPUT_SUCCESS = "200082";  //输入框点击发送消息成功

    public static String EVENT_INDEX_SHORTCUT_PLAY = "200083";  //桌面好伴侣竖屏快捷小游戏

    public static String EVENT_INDEX_SHORTCUT_MY_PET = "200084";  //桌面好伴侣竖屏快捷我的宠物

    public static String EVENT_INDEX_SHORTCUT_HOUSE = "200085";  //桌面好伴侣竖屏快捷我的窝

    public static String EVENT_INDEX_SHORTCUT_GET_PET = "200086";  //桌面好伴侣竖屏快捷领养宠物

    public static String EVENT_INDEX_PET_HOT = "200087";  //桌面好伴侣竖屏宠物模块 热门宠物

    public static String EVENT_INDEX_PET_HOT_MORE = "200088";  //桌面好伴侣竖屏宠物模块 热门宠物 更多

    public static String EVENT_INDEX_GROUP_HOT = "200089";  //桌面好伴侣竖屏宠物模块

    public static String EVENT_INDEX_PET_NEW = "200090";  //桌面好伴侣宠物新品

    public static String EVENT_INDEX_PET_NEW_MORE = "200091";  //桌面好伴侣宠物新品更多

    public static String EVENT_INDEX_PET_ANIME = "200092";  //桌面好伴侣宠物动漫

    public static String EVENT_INDEX_PET_ANIME_MORE = "200093";  //桌面好伴侣宠物动漫 更多

    public static String EVENT_INDEX_PET_ALL = "200094";  //桌面好伴侣全部宠物

    public static String EVENT_INDEX_PET_ALL_MORE = "200095";  //桌面好伴侣全部宠物 展开全部

    public static String EVENT_HOUSE_HELP = "200096";  //如何获取宠物窝

    public static String EVENT_HOUSE_AD = "200097";  //领取宠物窝广告

    public static String EVENT_HOUSE_USE = "200098";  //使用宠物窝

    public static String EVENT_HOUSE_DIALOG_HELP = "200099";  //使用宠物窝点击了解浮窗

    public static String EVENT_HOUSE_DIALOG_OK = "200100";  //使用宠物窝浮窗点击确定

    public static String EVENT_REWARD_INDEX_TIME_GOLD = "200102";  //宠物定时金币领取

    public static String EVENT_REWARD_INDEX_TIME_GOLD_DOUBLE = "200103";  //宠物定时金币领取 视频双倍领取

    public static String EVENT_REWARD_INDEX_TIME_CHEST = "200104";  //宠物定时宝箱领取

    public static String EVENT_REWARD_INDEX_TIME_CHEST_DOUBLE = "200105";  //宠物定时宝箱领取 视频双倍领取

    public static String EVENT_REWARD_INDEX_TIME_CHEST_PET = "200106";  //宠物定时宝箱领取 获得宠物

    public static String EVENT_PET_ADOPT = "200107";  //领取宠物按钮点击

    public static String EVENT_PET_ADOPT_COIN_LITTLE_DIALOG = "200108";  //领取金币不足 点击去领金币按钮

    public static String EVENT_PET_COIN_LOGIN_DIALOG = "200109";  //默认展示

    public static String EVENT_PET_COIN_INDEX_DIALOG = "200110";  //普通弹框进入展示

    public static String EVENT_PET_ADOPT_CONFIRM = "200111";  //领取宠物确定

    public static String EVENT_PET_ADOPT_CANCLE = "200112";  //领取宠物取消

    public static String EVENT_PET_GETWAY_GOLD = "200113";  //领取金币去进行任务

    public static String EVENT_PET_GETWAY_AD = "200114";  //领取宠物窝 看广告

    public static String EVENT_PET_GETWAY_COMMENT = "200115";  //领取宠物窝 去评论

    /**
     * These three are ints rather than Strings to match the int event parameter of
     * reportPetEventStatistics. That method converts the code with String.valueOf for both
     * analytics and the request.
     */
    public static int EVENT_PET_SHOW_STATISTICS = 200117;  //首页宠物展示量

    public static int EVENT_PET_GET_STATISTICS = 200118;  //首页领取量

    public static int EVENT_PET_USE_STATISTICS = 200119;  //首页使用量

    public static String EVENT_WELFARE_SIGN_SUCCESS = "200120";  //福利签到成功

    public static String EVENT_WELFARE_SIGN_FAILED = "200121";  //福利签到失败

    public static String EVENT_WELFARE_COMMENT = "200122";  //福利评论跳转

    public static String EVENT_WELFARE_INVATE_SUCCESS = "200123";  //福利邀请成功

    public static String EVENT_WELFARE_INVATE_FAILED = "200124";  //福利邀请失败

    public static String EVENT_WELFARE_VIDEO = "200125";  //福利视频点击

    public static String EVENT_WELFARE_VIDEO_FINISH = "200126";  //福利视频完成

    public static String EVENT_WELFARE_SHARE_QQ_SUCCESS = "200127";  //福利分享qq好友成功

    public static String EVENT_WELFARE_SHARE_QQ_FAILED = "200128";  //福利分享qq好友失败

    public static String EVENT_WELFARE_SHARE_QZONE_SUCCESS = "200129";  //福利分享qq空间成功

    public static String EVENT_WELFARE_SHARE_QZONE_FAILED = "200130";  //福利分享qq空间失败

    public static String EVENT_WELFARE_SHARE_WX_SUCCESS = "200131";  //福利分享微信成功

    public static String EVENT_WELFARE_SHARE_WX_FAILED = "200132";  //福利分享微信失败

    public static String EVENT_WELFARE_SHARE_WXFRIENDS_SUCCESS = "200133";  //福利分享朋友圈成功

    public static String EVENT_WELFARE_SHARE_WXFRIENDS_FAILED = "200134";  //福利分享朋友圈失败

    public static String EVENT_WELFARE_BACKUP = "200135";  //福利数据备案

    public static String EVENT_WELFARE_SPREAD = "200136";  //福利邀请推广图

    public static String EVENT_MINE_CLICK_WANT_PET = "200137";  //我想要宠物

    public static String EVENT_DIALOG_WISH_TODO = "200139";  //心愿弹框 点击我知道了

    public static String EVENT_DIALOG_WISH_CANCLE = "200140";  //心愿弹框 取消

    public static String EVENT_PET_COIN_GET = "200141";  //宠物金币获得弹框

    public static String EVENT_PET_LOVER_SHAKE_SEND = "200144";  //情侣摇一摇分享

    public static String EVENT_PET_LOVER_SHAKE_CANCLE = "200145";  //情侣摇一摇取消

    public static String EVENT_PET_LOVER_SHAKE_EDIT_RIGHT = "200146";  //情侣摇一摇编辑右侧

    public static String EVENT_PET_LOVER_SHAKE_EDIT_LEFT = "200147";  //情侣摇一摇编辑左侧

    public static String EVENT_PET_OPEN_TO_OPEN_HOUSE = "200148";  //再次打开选择什么操作---去开通

    public static String EVENT_PET_OPEN_TO_BIG_HOUSE = "200149";  //再次打开选择什么操作--去进入

    public static String EVENT_PET_OPEN_TO_REPLACE = "200150";  //再次打开选择什么操作--去替换

    public static String EVENT_PET_OPEN_TO_CLOSE = "200151";  //再次打开选择什么操作--去关闭

    public static String EVENT_INDEX_CLICK_MIAO_REMCONED = "200152";  //妙推荐

    public static String EVENT_INDEX_CLICK_MIAO_REMCONED_MORE = "200153";  //妙推荐标题更多

    public static String EVENT_INDEX_CLICK_FREE = "200154";  //猜我喜欢

    public static String EVENT_INDEX_CLICK_FREE_MORE = "200155";  //猜我喜欢标题更多

    public static String EVENT_PET_SHAKE_GUIDE_INVATE = "200156";  //情侣摇一摇引导页点击邀请

    public static String EVENT_ACCOUNT_LOGOUT_CONFIRM = "200157";  //个人中心弹窗点击确认

    public static String EVENT_ACCOUNT_LOGOUT_CANCLE = "200158";  //个人中心弹窗点击取消

    public static String EVENT_PET_HOUSE_BUY_CONFIRM = "200159";  //领取宠物窝点击确定购买

    public static String EVENT_PET_HOUSE_BUY_CANCLE = "200160";  //领取宠物窝点击取消购买

    public static String EVENT_PET_INDEX_SHAKE_RIGHT = "200161";  //首页情侣摇一摇右侧

    public static String EVENT_PET_INDEX_SHAKE_LEFT = "200162";  //首页情侣摇一摇左侧

    public static String EVENT_PET_INDEX_SHAKE_MAKE = "200163";  //首页情侣摇一摇制作

    public static String EVENT_INDEX_GAME_CENTER = "200164";  //首页点击游戏中心


    /**
     * Lazily created singleton. It is volatile so that the unlocked read in getInstance sees a
     * fully constructed instance published by another thread.
     */
    public static volatile EventReportManager manager;
    /**
     * Used by every report method; each call creates a fresh EventApiInterface proxy from it.
     */
    public final Retrofit retrofit;


    /**
     * Public, so code can also build an instance around its own Retrofit, apart from the
     * singleton.
     */
    public EventReportManager(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /**
     * Double-checked locking. The unlocked first check keeps later calls lock-free. The second
     * check inside the lock stops two threads that both saw null from each building an instance.
     */
    public static EventReportManager getInstance() {
        if (manager == null) {
            synchronized (EventReportManager.class) {
                if (manager == null) {
                    RetrofitClient retrofitClient = RetrofitClient.getInstance();
                    // Takes its Retrofit from RetrofitClient's shared instance, passing 30. The
                    // manager keeps that object for its lifetime.
                    Retrofit retrofit = retrofitClient.getRetrofit(30);
                    manager = new EventReportManager(retrofit);
                }
            }
        }
        return manager;
    }


    /**
     * Records the event through TalkDataManager with the common parameter map, then posts an
     * EventRequest with the same code to the server.
     */
    public void reportEvent(String event) {
        HashMap<String, Object> map = getTalkEventMap();
        TalkDataManager.getInstance().onEvent(event, map);
        // When retrofit is null the server request is skipped, but the analytics event above has
        // already been recorded.
        if (retrofit != null) {
            // subscribeOn moves the request onto RxJava's IO scheduler, so the caller returns at
            // once. With no observeOn, the callbacks are not moved to the main thread. Errors are
            // only logged and nothing retries.
            retrofit.create(EventApiInterface.class)
                    .event(new EventRequest(event))
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            response -> LogUtil.i(TAG, "reportEvent 上报成功"),
                            e -> LogUtil.e(TAG, e.getMessage())
                    );
        }

    }

    /**
     * Example: pid 42 with EVENT_PET_SHOW_STATISTICS records analytics event "200117" with pid 42
     * added to the common map, then sends EventPetRequest("200117", 42).
     */
    public void reportPetEventStatistics(long pid, int event) {
        HashMap<String, Object> map = getTalkEventMap();
        // The pid goes into this call's own map, which getTalkEventMap creates fresh each time, so
        // other reports never carry it.
        map.put("pid", pid);
        TalkDataManager.getInstance().onEvent(String.valueOf(event), map);
        if (retrofit != null) {
            retrofit.create(EventApiInterface.class)
                    .eventPetRequest(new EventPetRequest(String.valueOf(event), pid))
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            response -> LogUtil.i(TAG, "reportPetEventStatistics 上报成功"),
                            e -> LogUtil.e(TAG, e.getMessage())
                    );
        }
    }


    /**
     * Server-only report with no analytics call. The single pid is wrapped in a one-element list
     * because EventPetDownRequest takes a list, the same type reportAlreadyPets fills with many
     * ids.
     */
    public void reportPetDown(long pid) {
        List<Long> pids = new ArrayList<>();
        pids.add(pid);
        if (retrofit != null) {
            retrofit.create(EventApiInterface.class)
                    .eventPetDownRequest(new EventPetDownRequest(pids))
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            response -> LogUtil.i(TAG, "reportPetDown 上报成功"),
                            e -> LogUtil.e(TAG, e.getMessage())
                    );
        }
    }

    /**
     * Same flow as reportPetEventStatistics, but it takes a String code and posts to
     * eventPetBodyRequest while reusing EventPetRequest. String.valueOf returns a String argument
     * unchanged, or "null" for a null event. Its success log reuses the reportPetEventStatistics
     * label, so the two methods log identical success lines.
     */
    public void reportPetBodyEventStatistics(long pid, String event) {
        HashMap<String, Object> map = getTalkEventMap();
        map.put("pid", pid);
        TalkDataManager.getInstance().onEvent(String.valueOf(event), map);
        if (retrofit != null) {
            retrofit.create(EventApiInterface.class)
                    .eventPetBodyRequest(new EventPetRequest(String.valueOf(event), pid))
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            response -> LogUtil.i(TAG, "reportPetEventStatistics 上报成功"),
                            e -> LogUtil.e(TAG, e.getMessage())
                    );
        }
    }

    /**
     * Adds sid rather than pid to the analytics map. The server request carries the int code
     * directly in EventScriptRequest, while analytics gets its string form.
     */
    public void reportScriptEvent(long sid, int event) {
        HashMap<String, Object> map = getTalkEventMap();
        map.put("sid", sid);
        TalkDataManager.getInstance().onEvent(String.valueOf(event), map);
        if (retrofit != null) {
            retrofit.create(EventApiInterface.class)
                    .eventUploadScript(new EventScriptRequest(sid, event))
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            response -> LogUtil.i(TAG, "reportScriptEvent 上报成功"),
                            e -> LogUtil.e(TAG, e.getMessage())
                    );
        }
    }

    /**
     * Server-only report with a one-element house list, built the same way as reportPetDown.
     */
    public void reportHouseDown(long houseId) {
        List<Long> house = new ArrayList<>();
        house.add(houseId);
        retrofit.create(EventApiInterface.class)
                .eventPetHouseDownRequest(new EventPetHouseDownRequest(house))
                .subscribeOn(Schedulers.io())
                .subscribe(
                        response -> LogUtil.i(TAG, "reportHouseDown 上报成功"),
                        e -> LogUtil.e(TAG, e.getMessage())
                );
    }

    /**
     * Runs only for a logged-in user. Every value in the NameHouseUnlock preference store becomes
     * an id in a single EventPetHouseDownRequest, and the keys are ignored. Nothing is sent when
     * the store is empty or getAll returns null.
     */
    public void reportAlreadyHouses() {
        if (GlobalData.getInstance().isLogin()) {
            // This local name hides the static singleton field manager for the rest of the method.
            SharePrefManager manager = SharePrefManager.getInstance(ContextProvider.get().getContext(), "NameHouseUnlock", false);
            Map<String, ?> all = manager.getAll();
            if (all != null) {
                // A raw List built from the stored values as they are, with no type check, and
                // passed straight to the request.
                List pids = new ArrayList<>(all.values());
                if (pids.size() > 0) {
                    retrofit.create(EventApiInterface.class)
                            .eventPetHouseDownRequest(new EventPetHouseDownRequest(pids))
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                    response -> {
                                        // clear is called on the store's editor only after a
                                        // successful response. A failed upload does nothing to the
                                        // store, so its ids are still there for a later call.
                                        LogUtil.i(TAG, "reportAlreadyHouses 上报成功");
                                        SharePrefManager.getInstance(ContextProvider.get().getContext(), "NameHouseUnlock", false).getEditor().clear();
                                    }, e -> LogUtil.e(TAG, e.getMessage())
                            );
                }
            }
        }
    }

    /**
     * Uploads the ids saved in the NamePetUnlock store for a logged-in user, then calls
     * reportAlreadyHouses whatever the login state, since that method does its own login check.
     * Both requests are asynchronous, so the house request starts after the pet request is issued,
     * not after it completes.
     */
    public void reportAlreadyPets() {
        if (GlobalData.getInstance().isLogin()) {
            SharePrefManager manager = SharePrefManager.getInstance(ContextProvider.get().getContext(), "NamePetUnlock", false);
            Map<String, ?> all = manager.getAll();
            if (all != null) {
                List pids = new ArrayList<>(all.values());
                if (pids.size() > 0) {
                    if (retrofit != null) {
                        retrofit.create(EventApiInterface.class)
                                .eventPetDownRequest(new EventPetDownRequest(pids))
                                .subscribeOn(Schedulers.io())
                                .subscribe(
                                        response -> {
                                            LogUtil.i(TAG, "reportAlreadyPets 上报成功");
                                            // Same success-only clearing as for houses, applied
                                            // here to the pet store.
                                            SharePrefManager.getInstance(ContextProvider.get().getContext(), "NamePetUnlock", false).getEditor().clear();
                                        }, e -> LogUtil.e(TAG, e.getMessage())
                                );
                    }
                }
            }
        }
        // Outside the login check, so one call to this method covers both the pet and the house
        // uploads.
        reportAlreadyHouses();
    }


    @NotNull
    private HashMap<String, Object> getTalkEventMap() {
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("platform", GlobalParams.getInstance().platform);
        eventData.put("osVersion", GlobalParams.getInstance().osVersion);
        eventData.put("packageName", GlobalParams.getInstance().packageName);
        eventData.put("appVersionName", GlobalParams.getInstance().appVersionName);
        eventData.put("appVersionCode", GlobalParams.getInstance().appVersionCode);
        eventData.put("deviceId", GlobalParams.getInstance().deviceId);
        eventData.put("brand", GlobalParams.getInstance().brand);
        eventData.put("model", GlobalParams.getInstance().model);
        eventData.put("mnc", GlobalParams.getInstance().mnc);
        eventData.put("mcc", GlobalParams.getInstance().mcc);
        eventData.put("networkType", GlobalParams.getInstance().networkType);
        eventData.put("networkMobile", GlobalParams.getInstance().networkMobile);
        eventData.put("language", GlobalParams.getInstance().language);
        eventData.put("timezone", GlobalParams.getInstance().timezone);
        eventData.put("useragent", GlobalParams.getInstance().useragent);
        eventData.put("apiVersion", GlobalParams.getInstance().apiVersion);
        eventData.put("orientation", GlobalParams.getInstance().orientation);
        eventData.put("screenSize", GlobalParams.getInstance().screenSize);
        eventData.put("channelName", GlobalParams.getInstance().channelName);
        // The user id comes from GlobalData's current user rather than GlobalParams, so it follows
        // the account set there when the event is sent.
        eventData.put("uid", GlobalData.getInstance().currentUser.user.uid);
        eventData.put("imei", GlobalParams.getInstance().imei);
        eventData.put("oaid", GlobalParams.getInstance().oaid);
        eventData.put("androidId", GlobalParams.getInstance().androidId);
        eventData.put("registerId", GlobalParams.getInstance().registerId);
        eventData.put("prisaviaAppId", GlobalParams.getInstance().prisaviaAppId);
        // tgPlatform is always sent as the literal 0.
        eventData.put("tgPlatform", 0);
        return eventData;
    }
}
