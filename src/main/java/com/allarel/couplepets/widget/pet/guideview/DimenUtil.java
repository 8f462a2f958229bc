/*
 * Forwards dp-to-pixel conversion to PhoneInfoUtil for the guide classes.
 */
package com.allarel.couplepets.widget.pet.guideview;

import android.content.Context;

import com.obvadex.zkad.device.util.PhoneInfoUtil;

public class DimenUtil {

    public static int dp2px(Context context, int dp) {
        return PhoneInfoUtil.dp2px(context, dp);
    }
}
