/*
 * Passes each message to the Logger library at debug, info, warn or error level.
 */
package com.allarel.couplepets.utils;

import com.orhanobut.logger.Logger;

/**
 * Log helpers over Logger; the two-argument forms print under the given tag.
 */
public class LogUtils {

    public static void d(String msg) {
        Logger.d(msg);
    }

    public static void d(String tag, String msg) {
        // Logger.t sets the tag for this one call only; the one-argument forms log under Logger's
        // default tag.
        Logger.t(tag).d(msg);
    }

    public static void i(String msg) {
        Logger.i(msg);
    }

    public static void i(String tag, String msg) {
        Logger.t(tag).i(msg);
    }

    public static void w(String msg) {
        Logger.w(msg);
    }

    public static void w(String tag, String msg) {
        Logger.t(tag).w(msg);
    }

    public static void e(String msg) {
        Logger.e(msg);
    }

    public static void e(String tag, String msg) {
        Logger.t(tag).e(msg);
    }
}
