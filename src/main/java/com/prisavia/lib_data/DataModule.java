/*
 * Initializes app storage at startup: MMKV first, then the Room database manager, both with the
 * given context.
 */
package com.prisavia.lib_data;

import android.content.Context;

import com.prisavia.lib_data.local.database.RoomDataBaseManager;
import com.tencent.mmkv.MMKV;

public class DataModule {

    public static void init(Context context) {
        // Initialize MMKV and the Room database.
        MMKV.initialize(context);
        RoomDataBaseManager.INSTANCE.init(context);
    }
}
