/*
 * Converts dp and px with the context in ContextProvider, which must be set before any call.
 */
package com.allarel.couplepets.utils;

import com.allarel.couplepets.global.provider.ContextProvider;
import com.obvadex.zkad.device.util.PhoneInfoUtil;

/**
 * dp and px conversion with the application's display density.
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        return PhoneInfoUtil.dp2px(ContextProvider.get().getContext(), dp);
    }

    public static int px2dp(int px) {
        // Adding 0.5 rounds to the nearest dp: 75 px at density 2.0 gives 38.
        return (int) (px / ContextProvider.get().getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
