package com.allarel.couplepets.utils;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.model.FeedListData;
import com.allarel.couplepets.module.photoalbum.BucketInfo;
import com.prisavia.library.base.network.exception.HttpErrorObject;

import java.io.File;

/**
 * Media helpers for the feed, album and publisher screens.
 */
public class CommonUtils {

    public static boolean isFastClick() {
        return ClickUtil.isFastClick();
    }

    /**
     * Downloads the image into the cache dir and hands its local path to onSuccess, on the main
     * thread.
     */
    public static void downloadImg(String url, HttpDefaultListener<String> listener) {
        String path = new File(ContextProvider.get().getContext().getCacheDir(), UrlUtils.getFileNameFromUrl(url)).getPath();
        listener.onStart();
        PicDownloadByGlide.download(url, path, false, new PicDownloadByGlide.PicDownloadListener() {
            @Override
            public void onSuccess() {
                listener.onSuccess(path);
            }

            @Override
            public void onFailed(String error) {
                listener.onFailure(new HttpErrorObject(-1, error));
            }
        });
    }

    /**
     * {width, height} of an image file, read from its header only.
     */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * {width, height} of a video as it is shown, so a rotated recording has them swapped; {0, 0}
     * when the file cannot be read.
     */
    public static int[] getVideoWidthHeight(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if ("90".equals(rotation) || "270".equals(rotation)) {
                return new int[]{height, width};
            }
            return new int[]{width, height};
        } catch (Exception e) {
            LogUtils.e("CommonUtils", e.toString());
            return new int[]{0, 0};
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Size of the video view in a feed detail: two thirds of the screen wide, at the video's
     * aspect ratio (square when unknown).
     */
    public static int[] getVideoItemSize(FeedListData.Feed.FeedInfo.ImageSizeInfo ext) {
        int width = ScreenUtils.getScreenWidth() * 2 / 3;
        int height = ext == null || ext.width <= 0 ? width : width * ext.height / ext.width;
        return new int[]{width, height};
    }

    /**
     * 1 when the image is wider than 4:3, 2 when it is taller than 2:3 (a long image), else 0. The
     * publisher crops thumbnails of those to 4:3 and 2:3.
     */
    public static int isBigSize(int width, int height) {
        if (width * 3 > height * 4) {
            return 1;
        }
        if (height * 2 > width * 3) {
            return 2;
        }
        return 0;
    }

    public static FeedListData.Feed.FeedInfo.VideoBean videoInfo2videoBean(BucketInfo.VideoInfo videoInfo) {
        FeedListData.Feed.FeedInfo.VideoBean videoBean = new FeedListData.Feed.FeedInfo.VideoBean();
        videoBean.url = videoInfo.getVideoPath();
        videoBean.cover = videoInfo.cover;
        videoBean.ext = new FeedListData.Feed.FeedInfo.ImageSizeInfo(videoInfo.getImageWidth(), videoInfo.getImageHeight());
        return videoBean;
    }
}
