package com.obvadex.zkad.device.util;

import android.util.Log;

/**
 * Logcat output of the device library.
 */
public class Logger2 {

    public static final String TAG = "zkad";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * important messages are logged at info level, others at debug level.
     */
    public static void log(boolean important, String msg) {
        if (important) {
            Log.i(TAG, msg);
        } else {
            Log.d(TAG, msg);
        }
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
