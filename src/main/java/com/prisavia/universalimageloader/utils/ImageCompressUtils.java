package com.prisavia.universalimageloader.utils;

import android.graphics.Bitmap;

import com.prisavia.library.base.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap to a file, PNG for a ".png" path and JPEG otherwise.
 */
public class ImageCompressUtils {

    public static final String TAG = "ImageCompressUtils";
    public static final int QUALITY = 90;

    public static void compressBitmap(Bitmap bitmap, String path) {
        compressBitmap(bitmap, path, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Scales the bitmap down to at most maxWidth wide, then lowers the JPEG quality in steps of 10
     * until the file is at most maxBytes.
     */
    public static void compressBitmap(Bitmap bitmap, String path, int maxBytes, int maxWidth) {
        if (bitmap == null) return;
        Bitmap scaled = bitmap;
        if (bitmap.getWidth() > maxWidth) {
            scaled = Bitmap.createScaledBitmap(bitmap, maxWidth, bitmap.getHeight() * maxWidth / bitmap.getWidth(), true);
        }
        Bitmap.CompressFormat format = path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = QUALITY;
        scaled.compress(format, quality, out);
        while (format == Bitmap.CompressFormat.JPEG && out.size() > maxBytes && quality > 10) {
            out.reset();
            quality -= 10;
            scaled.compress(format, quality, out);
        }
        try (FileOutputStream fos = new FileOutputStream(path)) {
            out.writeTo(fos);
        } catch (IOException e) {
            LogUtils.i(TAG, "write " + path + " failed: " + e);
        }
        if (scaled != bitmap) {
            scaled.recycle();
        }
    }
}
