/*
 * Adapts Glide to the NineGridView image-loader callbacks. Grid cells load a small thumbnail over
 * a randomly chosen solid placeholder colour. The full-screen viewer loads the original image with
 * the middle-size image as its thumbnail and hides a progress bar when loading ends. downloadImage
 * runs on its own thread: it fetches the file through Glide's download cache, duplicates it into
 * external storage with copy, and then asks the media scanner to index the new file.
 */
package com.allarel.couplepets.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.allarel.cppets.R;
import com.hjq.toast.ToastUtils;
import com.lzy.ninegrid.NineGridView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 九宫格图片加载器
 */
public class GlideImageLoader implements NineGridView.ImageLoader {

    /**
     * ARGB colour ints used as loading placeholders; onDisplayImage picks one at random on each
     * call.
     */
    public static final int[] LOADING_COLOR = {
            -1508620, -1512968,
            -595991, -4200961,
            -6637394,
    };


    /**
     * Copies in 1 KB chunks. Failures are printed and rethrown unchecked; dst may be partial.
     */
    public void copy(File src, File dst) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDisplayImage(Context context, final ImageView imageView, String url) {
        // Math.random() is in [0, 1), so with five colours the product lies in [0, 5) and the cast
        // yields an index from 0 to 4, never out of bounds.
        int colorIndex = (int) ((LOADING_COLOR.length) * Math.random());
        int loadColor = LOADING_COLOR[colorIndex];
        ColorDrawable placeColor = new ColorDrawable(loadColor);
        // thumbnail(0.2f) first shows a copy at 20% of the target size. skipMemoryCache(true)
        // makes each display reload from Glide's disk cache or the network instead of reusing an
        // in-memory bitmap.
        Glide.with(context)
                .load(url)
                .placeholder(placeColor)
                .error(R.drawable.ic_default_color)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .thumbnail(0.2f)
                .skipMemoryCache(true)
                .into(imageView);
    }

    @Override
    public void onDisplayBigImage(Context context, final ImageView imageView, String originUrl, String middleUrl, ProgressBar progressBar) {
        // 先以中图作为缩略图加载
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(context).load(middleUrl);
        // The listener is attached to the original-image request. Both callbacks return false, so
        // Glide still applies the error drawable or the loaded image itself, and the progress bar
        // is hidden either way.
        Glide.with(context)
                .load(originUrl)
                .placeholder(R.drawable.ic_default_color)
                .error(R.drawable.ic_default_color)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .thumbnail(thumbnailRequest)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public Bitmap getCacheImage(String url) {
        // No cached bitmap is offered; callers always get null here.
        return null;
    }


    @Override
    public void downloadImage(final Context context, final String url) {
        // A worker thread is needed because submit().get() blocks until the download finishes, and
        // that must not happen on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = Glide.with(context).downloadOnly().load(url).submit().get();
                    File externalStorageDirectory = Environment.getExternalStorageDirectory();

                    File destDir = new File(externalStorageDirectory, "couplepets/images");

                    if (!destDir.exists()) {
                        destDir.mkdirs();
                    }

                    String fileSuffix = url.endsWith(".png") ? ".png" : ".jpg";
                    // The file name is the current time in milliseconds, with a .png suffix only
                    // when the URL ends in ".png" and .jpg otherwise.
                    File destFile = new File(destDir, System.currentTimeMillis() + fileSuffix);

                    copy(file, destFile);
                    // The scan broadcast lets gallery apps see the new file. A RuntimeException
                    // thrown by copy is caught below and reported as a failed save.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(destFile.getPath()))));
                    ToastUtils.show("保存成功");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("保存失败");
                }
            }
        }).start();
    }

}
