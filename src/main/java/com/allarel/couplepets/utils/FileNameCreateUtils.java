/*
 * Builds output file paths for compressed images and recorded videos under directories supplied by
 * PrisaviaDirManager, and creates those directories when they are missing. Both path builders
 * stamp the name with getNow, which formats the current time through a per-thread
 * SimpleDateFormat. compressImgPath also replaces the source base name with its hash through
 * getFileNameNoEx.
 */
package com.allarel.couplepets.utils;

import android.graphics.Bitmap;

import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileNameCreateUtils {

    /**
     * Holds one SimpleDateFormat per thread because that class keeps mutable state and cannot be
     * shared across threads. getDefaultFormat fills it lazily.
     */
    public static final ThreadLocal<SimpleDateFormat> SDF_THREAD_LOCAL = new ThreadLocal<>();


    /**
     * 生成压缩图片的文件路径（jpg或png）
     */
    public static String compressImgPath(String srcPath, Bitmap bitmap, boolean needThumb) {
        String dirString = PrisaviaDirManager.getDirPath(PrisaviaDir.UPLOAD);
        File dir = new File(dirString);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String now = getNow();
        if (needThumb) {
            now = now + "_thumb";
        }
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (width != 0 && height != 0) {
                now = now + "_" + width + "x" + height;
            }
        }
        // For srcPath "/x/cat.png", a 640x480 bitmap and needThumb true, the result is the upload
        // dir, then "/", the hash of "cat", "_", the timestamp and "_thumb_640x480.png". Any
        // source not ending in lowercase ".png" gets ".jpg".
        String fileSuffix = srcPath.endsWith(".png") ? ".png" : ".jpg";
        String fileName = getFileNameNoEx(srcPath) + "_" + now + fileSuffix;
        return dir + "/" + fileName;
    }

    /**
     * 保存视频的文件路径
     */
    public static String generateVideoPath() {
        String dirString = PrisaviaDirManager.getDirPath(PrisaviaDir.VIDEO);
        File dir = new File(dirString);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String fileName = String.format("video_%s.mp4", getNow());
        return dir + "/" + fileName;
    }


    public static SimpleDateFormat getDefaultFormat() {
        SimpleDateFormat sdf = SDF_THREAD_LOCAL.get();
        if (sdf == null) {
            sdf = new SimpleDateFormat("yyMMdd_HHmmss", Locale.getDefault());
            SDF_THREAD_LOCAL.set(sdf);
        }
        return sdf;
    }

    public static String getFileNameNoEx(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            // Only a dot after the last slash counts as an extension. For "/a.b/photo" the dot is
            // in a directory name, so the input comes back unchanged, as it also does for null,
            // empty or extensionless names.
            if ((dot > -1) && (dot < (filename.length())) && (dot > filename.lastIndexOf("/"))) {
                int positionUnixDir = filename.lastIndexOf("/");
                int positionStart = positionUnixDir == -1 ? 0 : positionUnixDir + 1;
                return String.valueOf(filename.substring(positionStart, dot).hashCode());
            }
        }
        return filename;
    }


    /**
     * 获取当前时间的格式化字符串
     */
    public static String getNow() {
        final Long timeStamp = System.currentTimeMillis();
        return getDefaultFormat().format(new Date(timeStamp));
    }
}
