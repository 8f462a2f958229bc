package com.priteren.atmobad.ad.util;

import android.app.Activity;
import android.content.Context;

import com.obvadex.zkad.device.util.PhoneInfoUtil;

/**
 * Screen sizes for ad layouts, in px or dp.
 */
public class ScreenKit {

    public static int dp2px(Context context, float dp) {
        return PhoneInfoUtil.dp2px(context, dp);
    }

    public static int px2dp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The width in dp that the ObvaDex express ads take.
     */
    public static int px2dp4ObvaDex(Activity activity, int px) {
        return px2dp(activity, px);
    }

    public static int getScreenWidth(Context context) {
        return PhoneInfoUtil.getPhoneWidth(context);
    }
}
