package com.prisavia.library.base.utils;

/**
 * The libraries' log calls, written through the app's LogUtils.
 */
public class LogUtils {

    public static void i(String tag, String msg) {
        com.allarel.couplepets.utils.LogUtils.i(tag, msg);
    }
}
