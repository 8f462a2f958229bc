// Stands in for the GDT (Tencent ads) string helper: null or empty check.
package com.qq.e.comm.util;

import android.text.TextUtils;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }
}
