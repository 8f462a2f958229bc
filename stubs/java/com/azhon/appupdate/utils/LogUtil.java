// Replaces appupdate's LogUtil: writes the message to Android's log.
package com.azhon.appupdate.utils;

import android.util.Log;

public final class LogUtil {
    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
