/*
 * Ad lifecycle event types. eventName() turns an integer code into a Chinese display label by
 * matching it against each constant's ordinal(), so codes 0 to 14 name AdShow through Installed in
 * declared order.
 */
package com.priteren.atmobad.ad.hardcode;

@SuppressWarnings("all")
public enum AdEvent {

    /*
     * 广告展示
     */
    AdShow,
    /*
     * 广告点击
     */
    AdClick,
    /*
     * 广告关闭
     */
    AdClose,

    /*
     * 广告加载成功
     */
    AdLoadSuccess,

    @Deprecated
    Complete,

    AdErr,

    AdSkip,
    TimeOut,
    AdLoad,

    AdRequest,
    AdRequestSuccess,
    AdRequestFailed,
    @Deprecated
    AdRequestNoFitAd,
    AdRequestBlock,

    Installed,
    /**
     * Append new constants here; inserting them earlier shifts every later ordinal and changes
     * what eventName() returns for existing codes.
     */
    ;

    /**
     * Codes with no matching ordinal, such as 99 or -1, return the code as a string. So does
     * Complete (ordinal 4), which has no label branch. eventName(0) returns the AdShow label.
     */
    public static String eventName(int code) {
        String adEvent = "" + code;
        for (AdEvent event : values()) {
            if (event.ordinal() == code) {
                if (event == AdShow) {
                    adEvent = "展示";
                } else if (event == AdClick) {
                    adEvent = "点击";
                } else if (event == AdClose) {
                    adEvent = "关闭";
                } else if (event == AdLoadSuccess) {
                    adEvent = "加载成功";
                } else if (event == AdErr) {
                    adEvent = "错误";
                } else if (event == AdSkip) {
                    adEvent = "跳过";
                } else if (event == AdLoad) {
                    adEvent = "加载广告";
                } else if (event == AdRequest) {
                    adEvent = "请求广告";
                } else if (event == AdRequestSuccess) {
                    adEvent = "请求广告成功";
                } else if (event == AdRequestBlock) {
                    adEvent = "请求广告-广告屏蔽";
                } else if (event == AdRequestFailed) {
                    adEvent = "请求广告失败";
                } else if (event == AdRequestNoFitAd) {
                    adEvent = "请求广告-无广告(策略未命中)";
                } else if (event == Installed) {
                    adEvent = "安装成功";
                } else if (event == TimeOut) {
                    adEvent = "计时结束";
                } else {
                    adEvent = "" + code;
                }
            }
        }
        return adEvent;
    }
}
