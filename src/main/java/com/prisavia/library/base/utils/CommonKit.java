package com.prisavia.library.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obvadex.zkad.device.util.PhoneInfoUtil;

public class CommonKit {

    public static String appName(Context context) {
        return PhoneInfoUtil.getAppName(context);
    }

    /**
     * Decodes the image file at path; null if it is missing or not an image.
     */
    public static Bitmap get(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
