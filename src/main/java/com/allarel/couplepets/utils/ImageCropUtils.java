/*
 * Drives a two-step image flow with uCrop. pickFromGallery opens a gallery chooser under
 * REQUEST_CODE_CROP_IMAGE, and the host activity must pass each onActivityResult into
 * handleCropResult or one of its rectangle and circle wrappers. The first result starts uCrop on
 * the picked image and writes into a fixed file in the cache directory. The second result, under
 * UCrop.REQUEST_CROP, delivers the output Uri or the error through CropResultCallback. getOptions
 * builds the square-crop configuration used for that launch.
 */
package com.allarel.couplepets.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.allarel.cppets.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * 剪切图片工具类
 */
public class ImageCropUtils {

    /**
     * Request code for the gallery pick. It must differ from UCrop.REQUEST_CROP so that
     * handleCropResult can tell the two results apart.
     */
    public static final int REQUEST_CODE_CROP_IMAGE = 1114;

    /**
     * @param needCircleLayer 是否裁剪圆形
     * @param allowMultiGesture 允许用户通过两根手指缩放和旋转裁剪位置
     * @param needWhiteBackground 是否将根视图背景设置为白色
     */
    public static UCrop.Options getOptions(@NotNull Activity activity,boolean needCircleLayer,boolean allowMultiGesture,boolean needWhiteBackground) {
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        // uCrop takes one gesture set per tab (scale, rotate, aspect ratio). Only the first tab
        // gets gestures, and they are limited to scaling unless multi-gesture is allowed. In
        // circle mode the frame and grid are hidden because the dimmed circular layer marks the
        // crop area instead.
        int gestureMode = allowMultiGesture ? UCropActivity.ALL : UCropActivity.SCALE;
        options.setAllowedGestures(gestureMode, UCropActivity.NONE, UCropActivity.NONE);
        //裁剪宽高比
        options.withAspectRatio(1, 1);
        //是否裁剪为圆形图片
        options.setCircleDimmedLayer(needCircleLayer);
        //是否显示裁剪边框
        options.setShowCropFrame(!needCircleLayer);
        //圆形裁剪时隐藏裁剪辅助网格
        options.setShowCropGrid(!needCircleLayer);

        if (needWhiteBackground){
            //设置裁剪页面背景色为白色
            options.setRootViewBackgroundColor(Color.parseColor("#ffffff"));
        }

        //裁剪页面toolbar相关设置
        // 标题置空：圆形裁剪时不显示默认标题
        options.setToolbarTitle("");
        options.setToolbarColor(activity.getResources().getColor(R.color.black));
        options.setToolbarWidgetColor(activity.getResources().getColor(R.color.white));

        options.setStatusBarColor(activity.getResources().getColor(R.color.black));

        // These settings make uCrop write the cropped output as WEBP at quality 80.
        options.setCompressionQuality(80);
        options.setCompressionFormat(Bitmap.CompressFormat.WEBP);

        return options;
    }

    /**
     * 根据图片地址调用裁剪功能
     *
     * @param sourceUri 原始图uri地址
     * @param targetUri 输出地址
     */
    public static void handleCropByUri(@NotNull Activity activity, @NotNull Uri sourceUri, @NotNull Uri targetUri, @NotNull UCrop.Options options) {
        // Launches uCrop with the caller's options. Its result comes back to the activity under
        // UCrop.REQUEST_CROP, where handleCropResult can process it.
        UCrop.of(sourceUri, targetUri)
                .withOptions(options)
                .start(activity);
    }

    /**
     * 从相册选择图片
     */
    public static void pickFromGallery(Activity activity, String pickTitle) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK).setType("image/*");
        //android 4.4及以上限定可选的图片类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Narrows the picker to JPEG and PNG on API 19 and above; older versions accept any
            // image type.
            pickIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        }
        // Falls back to a default chooser title when pickTitle is null or empty.
        Intent pick = Intent.createChooser(pickIntent, TextUtils.isEmpty(pickTitle) ? "选择图片" : pickTitle);
        activity.startActivityForResult(pick, REQUEST_CODE_CROP_IMAGE);
    }

    /**
     * 矩形裁剪结果处理
     */
    public static void handleRectangleCropResult(Activity activity, int requestCode, int resultCode, Intent data, boolean allowMultiGesture, CropResultCallback callback) {
        handleCropResult(activity, requestCode, resultCode, data, false, allowMultiGesture, callback);
    }

    /**
     * 圆形裁剪结果处理
     */
    public static void handleCircleCropResult(Activity activity, int requestCode, int resultCode, Intent data, boolean allowMultiGesture, CropResultCallback callback) {
        handleCropResult(activity, requestCode, resultCode, data, true, allowMultiGesture, callback);
    }

    /**
     * 处理图片选择与裁切结果
     */
    public static void handleCropResult(Activity activity, int requestCode, int resultCode, Intent data, boolean needCircleLayer, boolean allowMultiGesture, CropResultCallback callback) {
        // Branch order matters here. A pick result is recognised first and immediately relaunches
        // uCrop, so this method runs twice per crop, once for each activity result.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CROP_IMAGE && data != null) {
            final Uri selectedUri = data.getData();
            if (selectedUri == null) {
                return;
            } else {
                //裁剪后的临时缓存文件,统一为image_crop_cache
                File img = new File(activity.getCacheDir().getPath() + "/image_crop_cache.png");
                if (img.exists()) {
                    //删除该缓存文件
                    img.delete();
                }
                // A white background is never requested here; the circle flag alone decides the
                // frame, the grid and the dimmed layer.
                UCrop.Options options = getOptions(activity, needCircleLayer, allowMultiGesture, false);
                UCrop.of(selectedUri, Uri.fromFile(img))
                        .withOptions(options)
                        .start(activity);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            if (callback != null) {
                callback.cropSuccess(resultUri);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            if (callback != null) {
                callback.cropFailed(UCrop.getError(data));
            }
        }
    }

    /**
     * Receives the outcome of the uCrop step only. A cancelled pick or crop, or a pick with no
     * data Uri, calls neither method.
     */
    public interface CropResultCallback {
        void cropSuccess(Uri resultUri);

        void cropFailed(Throwable throwable);
    }

}
