/*
 * Reads image files with BitmapFactory: a full decode, a size-only decode, and a top-left crop
 * that is saved through BitmapUtils.
 */
package com.allarel.couplepets.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtil {

    //原图路径获取原图片
    public static Bitmap getImageBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    //获取图片的宽和高
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        //为true时，只解析尺寸不加载像素。节约空间和时间
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Only the header is read, so no pixel memory is allocated. The array holds the width,
        // then the height.
        int[] size = {options.outWidth, options.outHeight};
        return size;
    }

    public static String saveBitmapToJPG(String sourcePath, int w, int h, String savePath, String saveName) {
        File file = new File(sourcePath);
        //流转bitmap
        try (FileInputStream in = new FileInputStream(file)) {
            // The crop starts at (0, 0), so w and h must fit inside the decoded image. If they do
            // not, Bitmap.createBitmap throws an unchecked exception that the IOException handler
            // does not catch.
            Bitmap bmp = BitmapFactory.decodeStream(in);
            //从原点（0,0）截取指定尺寸
            bmp = Bitmap.createBitmap(bmp, 0, 0, w, h);
            //将截取后的bmp传入保存文件
            if (BitmapUtils.bitmapToPicture(bmp, savePath, saveName)) {
                //返回保存路径
                return savePath + "/" + saveName;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        //否则返回源路径
        return sourcePath;
    }


}
