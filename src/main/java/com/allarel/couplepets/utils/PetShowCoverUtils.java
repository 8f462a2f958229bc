/*
 * Builds a pet-show cover by drawing the first "goleft" image of one or two downloaded pets onto
 * the bg_show drawable and saving the result as a PNG under AD_CACHE/petshow. getCover checks the
 * resource root, then uses checkPetResource to choose between mergeOnePic for a single pet and
 * mergeDouPic2, which scales both pets with drawPet. It returns the saved file path, or an empty
 * string when there is nothing to draw.
 */
package com.allarel.couplepets.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;
import com.allarel.couplepets.model.PetBean;
import com.allarel.cppets.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

public class PetShowCoverUtils {

    /**
     * 根目录
     */
    public static final String PET_RESOURCE_ROOT = PrisaviaDirManager.getDirPath(PrisaviaDir.PET);

    /**
     * 缓存图片根路径
     */
    public static final String PET_SHOW_COVER_ROOT = PrisaviaDirManager.getDirPath(PrisaviaDir.AD_CACHE) + "/petshow";

    /**
     * 工具类paint
     */
    public static Paint paint = new Paint();

    /**
     * 检查资源是否下载,-1代表一张都没下载，-2代表全下载了，1、2代表只下载了对应位置的宠物
     */
    public static int checkPetResource(List<PetBean> petBeanList) {
        // Each pet found multiplies result by -(i+1): only pet 1 gives -1·-1 = 1, only pet 2 gives
        // -1·-2 = 2, both give 1·-2 = -2, and none leaves -1.
        int result = -1;
        for (int i = 0; i < petBeanList.size(); i++) {
            long pid = petBeanList.get(i).pid;

            String petRoot = PET_RESOURCE_ROOT + "/" + pid + "/goleft";
            File file = new File(petRoot);
            if (file.exists() && file.isDirectory()) {
                File[] list = file.listFiles();
                if (list != null && list.length > 0) {
                    result *= -1 * (i + 1);
                }
            }
        }
        return result;
    }

    /**
     * 检查资源根路径是否存在
     */
    public static boolean checkRootPath() {
        // Null when the directory manager gave no path for PET.
        return PET_RESOURCE_ROOT != null && new File(PET_RESOURCE_ROOT).exists();
    }


    /**
     * 绘制一个宠物到画布上
     *
     * @param canvas      大画布
     * @param background  背景
     * @param petBitmap   宠物图片
     * @param ratio       两只宠物图片的宽度比例
     * @param mirrorState 是否镜像
     */
    public static void drawPet(Canvas canvas, Bitmap background, Bitmap petBitmap, float ratio, boolean mirrorState) {
        int showWidth = background.getWidth();
        int showHeight = background.getHeight();

        int petWidth = petBitmap.getWidth();
        int petHeight = petBitmap.getHeight();
        if (mirrorState) {
            // ratio is w1/w2, so this reduces to showWidth/(w1+w2), the same scale as the other
            // branch; both pets together fill the background width.
            float bitmapScale = (showWidth * ratio) / (petWidth * ratio + petWidth);

            Matrix matrix = new Matrix();
            // Negative x scale flips the image around x = 0, putting it at negative x, so the
            // translation below moves it back to start at 0.
            matrix.setScale(-bitmapScale, bitmapScale, 0, 0);

            // Bottom-aligned; e.g. showWidth 1000, w1 300, w2 200 gives scale 2, and the flipped
            // pet spans x 0 to 600.
            matrix.postTranslate(petWidth * bitmapScale, (showHeight - petHeight * bitmapScale));
            canvas.drawBitmap(petBitmap, matrix, paint);
        } else {
            float bitmapScale = showWidth / (petWidth * ratio + petWidth);

            Matrix matrix = new Matrix();
            matrix.setScale(bitmapScale, bitmapScale, 0, 0);
            // Starts at showWidth·w1/(w1+w2), right where the flipped pet ends; with the numbers
            // above that is x 600, spanning 600 to 1000.
            matrix.postTranslate((showWidth * ratio) / (ratio + 1), (showHeight - petHeight * bitmapScale));
            canvas.drawBitmap(petBitmap, matrix, paint);
        }
    }


    /**
     * 复制背景，绘制左、右两个宠物，再绘制到一张图上返回圖片路径
     */
    public static String getCover(Context context, List<PetBean> petBeanList) {
        if (!checkRootPath()) {
            return "";
        }
        // Only -2, 1 and 2 produce a cover; 1 and 2 are 1-based list positions.
        int type = checkPetResource(petBeanList);
        switch (type) {
            case -2: //绘制两张图
                return mergeDouPic2(context, petBeanList);
            case 1:
            case 2:
                return mergeOnePic(context, petBeanList.get(type - 1));
            default:  //没有可用的宠物资源
                return "";
        }
    }

    /**
     * 只有一个宠物
     * 1、只有一张图时，宠物高度为背景高度的4/5，水平居中。
     * ratio:4:5
     */

    public static String mergeOnePic(Context context, PetBean petBean) {
        String petRoot = PET_RESOURCE_ROOT + "/" + petBean.pid + "/goleft";
        // Timestamp file names give each cover a new file.
        String cachePicturePath = System.currentTimeMillis() + ".png";
        File file = Objects.requireNonNull(new File(petRoot).listFiles())[0];

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        // inScaled false keeps the drawable's pixel size regardless of screen density; copy makes
        // a mutable bitmap a Canvas can draw on.
        Bitmap bitmapback = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_show, options).copy(Bitmap.Config.ARGB_8888, true);

        int showWidth = bitmapback.getWidth();
        int showHeight = bitmapback.getHeight();

        Bitmap itemImgBitmap;
        try (FileInputStream in = new FileInputStream(file)) {
            itemImgBitmap = BitmapFactory.decodeFileDescriptor(in.getFD());
            int petWidth = itemImgBitmap.getWidth();
            int petHeight = itemImgBitmap.getHeight();
            // Scales the pet to 4/5 of the background height, e.g. background 1000 and pet 400
            // high gives scale 2 and an 800-pixel pet.
            float bitmapScale = (4.0f * showHeight) / (5.0f * petHeight);
            //将背景和宠物绘制到大画布上并缓存到本地
            Canvas showCanvas = new Canvas(bitmapback);
            Matrix matrix = new Matrix();
            matrix.setScale(bitmapScale, bitmapScale, 0, 0);
            // Centered horizontally and resting on the bottom edge.
            matrix.postTranslate((showWidth - petWidth * bitmapScale) / 2, (showHeight - petHeight * bitmapScale));
            showCanvas.drawBitmap(itemImgBitmap, matrix, paint);
            BitmapUtils.bitmapToPicture(bitmapback, PET_SHOW_COVER_ROOT, cachePicturePath);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }

        // An empty string is returned above when the pet image cannot be read.
        return PET_SHOW_COVER_ROOT + "/" + cachePicturePath;
    }

    /**
     * 有两个宠物
     * 1.算出第一张图和第二张图的宽度比例
     * 2.左边的宠物需要左右翻转绘制。
     */
    public static String mergeDouPic2(Context context, List<PetBean> petBeanList) {
        String cachePicturePath = System.currentTimeMillis() + ".png";
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        Bitmap bitmapActual = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_show, options).copy(Bitmap.Config.ARGB_8888, true);
        Canvas showCanvas = new Canvas(bitmapActual);

        Bitmap bitmap1 = getPetBitmap(petBeanList.get(0).pid);
        Bitmap bitmap2 = getPetBitmap(petBeanList.get(1).pid);
        // The width ratio lets drawPet scale both pets with one factor.
        float petBR = getPetWidthRatio(Objects.requireNonNull(bitmap1), Objects.requireNonNull(bitmap2));

        // The first pet is drawn mirrored on the left, the second unmirrored on the right.
        drawPet(showCanvas, bitmapActual, bitmap1, petBR, true);
        drawPet(showCanvas, bitmapActual, bitmap2, petBR, false);

        BitmapUtils.bitmapToPicture(bitmapActual, PET_SHOW_COVER_ROOT, cachePicturePath);

        return PET_SHOW_COVER_ROOT + "/" + cachePicturePath;
    }


    public static float getPetWidthRatio(Bitmap bitmap1, Bitmap bitmap2) {
        return bitmap1.getWidth() * 1f / bitmap2.getWidth();
    }

    /**
     * 根据宠物id获取第一个宠物图片
     */
    public static Bitmap getPetBitmap(long pid) {
        //左向的宠物图
        String firstPetPath = PET_RESOURCE_ROOT + "/" + pid + "/goleft";
        // Uses whatever file listFiles returns first; its order is not defined.
        File pet1 = Objects.requireNonNull(new File(firstPetPath).listFiles())[0];
        //转为bitmap
        try (FileInputStream in = new FileInputStream(pet1)) {
            return BitmapFactory.decodeFileDescriptor(in.getFD());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
