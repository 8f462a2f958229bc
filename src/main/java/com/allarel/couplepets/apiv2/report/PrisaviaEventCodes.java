/*
 * Maps user actions to six-digit string codes, all beginning with 200, held as public static final
 * String fields grouped by screen or feature rather than by value. Each field is a compile-time
 * constant, so the compiler copies its value into every class that reads it, and a changed value
 * reaches other classes only after they are recompiled. No two fields should share a value, or two
 * actions would report the same code. Names of the form EVENT_nnnnnn repeat their own value, so
 * such a value cannot change without the name becoming misleading. The nested Code annotation is
 * kept only in source.
 */
package com.allarel.couplepets.apiv2.report;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Declares no constructor, so Java supplies a public no-argument one. Every member is a static
 * constant or the nested annotation, so reading a code needs no instance.
 */
public class PrisaviaEventCodes {
    /**
     * 点击桌宠页面右上角更多查看百科的点击
     */
    public static final String EVENT_200587 = "200587";
    /**
     * 宠物信息页面
     * 点击「买它回家」
     */
    public static final String EVENT_200588 = "200588";
    /**
     * 宠物信息页面
     * 点击／顺滑动页面 关闭
     */
    public static final String EVENT_200589 = "200589";
    /**
     * 心跳动画下载成功上报
     */
    public static final String EVENT_200590 = "200590";
    /**
     * b.心跳动画下载失败
     */
    public static final String EVENT_200591 = "200591";
    /**
     * 心跳动画关闭
     */
    public static final String EVENT_200592 = "200592";
    /**
     * 心跳动画弹框领取
     */
    public static final String EVENT_200593 = "200593";


    //==========================================================================

    //宠物房子
    public static final String EVENT_200594 = "200594";//用户点击「宠物房子」入口按钮
    /**
     * From here to 200604 every trailing note names the house home page, whereas 200594 above and
     * 200605 and 200606 below fire on the entry button. 200595 and 200597 both come before a house
     * exists yet have separate codes, so reports can tell the two buttons apart.
     */
    public static final String EVENT_200595 = "200595";//宠物房子首页，未生成房子前，点击「合成出来」按钮
    public static final String EVENT_200596 = "200596";//宠物房子首页，点击查看百科
    public static final String EVENT_200597 = "200597";//宠物房子首页，未生成房子前，点击「合成弟一个房子」按钮
    public static final String EVENT_200598 = "200598";//宠物房子首页，生成房子前，点击切换房子列表按钮
    public static final String EVENT_200599 = "200599";//宠物房子首页，点击「取消」背景列表
    /**
     * This is the save on the house home page. The picture save in the photo-upload flow has its
     * own code, EVENT_DIY_CLICK_RIGHT_BOTTOM_SAVE (200369), so the two saves are reported
     * separately.
     */
    public static final String EVENT_200600 = "200600";//宠物房子首页，点击保存房子

    /**
     * Values keep rising by one from 200600, so 200594 through 200606 form an unbroken run in
     * declaration order. A new house event given a value inside that run would collide with an
     * existing code.
     */
    public static final String EVENT_200601 = "200601";//宠物房子首页，长按删除已拖拽的宠物块
    public static final String EVENT_200602 = "200602";//宠物房子首页，点击「继续添加」按钮
    public static final String EVENT_200603 = "200603";//宠物房子首页，点击「默认」按钮
    public static final String EVENT_200604 = "200604";//宠物房子首页，点击「立即替换」按钮

    /**
     * 200605 and 200606 share the entry button with 200594 but each has its own code, one for
     * fetching backgrounds and one for fetching pets.
     */
    public static final String EVENT_200605 = "200605";//用户点击「宠物房子」入口按钮，获取背景

    /**
     * 200606 ends this block, and no constant in the class uses 200607 to 200631, so the next
     * block starts at 200632.
     */
    public static final String EVENT_200606 = "200606";//用户点击「宠物房子」入口按钮，获取宠物
    //==========================================================================

    public static final String EVENT_200632 = "200632";
    /**
     * 200632 on the line above through 200644 form thirteen consecutive codes with no description,
     * named only by their value. Find what each one reports from the code that passes it before
     * reusing or changing one.
     */
    public static final String EVENT_200633 = "200633";
    public static final String EVENT_200634 = "200634";
    public static final String EVENT_200635 = "200635";
    public static final String EVENT_200636 = "200636";
    public static final String EVENT_200637 = "200637";
    public static final String EVENT_200638 = "200638";
    public static final String EVENT_200639 = "200639";
    public static final String EVENT_200640 = "200640";
    public static final String EVENT_200641 = "200641";
    public static final String EVENT_200642 = "200642";
    public static final String EVENT_200643 = "200643";
    /**
     * 200644 is the highest value in the class, and a code added anywhere must not repeat a value
     * already listed.
     */
    public static final String EVENT_200644 = "200644";

    /**
     * 首页，点击「看视频领取免费糖」宠物形象按钮
     */
    public static final String EVENT_PET_CLICK_GOLD = "200204";

    /**
     * 宠物形象「看视频领取免费糖」半屏h5，点击「去领取」按钮，调起「看视频领取免费糖」视频广告
     */
    public static final String EVENT_INTO_GET_PET_FOR_FREE_H5 = "200202";

    /**
     * 宠物形象「看视频领取免费糖」半屏h5，点击「看视频」按钮，调起「看视频领取免费糖」视频广告
     */
    public static final String EVENT_CLICK_GET_PET_FOR_FREE_H5 = "200203";

    /**
     * 播放视频宝箱的「看视频得糖」按钮时，如果当天没有成功观看过视频才进行埋点
     */
    public static final String EVENT_BOX_GOT_SUGAR = "200200";

    /**
     * 播放视频宝箱，播放视频宝箱获得的宠物
     */
    public static final String EVENT_BOX_GOT_PET = "200201";

    /**
     * 播放视频宝箱的金币，视频完播后弹框内「看视频多领一倍金币」按钮，如果是宠物领取的金币没有进行埋点，如果是金币当天首次观看到视频才进行埋点
     */
    public static final String EVENT_RING_GOT_SUGAR = "200199";

    /**
     * 宠物详情界面，点击「看视频获取免费糖果」按钮
     */
    public static final String EVENT_PET_SEE_GOLD = "200205";

    /**
     * 首页，「我的」Tab入口按钮
     */
    public static final String EVENT_TAB_MYSELF = "200198";

    /**
     * Undocumented. 200331 lies between 200330 and 200332 in the membership run of 200320 to
     * 200343 but is declared apart from that block, so check for a free code by searching the
     * value, not by looking at nearby lines.
     */
    public static final String EVENT_MINE_PAGE_CAT_VIP_PRIVILEGE = "200331";

    /**
     * 糖果不足弹窗，点击「去赚糖」按钮
     */
    public static final String EVENT_NOT_ENOUGH_GOLD_ALERT_DIALOG_FOR_GET_GOLD = "200306";

    /**
     * 糖果不足弹窗，点击「成为会员」按钮，进入会员页
     */
    public static final String EVENT_NOT_ENOUGH_GOLD_CLICK_TO_BE_VIP = "200307";

    /**
     * 首页，点击「广告」宠物百科入口按钮
     */
    public static final String EVENT_CLICK_PET_SEARCH = "200206";

    /**
     * 百科界面，点击「搜索」按钮
     */
    public static final String EVENT_DO_PET_SEARCH = "200207";


    /**
     * 首页，点击「广告」宠物百科当月热门宠物按钮
     */
    public static final String EVENT_CLICK_HOT_PET = "200208";

    /**
     * 首页，点击TAB「广场」页
     */
    public static final String EVENT_TAB_SQUARE = "200180";

    /**
     * These house codes mirror the general unlock-dialog codes declared near the end of the class,
     * each at the general value plus 12 in the same order. For example, 200307 (membership button
     * of the not-enough-candy dialog) becomes 200319 here and 200306 becomes 200318.
     */
    public static final String EVENT_PET_HOUSE_NOT_ENOUGH_GOLD_CLICK_TO_BE_VIP = "200319";//宠物房子 - 宠物领取引导弹窗点击立即呼出会员页面
    public static final String EVENT_PET_HOUSE_NOT_ENOUGH_GOLD_ALERT_DIALOG_FOR_GET_GOLD = "200318";//宠物房子 - 宠物领取引导弹窗内点击去赚糖按钮
    public static final String EVENT_PET_HOUSE_NOT_ENOUGH_GOLD_ALERT_UNLOCK_ALL_PET_DIALOG = "200317";//	宠物房子 - 进入详情页后糖果不足导致无法解锁弹起点击领取宠物页面领取糖果
    public static final String EVENT_PET_HOUSE_UNLOCK_ALL_PET_DIALOG_TO_BE_VIP_UNLOCK = "200316";//	宠物房子 - 糖果领取宠物页面点击立即呼出会员信息页面
    /**
     * Declared in falling value order, from 200319 down to 200315, unlike the rising house run
     * above.
     */
    public static final String EVENT_PET_HOUSE_UNLOCK_ALL_PET_DIALOG_WATCH_VIDEO_UNLOCK = "200315";//	宠物房子 - 糖果领取宠物页面点击看视频领取糖

    /**
     * Opens the house set at 200314, which is the general 200302 plus 12. The house set has six
     * codes, while the wallpaper and head sets below have three each.
     */
    public static final String EVENT_PET_HOUSE_PAGE_ALERT_UNLOCK_ALL_PET_DIALOG = "200314";//	宠物房子 - 刚进入app后会根据逻辑弹出领宠物页面(扩散圆环逻辑)

    /**
     * Wallpaper detail takes 200311 to 200313, which is the general 200302 to 200304 plus 9,
     * keeping alert, video and membership in that order from the bottom line up.
     */
    public static final String EVENT_PET_WALLPAPER_UNLOCK_ALL_PET_DIALOG_TO_BE_VIP_UNLOCK = "200313";//	壁纸详情页 - 糖果领取宠物页面点击立即呼出会员信息页面
    public static final String EVENT_PET_WALLPAPER_UNLOCK_ALL_PET_DIALOG_WATCH_VIDEO_UNLOCK = "200312";//	壁纸详情页 - 糖果领取宠物页面点击看视频领取糖
    public static final String EVENT_PET_WALLPAPER_DETAIL_PAGE_ALERT_UNLOCK_ALL_PET_DIALOG = "200311";//	壁纸详情页 - 进入壁纸详情页后糖果不足导致无法解锁弹起点击领取宠物页面领取糖果

    /**
     * Pet head takes 200308 to 200310, which is the general 200302 to 200304 plus 6. With the sets
     * above and the general codes, every value from 200302 to 200319 is used.
     */
    public static final String EVENT_PET_HEAD_UNLOCK_ALL_PET_DIALOG_TO_BE_VIP_UNLOCK = "200310";//	宠物形象 - 糖果领取宠物页面点击立即呼出会员信息页面
    public static final String EVENT_PET_HEAD_UNLOCK_ALL_PET_DIALOG_WATCH_VIDEO_UNLOCK = "200309";//	宠物形象 - 糖果领取宠物页面点击看视频领取糖
    public static final String EVENT_PET_HEAD_LAYOUT_ALERT_UNLOCK_ALL_PET_DIALOG = "200308";//	宠物形象 - 进入选择宠物页时糖果不足导致无法解锁弹起点击领取宠物页面领取糖果

    /**
     * 图片上传
     * 宠物房子，已排好宠物形象之后，点击右下角保存图片
     */
    public static final String EVENT_DIY_CLICK_RIGHT_BOTTOM_SAVE = "200369";

    /**
     * 首页，点击「看视频领取福利」宠物百科入口按钮，宠物达到60/70/80/90/100/110分，弹出视频框，点击「开心收下」按钮
     */
    public static final String EVENT_WELFARE_GET_LOTS_GOLD = "200367";

    /**
     * 首页，点击「看视频领取糖果」宠物百科入口按钮，弹出视频框，点击「开心收下」按钮
     */
    public static final String EVENT_REWARD_VIDEO_GET_LOTS_GOLD = "200368";

    /**
     * 会员页，点击QQ支付按钮
     */
    public static final String EVENT_VIP_PAGE_QQPAY_CLICK = "200326";

    /**
     * 会员页，点击微信支付按钮
     */
    public static final String EVENT_VIP_PAGE_WECHAT_PAY_CLICK = "200324";

    /**
     * 会员页，点击我要成为会员按钮
     */
    public static final String EVENT_VIP_PAGE_I_WANT_TO_BE_VIP_CLICK = "200323";

    /**
     * 会员页，点击永久选项
     */
    public static final String EVENT_VIP_PAGE_FOREVER_CLICK = "200322";

    /**
     * 会员页，点击包月选项
     */
    public static final String EVENT_VIP_PAGE_ONE_MONTH_CLICK = "200321";

    /**
     * 会员页，点击包日选项
     */
    public static final String EVENT_VIP_PAGE_ONE_DAY_CLICK = "200320";

    /**
     * 会员页，点击支付宝
     */
    public static final String EVENT_VIP_PAGE_ALIPAY_CLICK = "200325";

    /**
     * 会员页，点击确认支付按钮
     */
    public static final String EVENT_VIP_PAGE_CONFIRM_PAY_CLICK = "200327";

    /**
     * 会员页，支付失败
     */
    public static final String EVENT_VIP_PAGE_PAY_FAILED = "200328";

    /**
     * 会员页，支付成功
     */
    public static final String EVENT_VIP_PAGE_PAY_SUCCESS = "200329";

    /**
     * 我的页面 - 会员选择页面点击支付弹出微信支付密码处点击取消支付
     */
    public static final String EVENT_VIP_PAGE_PAY_CANCEL_PAY = "200330";

    /**
     * 宠物详情 - 点击会员有带花花草草的那个图标，默认选中包日
     */
    public static final String EVENT_VIP_DEFAULT_ONE_DAY = "200332";

    /**
     * 宠物详情 - 点击会员有带花花草草的那个图标，默认选中包月
     */
    public static final String EVENT_VIP_DEFAULT_ONE_MONTH = "200333";

    /**
     * 宠物详情 - 点击会员有带花花草草的那个图标，默认选中永久
     */
    public static final String EVENT_VIP_DEFAULT_PERMANENT = "200334";

    /**
     * 宠物详情 - 点击会员有带花花草草的那个图标，默认选中微信支付
     */
    public static final String EVENT_VIP_DEFAULT_WECHAT = "200335";

    /**
     * 宠物详情 - 点击会员有带花花草草的那个图标，默认选中支付宝
     */
    public static final String EVENT_VIP_DEFAULT_ALI = "200336";

    /**
     * 宠物详情 - 点击会员有带花花草草的那个图标，默认选中qq支付
     */
    public static final String EVENT_VIP_DEFAULT_QQ = "200337";


    /**
     * 宠物详情 - 点击我要成为会员按钮选择包日
     */
    public static final String EVENT_VIP_CONFIRM_ONE_DAY = "200338";

    /**
     * 宠物详情 - 点击我要成为会员按钮选择包月
     */
    public static final String EVENT_VIP_CONFIRM_ONE_MONTH = "200339";

    /**
     * 宠物详情 - 点击我要成为会员按钮选择永久
     */
    public static final String EVENT_VIP_CONFIRM_PERMANENT = "200340";

    /**
     * 宠物详情 - 点击我要成为会员按钮选择微信支付
     */
    public static final String EVENT_VIP_CONFIRM_WECHAT = "200341";

    /**
     * 宠物详情 - 点击我要成为会员按钮选择支付宝
     */
    public static final String EVENT_VIP_CONFIRM_ALI = "200342";

    /**
     * 宠物详情 - 点击我要成为会员按钮选择qq
     */
    public static final String EVENT_VIP_CONFIRM_QQ = "200343";

    /**
     * Undocumented. Starts the photo-upload run of 200344 to 200354, whose values rise in
     * declaration order. The upload save button at 200369 is declared earlier, outside this run.
     */
    public static final String EVENT_ENTER_DIY_PAGE = "200344";

    /**
     * 图片上传
     * 宠物房子，点击相机icon调起相机/相册
     */
    public static final String EVENT_DIY_PAGE_CHOICE_PIC = "200345";
    /**
     * 图片上传
     * 宠物房子，编辑套图界面，点击「重选」按钮
     */
    public static final String EVENT_DIY_PAGE_CANCEL_EDIT_PIC = "200346";
    /**
     * 图片上传
     * 宠物房子，（编辑套图）点击「使用」按钮 , 确认使用当前图片
     */
    public static final String EVENT_DIY_PAGE_COMPLETE_EDIT_PIC = "200347";
    /**
     * 图片上传
     * 宠物房子，点击 宠物形象（可拖拽）
     */
    public static final String EVENT_DIY_PAGE_PET_RES_CLICK = "200348";
    /**
     * 图片上传
     * 宠物房子，拖拽至任何地方
     */
    public static final String EVENT_DIY_PAGE_PET_RES_PREVIEW = "200349";
    /**
     * 图片上传
     * 宠物房子，拖拽至保存选框内
     */
    public static final String EVENT_DIY_PAGE_PET_RES_SAVE = "200350";
    /**
     * 图片上传
     * 宠物房子 / 我的宠物列表页，点击 「小狗音乐家」
     */
    public static final String EVENT_DIY_PAGE_MY_PET_CLICK = "200351";
    /**
     * 图片上传
     * 宠物房子 / 「请摆放宠物照片」
     */
    public static final String EVENT_DIY_PAGE_SHOW_LIMIT_DIALOG = "200352";
    /**
     * 图片上传
     * 宠物房子，点击 “多添加一只”按钮
     */
    public static final String EVENT_DIY_PAGE_CLICK_ONE_MORE_PET = "200353";

    /**
     * 图片上传
     * 宠物房子，点击 多添加一只 弹窗的关闭（x）
     */
    public static final String EVENT_DIY_PAGE_CLOSE_ONE_MORE_PET = "200354";

    /**
     * 首页，点击「看视频得糖」宠物百科入口按钮，弹出视频框
     */
    public static final String EVENT_REWARD_VIDEO_SHOW_DIALOG = "200355";
    /**
     * 首页，点击「看视频得糖」宠物百科入口按钮，弹出视频框，点击「开心收下」按钮
     */
    public static final String EVENT_REWARD_VIDEO_SHOW_DIALOG_ENTER = "200356";
    /**
     * 首页，点击「看视频得糖」宠物百科入口按钮，弹出视频框，点击「关闭」按钮
     */
    public static final String EVENT_REWARD_VIDEO_SHOW_DIALOG_CANCEL = "200357";


    /**
     * 桌宠详情页壁纸列表，点击 “壁纸模块广告” 解锁而不是跳转到详情
     */
    public static final String EVENT_CLICK_WALLPAPER = "200358";
    /**
     * 壁纸详情页，点击「看视频解锁预览」按钮
     */
    public static final String EVENT_UNLOCK_WALLPAPER = "200359";
    /**
     * 壁纸详情页，点击「下载」按钮
     */
    public static final String EVENT_SAVE_WALLPAPER = "200360";
    /**
     * 壁纸详情页，点击「设置到主屏幕」按钮
     */
    public static final String EVENT_SET_WALLPAPER_TO_HOME = "200361";
    /**
     * 壁纸详情页，点击「设置到锁屏」按钮
     */
    public static final String EVENT_SET_WALLPAPER_TO_LOCK = "200362";
    /**
     * 壁纸详情页，点击「主屏幕和锁屏都设置」按钮
     */
    public static final String EVENT_SET_WALLPAPER_ALL = "200363";

    /**
     * 宠物详情，点击「设为我的照片」的广告头像按钮
     */
    public static final String EVENT_CLICK_AVATAR = "200364";

    /**
     * 宠物详情，点击「看视频解锁预览」按钮
     */
    public static final String EVENT_UNLOCK_AVATAR = "200365";

    /**
     * 宠物详情，点击「设为我的照片」按钮，设置成功
     */
    public static final String EVENT_SAVE_AVATAR = "200366";

    /**
     * Undocumented. 200278 fills the one value between 200277 and 200279 that the name-sorted list
     * further down leaves open, so that list plus this line covers 200261 to 200280 without a gap.
     */
    public static final String EVENT_DEFINITION_DELETE = "200278";

    /**
     * Undocumented. 200220 comes just before 200221 and 200222 (the history and recommended topic
     * codes further down) and 200223 (EVENT_ADD_TOPIC), so the four topic-adding codes are
     * consecutive.
     */
    public static final String EVENT_FEED_ADD_TOPIC = "200220";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮
     */
    public static final String EVENT_200429 = "200429";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮弹窗，点击「去看看状态」按钮
     */
    public static final String EVENT_200430 = "200430";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮弹窗，点击「返回上一页」按钮
     */
    public static final String EVENT_200431 = "200431";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮弹窗，点击「去申请领养」按钮
     */
    public static final String EVENT_200432 = "200432";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮弹窗，点击「五秒后自动通过」按钮
     */
    public static final String EVENT_200433 = "200433";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮，点击「上传审核中来查看」弹窗的关闭，点击再次「申请检测」按钮
     */
    public static final String EVENT_200434 = "200434";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮，点击「待审核」状态进入后，点击关闭按钮
     */
    public static final String EVENT_200427 = "200427";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮，点击「待审核」状态进入后，点击「重新检测」按钮
     */
    public static final String EVENT_200426 = "200426";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮，点击「已审核」状态进入后，点击关闭按钮
     */
    public static final String EVENT_200425 = "200425";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮，点击「未通过」状态进入后，点击「换张图片继续」按钮
     */
    public static final String EVENT_200424 = "200424";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮，点击「未通过」状态进入后，点击「申请规则」按钮
     */
    public static final String EVENT_200423 = "200423";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮，点击「未通过」状态进入后
     */
    public static final String EVENT_200422 = "200422";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮，点击「待审核」状态进入后
     */
    public static final String EVENT_200421 = "200421";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮，点击「已审核」状态进入后
     */
    public static final String EVENT_200420 = "200420";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮，弹窗「领养中」页面点击「关闭」按钮
     */
    public static final String EVENT_200419 = "200419";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮，弹窗「领养中」页面点击「返回上一页」按钮
     */
    public static final String EVENT_200418 = "200418";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮，弹窗「领养中」页面点击「戳这里查看角色」按钮
     */
    public static final String EVENT_200417 = "200417";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮，弹窗「领养中」页面
     */
    public static final String EVENT_200416 = "200416";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮，弹窗「无领养宠物」页面点击「关闭」按钮
     */
    public static final String EVENT_200415 = "200415";

    /**
     * Undocumented. The constants around it step down by one from 200427 to 200370, and this value
     * fills the slot between the popup close code 200415 and the popup page code 200413. Check how
     * callers use it before giving it a meaning.
     */
    public static final String EVENT_200414 = "200414";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮，弹窗「无领养宠物」页面
     */
    public static final String EVENT_200413 = "200413";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮，弹窗「亮点内容」页面点击「关闭」按钮
     */
    public static final String EVENT_200412 = "200412";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮，弹窗「亮点内容」页面，点击「往下滑动解锁」按钮
     */
    public static final String EVENT_200411 = "200411";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮，弹窗「亮点内容」页面，点击「宠物申请页面」链接
     */
    public static final String EVENT_200410 = "200410";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮，弹窗「亮点内容」页面，点击「换张图片继续」按钮
     */
    public static final String EVENT_200409 = "200409";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮，弹窗「亮点内容」页面，点击「不申请检测」按钮
     */
    public static final String EVENT_200408 = "200408";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮，弹窗「亮点内容」页面
     */
    public static final String EVENT_200407 = "200407";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮，弹窗「常规内容」页面点击「关闭」按钮
     */
    public static final String EVENT_200406 = "200406";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮，弹窗「常规内容」页面，点击「宠物申请页面」链接
     */
    public static final String EVENT_200405 = "200405";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮，弹窗「常规内容」页面，点击「换张图片继续」按钮
     */
    public static final String EVENT_200404 = "200404";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮，弹窗「常规内容」页面，点击「不申请检测」按钮
     */
    public static final String EVENT_200403 = "200403";

    /**
     * 自由上传功能
     * 点击过图片之后，点击顶部「申请检测」按钮，弹窗「常规内容」页面
     */
    public static final String EVENT_200402 = "200402";

    /**
     * 自由上传功能
     * 点击桌宠房子顶部「申请检测」按钮
     */
    public static final String EVENT_200401 = "200401";

    /**
     * 自由上传功能
     * 点击材料区的浅灰色「我的图片」按钮
     */
    public static final String EVENT_200400 = "200400";
    /**
     * 自由上传功能
     * 点击材料区的粗体「创作相关」按钮
     */
    public static final String EVENT_200399 = "200399";
    /**
     * 自由上传功能
     * 点击材料区的浅灰色「产品介绍」按钮
     */
    public static final String EVENT_200398 = "200398";
    /**
     * 自由上传功能
     * 【礼物乐章】界面进入后弹窗页面上，点击「一头都不带」按钮
     */
    public static final String EVENT_200397 = "200397";
    /**
     * 自由上传功能
     * 【礼物乐章】界面进入后弹窗页面上，点击「带一头走」按钮
     */
    public static final String EVENT_200396 = "200396";
    /**
     * 自由上传功能
     * 进入案例页后，点击「真酷」点赞按钮
     */
    public static final String EVENT_200395 = "200395";
    /**
     * 自由上传功能
     * 进入案例页后，点击「礼物乐章」案例详情
     */
    public static final String EVENT_200394 = "200394";
    /**
     * 自由上传功能
     * 进入案例页后，点击「领养憧憧」案例详情
     */
    public static final String EVENT_200393 = "200393";
    /**
     * 自由上传功能
     * 点击这里进入桌宠房子入口处，点击案例banner案例，直接进入案例页面
     */
    public static final String EVENT_200392 = "200392";
    /**
     * 自由上传功能
     * 点击桌宠房子入口，进入案例页后，点击「商务合作」联系我们
     */
    public static final String EVENT_200391 = "200391";
    /**
     * 自由上传功能
     * 点击桌宠房子入口，进入案例页后，点击「自由上传」
     */
    public static final String EVENT_200390 = "200390";
    /**
     * 自由上传功能
     * 点击桌宠房子入口，进入案例页后，点击「领养一头可爱猫猫/狗狗」
     */
    public static final String EVENT_200389 = "200389";
    /**
     * 自由上传功能
     * 点击桌宠房子入口，点击案例rank榜项目，直接进入案例页面
     */
    public static final String EVENT_200388 = "200388";
    /**
     * 自由上传功能
     * 点击桌宠房子入口，进入案例页面
     */
    public static final String EVENT_200387 = "200387";
    /**
     * 自由上传功能
     * 宠物详情页TabText置灰，点击「我的照片」
     */
    public static final String EVENT_200386 = "200386";
    /**
     * 自由上传功能
     * 宠物详情页TabText置灰，点击「汤狗头」
     */
    public static final String EVENT_200385 = "200385";
    /**
     * 自由上传功能
     * 宠物详情页TabText置灰，点击「背景房子」
     */
    public static final String EVENT_200384 = "200384";
    /**
     * 自由上传功能
     * 宠物详情页TabText置灰，点击「广场动态」
     */
    public static final String EVENT_200383 = "200383";
    /**
     * 自由上传功能
     * 点击桌宠房子入口，点击头像走到宠物详情页，点击宠物详情页弹窗
     */
    public static final String EVENT_200382 = "200382";
    /**
     * 自由上传功能
     * 点击桌宠房子入口，点击头像走到宠物详情页，弹窗点击宠物详情页头像
     */
    public static final String EVENT_200381 = "200381";
    /**
     * 自由上传功能
     * 点击桌宠房子入口，点击头像走到宠物详情页，弹窗点击宠物详情页弹窗（进入后5秒后出现）
     */
    public static final String EVENT_200380 = "200380";
    /**
     * 自由上传功能
     * 点击桌宠房子入口，点击头像走到宠物详情页，弹窗点击宠物详情页弹窗
     */
    public static final String EVENT_200379 = "200379";
    /**
     * 自由上传功能
     * 点击桌宠房子入口，点击头像走到宠物详情页面
     */
    public static final String EVENT_200378 = "200378";
    /**
     * 自由上传功能
     * 房子页面点击hot标签，点击「领养一头可爱猫猫/狗狗」
     */
    public static final String EVENT_200377 = "200377";
    /**
     * 自由上传功能
     * 房子页面点击hot标签，点击rank榜项目并进入详情页
     */
    public static final String EVENT_200376 = "200376";
    /**
     * 自由上传功能
     * 房子页面点击hot标签并在工具栏显示出
     */
    public static final String EVENT_200375 = "200375";
    /**
     * 自由上传功能
     * 桌宠房子入口，点击「房栋房子」 查看百科
     */
    public static final String EVENT_200374 = "200374";
    /**
     * 自由上传功能
     * 桌宠房子入口，点击「房栋房子」
     */
    public static final String EVENT_200373 = "200373";
    /**
     * 自由上传功能
     * 桌宠房子入口，点击「汤狗图」
     */
    public static final String EVENT_200372 = "200372";
    /**
     * 自由上传功能
     * 桌宠房子入口，点击「背景房子」
     */
    public static final String EVENT_200371 = "200371";
    /**
     * 自由上传功能
     * 桌宠房子入口，点击「广场动态」Tab
     */
    public static final String EVENT_200370 = "200370";
    /**
     * 壁纸相关
     * 宠物钱包页面，点击设为壁纸
     */
    public static final String EVENT_200428 = "200428";

    /**
     * From here to the end of the constants, fields are sorted by name, not by value, and every
     * value lies between 200167 and 200305. To find a free code, search the whole class for the
     * value rather than scanning this list.
     */
    public static final String EVENT_ADD_PET = "200248";
    /**
     * 200247 and 200248 continue with 200249 EVENT_CONFIRM_PET, 200250 EVENT_CLICK_MORE_PET,
     * 200251 EVENT_EXCHANGE_PET and 200252 EVENT_REMOVE_PET, filling 200247 to 200252.
     */
    public static final String EVENT_ADD_PET_START_CREATE = "200247";
    public static final String EVENT_ADD_TOPIC = "200223";
    public static final String EVENT_CHAT_DETAIL_FOLLOW = "200231";
    /**
     * No constant in the class uses 200300, so this code is not adjacent to 200299
     * EVENT_CLOCK_VIDEO even though both are video codes by name.
     */
    public static final String EVENT_CHEST_VIDEO = "200301";
    /**
     * Ten of the CLICK_ codes from here to EVENT_CLICK_SHARE_PREVIEW cover exactly 200281 to
     * 200290. The other two, 200250 and 200245, belong to the pet-list and pet-show runs.
     */
    public static final String EVENT_CLICK_APPLICATION_NO_PET = "200290";
    public static final String EVENT_CLICK_APPLICATION_PREVIEW = "200286";
    public static final String EVENT_CLICK_DELETE_DRAFT = "200284";
    public static final String EVENT_CLICK_EDIT_DRAFT = "200283";
    public static final String EVENT_CLICK_EDIT_MY_SHOW = "200289";
    public static final String EVENT_CLICK_EDIT_PREVIEW = "200285";
    public static final String EVENT_CLICK_MOE_DRAFT = "200281";
    public static final String EVENT_CLICK_MORE_PET = "200250";
    public static final String EVENT_CLICK_PET_SHOW_ICON = "200245";
    public static final String EVENT_CLICK_REPLAY_PREVIEW = "200288";
    public static final String EVENT_CLICK_SAVE_DRAFT = "200282";
    public static final String EVENT_CLICK_SHARE_PREVIEW = "200287";
    public static final String EVENT_CLOCK_VIDEO = "200299";
    public static final String EVENT_CONFIRM_PET = "200249";
    /**
     * With 200224 EVENT_TOUCH_TOPIC_INPUT, 200226 EVENT_SELECT_MORE_TOPIC, 200219 EVENT_JOIN_TOPIC
     * and 200220 to 200223, the topic codes run from 200219 to 200226 without a gap.
     */
    public static final String EVENT_CREATE_TOPIC = "200225";
    /**
     * 200253 to 200260 are all pet-show codes by name: cover 200253, play and stop 200254 and
     * 200255, add action and confirm 200256 and 200257, then 200258 to 200260.
     */
    public static final String EVENT_EDIT_PET_SHOW_ACTION = "200258";
    public static final String EVENT_EDIT_REMOVE_PET_SHOW_ACTION = "200260";
    public static final String EVENT_EXCHANGE_PET = "200251";
    public static final String EVENT_FEED_ADD_HISTORY_TOPIC = "200221";
    public static final String EVENT_FEED_ADD_RECOMMEND_TOPIC = "200222";
    /**
     * The FEED_ codes in this list take every value from 200181 to 200191. 200221, 200222 and
     * 200230 come from the topic and follow runs, and 200180 EVENT_TAB_SQUARE is declared earlier.
     */
    public static final String EVENT_FEED_COMMENT = "200187";
    public static final String EVENT_FEED_COMMENT_DELETE = "200191";
    public static final String EVENT_FEED_DELETE = "200190";
    public static final String EVENT_FEED_FOLLOW = "200230";
    public static final String EVENT_FEED_GOOD = "200188";
    public static final String EVENT_FEED_ICON = "200184";
    public static final String EVENT_FEED_INTERACTION = "200183";
    public static final String EVENT_FEED_NEWEST = "200182";
    public static final String EVENT_FEED_NO_GOOD = "200189";
    public static final String EVENT_FEED_RECOMMEND = "200181";
    public static final String EVENT_FEED_SEE = "200186";
    public static final String EVENT_FEED_SEND = "200185";
    /**
     * Follow, chat and user-search codes spread through this list fill 200230 to 200244 with no
     * gap. 200241 here sits between the unfollow codes 200240 and 200242.
     */
    public static final String EVENT_FOLLOW_FROM_MY_FOLLOWER = "200241";
    public static final String EVENT_GET_PET_FOR_FREE_BY_AD = "200193";
    /**
     * 200192 to 200194 are consecutive. Because the list is sorted by name, the dialog code 200192
     * appears after the ad code 200193.
     */
    public static final String EVENT_GET_PET_FOR_FREE_DIALOG = "200192";
    public static final String EVENT_GET_PET_FOR_FREE_SUCCESS = "200194";
    public static final String EVENT_HOMEPAGE_CHAT = "200234";
    public static final String EVENT_HOMEPAGE_FOLLOW = "200232";
    /**
     * The INDEX_ codes from here to EVENT_INDEX_CLICK_WALL_PAGE_SET_BOTH cover exactly 200167 to
     * 200179, and 200167 is the lowest value in the class. Wallpaper and lock-screen names take
     * 200167 to 200174, and avatar names take 200175 to 200179.
     */
    public static final String EVENT_INDEX_CLICK_AD_TO_UNLOCK_AVATAR = "200178";
    public static final String EVENT_INDEX_CLICK_AD_TO_UNLOCK_WALL_PAGE = "200170";
    public static final String EVENT_INDEX_CLICK_AVATAR = "200175";
    public static final String EVENT_INDEX_CLICK_AVATAR_MORE = "200176";
    public static final String EVENT_INDEX_CLICK_SAVE_AVATAR = "200179";
    public static final String EVENT_INDEX_CLICK_SAVE_WALL_PAGE = "200171";
    public static final String EVENT_INDEX_CLICK_SET_LOCK_SCREEN = "200173";
    public static final String EVENT_INDEX_CLICK_SET_WALL_PAGE = "200172";
    public static final String EVENT_INDEX_CLICK_UPLOAD_AVATAR = "200177";
    public static final String EVENT_INDEX_CLICK_UPLOAD_WALL_PAGE = "200169";
    public static final String EVENT_INDEX_CLICK_WALL_PAGE = "200167";
    public static final String EVENT_INDEX_CLICK_WALL_PAGE_MORE = "200168";
    public static final String EVENT_INDEX_CLICK_WALL_PAGE_SET_BOTH = "200174";
    /**
     * INFO_PET_SHOW_EDIT_ codes from here to EVENT_INFO_PET_SHOW_EDIT_SHARE_ACTION cover exactly
     * 200261 to 200277: seventeen lines for seventeen values.
     */
    public static final String EVENT_INFO_PET_SHOW_EDIT_CAT_PET = "200268";
    public static final String EVENT_INFO_PET_SHOW_EDIT_CAT_PET_SHOW = "200269";
    public static final String EVENT_INFO_PET_SHOW_EDIT_CAT_PET_SHOW_MORE = "200270";
    public static final String EVENT_INFO_PET_SHOW_EDIT_CAT_PET_SHOW_SCRIPT = "200274";
    public static final String EVENT_INFO_PET_SHOW_EDIT_CLICK_MEY_PET_SHOW = "200266";
    public static final String EVENT_INFO_PET_SHOW_EDIT_CONFIRM_REMOVE = "200261";
    public static final String EVENT_INFO_PET_SHOW_EDIT_CONFIRM_SAVE = "200262";
    public static final String EVENT_INFO_PET_SHOW_EDIT_EDIT_ACTION = "200276";
    public static final String EVENT_INFO_PET_SHOW_EDIT_EDIT_PET_SHOW = "200271";
    public static final String EVENT_INFO_PET_SHOW_EDIT_ENTER_MEY_PET_SHOW = "200267";
    public static final String EVENT_INFO_PET_SHOW_EDIT_EXIT = "200263";
    public static final String EVENT_INFO_PET_SHOW_EDIT_GIVE_UP_SAVE = "200264";
    public static final String EVENT_INFO_PET_SHOW_EDIT_MY_CREATOR = "200273";
    public static final String EVENT_INFO_PET_SHOW_EDIT_REMOVE_PET_SHOW = "200272";
    public static final String EVENT_INFO_PET_SHOW_EDIT_RENAME = "200275";
    public static final String EVENT_INFO_PET_SHOW_EDIT_SAVE_DRAFTS = "200265";
    public static final String EVENT_INFO_PET_SHOW_EDIT_SHARE_ACTION = "200277";
    /**
     * Group codes take 200210 to 200213 and topic codes take 200214 to 200218. The topic value is
     * its group value plus 5 for fiction, films, star and game (200210 to 200215, for one), but
     * this cartoon group code is 200229, outside both runs.
     */
    public static final String EVENT_INTO_CARTOON_GROUP = "200229";
    public static final String EVENT_INTO_CARTOON_TOPIC = "200214";
    public static final String EVENT_INTO_FICTION_GROUP = "200210";
    public static final String EVENT_INTO_FICTION_TOPIC = "200215";
    public static final String EVENT_INTO_FILMS_GROUP = "200211";
    public static final String EVENT_INTO_FILMS_TOPIC = "200216";
    public static final String EVENT_INTO_FOLLOW_LIST = "200235";
    public static final String EVENT_INTO_GAME_GROUP = "200213";
    public static final String EVENT_INTO_GAME_TOPIC = "200218";
    public static final String EVENT_INTO_HOMEPAGE_FROM_MY_FOLLOW = "200238";
    public static final String EVENT_INTO_HOMEPAGE_FROM_MY_FOLLOWER = "200239";
    public static final String EVENT_INTO_HOMEPAGE_FROM_SEARCH_USER = "200244";
    /**
     * 200246 sits between 200245 EVENT_CLICK_PET_SHOW_ICON and 200247 EVENT_ADD_PET_START_CREATE,
     * so 200245 to 200252 run without a gap.
     */
    public static final String EVENT_INTO_PET_SHOW_PAGE = "200246";
    public static final String EVENT_INTO_SEARCH_USER = "200243";
    public static final String EVENT_INTO_STAR_GROUP = "200212";
    public static final String EVENT_INTO_STAR_TOPIC = "200217";
    public static final String EVENT_JOIN_TOPIC = "200219";
    public static final String EVENT_LOAD_MY_FOLLOW = "200236";
    public static final String EVENT_LOAD_MY_FOLLOWER = "200237";
    public static final String EVENT_LONG_CLICK_REMOVE_PET_SHOW_ACTION = "200259";
    /**
     * 200291 follows 200290 EVENT_CLICK_APPLICATION_NO_PET. No constant uses 200292, and 200293 to
     * 200295 continue below.
     */
    public static final String EVENT_NO_PET_ADOPT_GO = "200291";
    public static final String EVENT_PET_BARGAINING = "200294";
    public static final String EVENT_PET_BARGAINING_VIDEO = "200295";
    /**
     * 200302 is the base of the unlock-dialog pattern. The head, wallpaper and house sets declared
     * earlier repeat its order at plus 6, plus 9 and plus 12.
     */
    public static final String EVENT_PET_DETAIL_ALERT_UNLOCK_ALL_PET_DIALOG = "200302";
    /**
     * 200305 is the not-enough-candy variant of the general unlock dialog. Plus 12 gives the house
     * code 200317, and the wallpaper and head sets have no counterpart.
     */
    public static final String EVENT_PET_DETAIL_NOT_ENOUGH_GOLD_ALERT_UNLOCK_ALL_PET_DIALOG = "200305";
    public static final String EVENT_PET_SCRIPT_SEE = "200280";
    public static final String EVENT_PET_SHOW_ADD_ACTION = "200256";
    public static final String EVENT_PET_SHOW_ADD_ACTION_CONFIRM = "200257";
    public static final String EVENT_PET_SHOW_PLAY = "200254";
    public static final String EVENT_PET_SHOW_STOP = "200255";
    /**
     * Placed after EVENT_PET_SHOW_STOP because its name sorts there. Its value 200279 belongs with
     * 200280 EVENT_PET_SCRIPT_SEE and 200278 EVENT_DEFINITION_DELETE.
     */
    public static final String EVENT_PEY_SHOW_MY_DRAFTS = "200279";
    public static final String EVENT_PREVIEW_PET_SHOW = "200293";
    public static final String EVENT_REMOVE_PET = "200252";
    public static final String EVENT_SELECT_MORE_TOPIC = "200226";
    public static final String EVENT_SET_PET_SHOW_COVER = "200253";
    /**
     * SIGN_ codes take 200296 to 200298. With 200299 EVENT_CLOCK_VIDEO and 200301
     * EVENT_CHEST_VIDEO they surround the unused 200300.
     */
    public static final String EVENT_SIGN_GO = "200298";
    public static final String EVENT_SIGN_SHOW_HONE = "200296";
    public static final String EVENT_SIGN_SHOW_TASK = "200297";
    public static final String EVENT_TAB_CHAT = "200233";
    public static final String EVENT_TOUCH_TOPIC_INPUT = "200224";
    public static final String EVENT_UNFOLLOW_FROM_MY_FOLLOW = "200240";
    public static final String EVENT_UNFOLLOW_FROM_MY_FOLLOWER = "200242";
    /**
     * Membership button of the general unlock dialog. The house, wallpaper and head variants sit
     * 12, 9 and 6 values higher, so 200304 maps to 200316, 200313 and 200310.
     */
    public static final String EVENT_UNLOCK_ALL_PET_DIALOG_TO_BE_VIP_UNLOCK = "200304";
    /**
     * Watch-video button of the general unlock dialog. Adding 12, 9 and 6 gives 200315, 200312 and
     * 200309, the watch-video codes of the house, wallpaper and head sets.
     */
    public static final String EVENT_UNLOCK_ALL_PET_DIALOG_WATCH_VIDEO_UNLOCK = "200303";


    @Retention(RetentionPolicy.SOURCE)
    public @interface Code {
    }
}
