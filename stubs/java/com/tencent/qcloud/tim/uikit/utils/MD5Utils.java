// Replaces TUIKit's MD5Utils: the MD5 hex of a string (the app's MD5.md5sum), upper or lower case.
package com.tencent.qcloud.tim.uikit.utils;

import com.prisavia.library.base.utils.MD5;

import java.util.Locale;

public class MD5Utils {

    public static String getMD5String(String str, boolean isUpperCase) {
        String md5 = MD5.md5sum(str);
        return isUpperCase ? md5.toUpperCase(Locale.US) : md5;
    }
}
