/*
 * Glide fetches the url into its own disk cache and hands back that cache file; download copies
 * its bytes to path, asks for a media scan if scanMedia is set, and then reports to the listener
 * exactly once. CommonUtils.downloadImg uses this to save into the app cache dir without a scan.
 */
package com.allarel.couplepets.utils;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allarel.couplepets.global.provider.ContextProvider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Downloads a picture through Glide and copies it to a file; the listener is called on the main
 * thread.
 */
public class PicDownloadByGlide {

    public interface PicDownloadListener {
        void onSuccess();

        void onFailed(String error);
    }

    /**
     * scanMedia also makes the gallery index the saved file.
     */
    public static void download(String url, String path, boolean scanMedia, PicDownloadListener listener) {
        Glide.with(ContextProvider.get().getContext()).downloadOnly().load(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                // A read or a write failure both end here, as a null read makes the write return
                // false.
                if (!FileIOUtils.writeFileFromBytesByStream(path, FileIOUtils.readFile2BytesByStream(resource.getPath()))) {
                    listener.onFailed("save failed: " + path);
                    return;
                }
                if (scanMedia) {
                    Utils.notifyMediaScan(ContextProvider.get().getContext(), path);
                }
                listener.onSuccess();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.onFailed("download failed: " + url);
            }

            // The file was already copied, so nothing is held that needs releasing when Glide
            // clears the target.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
