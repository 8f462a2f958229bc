/*
 * Shows a short Toast only when the FLAG_DEBUGGABLE bit is set.
 */
package com.prisavia.library.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.Toast;

/**
 * Toasts shown only in a debuggable build.
 */
public class DebugToastUtils {

    public static void show(Context context, String msg) {
        // The flag is read from the running app's ApplicationInfo on each call, so a
        // non-debuggable install stays silent.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
