/*
 * Initializes the GDT ad SDK with an app id and then, when the channel name is in the static
 * table, passes the matching channel number to the SDK's global settings. Names not in the table
 * are ignored and leave the channel unset.
 */
package com.priteren.atmobad.ad.adplatform.gdt;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.prisavia.library.base.utils.GlobalParams;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class GdtAd {
    public static String TAG = "prisavia-ad.gdt";
    /**
     * Filled once in the static block below before any instance exists; lookups are exact and
     * case-sensitive, so "Xiaomi" finds no entry.
     */
    public static final Map<String, Integer> channelNameAndChannelNumMap = new HashMap<>();

    static {
        channelNameAndChannelNumMap.put("yyb", 9);
        channelNameAndChannelNumMap.put("xiaomi", 10);
        channelNameAndChannelNumMap.put("vivo", 7);
        channelNameAndChannelNumMap.put("oppo", 6);
        channelNameAndChannelNumMap.put("meizu", 13);
        channelNameAndChannelNumMap.put("huawei", 8);
        channelNameAndChannelNumMap.put("baidu", 1);
        channelNameAndChannelNumMap.put("ali", 5);
        channelNameAndChannelNumMap.put("360", 5);
    }

    public GDTADManager gdtadManager;

    public GdtAd() {
        this.gdtadManager = GDTADManager.getInstance();
    }

    public void initSdk(Context context, String appId, String channel) {
        // A null or empty appId falls back to a fixed id: prisaviaAppId 1000 selects the vest id, any
        // other value the store id.
        if (TextUtils.isEmpty(appId)) {
            boolean formalEnv = GlobalParams.getInstance().prisaviaAppId == 1000;
            if (formalEnv) {
                appId = "GDT_APP_ID_VEST";//正式代码位（马甲）
                Log.e(TAG, "正式代码位（马甲）");
            } else {
                appId = "GDT_APP_ID_STORE";//正式代码位（商店）
                Log.e(TAG, "正式代码位（商店）");
            }
        }
        // The SDK is initialized before the channel is set, so GlobalSetting.setChannel always
        // follows initWith within this method.
        gdtadManager.initWith(context, appId);
        // A null or empty channel, or one missing from the table, skips setChannel; for example
        // "vivo" sets 7 while "VIVO" sets nothing.
        if (!StringUtil.isEmpty(channel)) {
            Integer channelNum = channelNameAndChannelNumMap.get(channel);
            if (channelNum != null) {
                GlobalSetting.setChannel(channelNum);
                Log.i(TAG, "set gdt channelNum:" + channelNum + " channelName:" + channel);
            }
        }
        Log.i(TAG, "initSdk: 广点通sdk初始化完成");
    }
}
