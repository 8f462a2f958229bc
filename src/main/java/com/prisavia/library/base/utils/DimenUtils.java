/*
 * Forwards dp-to-pixel conversion to PhoneInfoUtil.dp2px.
 */
package com.prisavia.library.base.utils;

import android.content.Context;

import com.obvadex.zkad.device.util.PhoneInfoUtil;

public class DimenUtils {

    public static int dp2px(Context context, int dp) {
        return PhoneInfoUtil.dp2px(context, dp);
    }
}
