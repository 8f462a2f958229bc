/*
 * Converts between Base64 text and images: decoding to a Bitmap or to a file Uri in the ad cache
 * directory, and encoding a Bitmap as WEBP Base64, lowering quality until the bytes fit in 4 MB
 * where possible.
 */
package com.allarel.couplepets.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Base64Utils {

    public static final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.WEBP;
    public static final int SIZE_4M = 1024 * 1024 * 4;//图片大小不超过4m

    public static Uri base64Image2Uri(String img) {
        byte[] data = Base64.decode(img, Base64.DEFAULT);

        // Every call writes the same file name, deleting the old one first, so an earlier returned
        // Uri then points to the new content.
        String base64CacheFile = PrisaviaDirManager.getDir(PrisaviaDir.AD_CACHE) + "/base64Cache.png";
        File cacheFile = new File(base64CacheFile);
        if(cacheFile.exists()){
            cacheFile.delete();
        }
        FileOutputStream outputStream = null;
        try {
            cacheFile.createNewFile();
            outputStream = new FileOutputStream(cacheFile);
            outputStream.write(data);
            outputStream.flush();
        } catch (IOException ioException) {
            ioException.printStackTrace();
            cacheFile.delete();
        }finally {
            if(outputStream != null)
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

        // Returns null when the write failed or the decoded data was empty.
        if(cacheFile.exists() && cacheFile.length() > 0)
            return Uri.fromFile(cacheFile);
        return null;
    }

    /**
     * base64 转为bitmap
     *
     * @param base64Data base64
     * @return bitmap
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        // BitmapFactory returns null if the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * bitmap 转为base64
     *
     * @param bitmap bitmap
     * @return base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        String result = null;
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 100;
            do{
                baos.reset();
                bitmap.compress(compressFormat, options, baos);
            }while (baos.size() > SIZE_4M && (options -= 10)>0);
            byte[] bitmapBytes = baos.toByteArray();

            result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
        }
        return result;
    }

}
