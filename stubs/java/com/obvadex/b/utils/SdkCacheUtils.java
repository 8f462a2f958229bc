// Stands in for the obvadex ad SDK's settings cache: keeps the values in a SharedPreferences file of the context the SDK was started with.
package com.obvadex.b.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SdkCacheUtils {
    private static final SdkCacheUtils instance = new SdkCacheUtils();
    private SharedPreferences preferences;

    public static SdkCacheUtils getInstance() {
        return instance;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences("obvadex_sdk_cache", Context.MODE_PRIVATE);
    }

    public int getIntValue(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void setIntValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public float getFloatValue(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    public void setFloatValue(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
