/*
 * Wraps the private "zkad_device" preferences file in a lazily built singleton. It takes its
 * Context from LibsCore.getApplication on the first getInstance call. Writes use apply, which
 * saves asynchronously.
 */
package com.obvadex.zkad.device.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.prisavia.library.base.LibsCore;

/**
 * The device library's values, kept in its own SharedPreferences file.
 */
public class SpUtil {

    public static final String SP_NAME = "zkad_device";

    public static volatile SpUtil spUtil = null;

    public final SharedPreferences sp;

    public SpUtil(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SpUtil getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance. The second check inside the lock stops two threads from each making one.
        if (spUtil == null) {
            synchronized (SpUtil.class) {
                if (spUtil == null) {
                    spUtil = new SpUtil(LibsCore.getApplication());
                }
            }
        }
        return spUtil;
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
