package com.prisavia.universalimageloader.display;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.allarel.couplepets.global.listener.ImageDefaultLoadingListener;
import com.prisavia.library.base.cache.HttpCacheManager;
import com.prisavia.library.base.pools.ThreadPoolFactory;
import com.prisavia.library.base.utils.LogUtils;
import com.prisavia.universalimageloader.core.assist.ImageSize;
import com.prisavia.universalimageloader.core.download.ImageDownloader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows images by uri. Downloaded files go to the HttpCacheManager file cache, decoded bitmaps to
 * a memory cache keyed by uri.
 */
public class ImageDisplayer {

    public static final String TAG = "ImageDisplayer";

    public static final LruCache<String, Bitmap> MEM_CACHE = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /**
     * The uri each view waits for, so a reused view shows only its latest load. Main thread only.
     */
    public static final Map<ImageView, String> PENDING = new WeakHashMap<>();

    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Shows uri (http(s) or file://) in view, decoded with options (null for the defaults), then
     * calls listener, if any, on the main thread.
     */
    public static void load(ImageView view, String uri, BitmapFactory.Options options, ImageDefaultLoadingListener listener) {
        PENDING.put(view, uri);
        Bitmap cached = MEM_CACHE.get(uri);
        if (cached != null) {
            show(view, uri, cached, listener);
            return;
        }
        ThreadPoolFactory.defaultInstance().execute(() -> {
            Bitmap bitmap = null;
            try {
                if (ImageDownloader.Scheme.FILE.belongsTo(uri)) {
                    bitmap = BitmapFactory.decodeFile(ImageDownloader.Scheme.FILE.crop(uri), options);
                } else {
                    byte[] data = download(uri);
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                }
            } catch (IOException e) {
                LogUtils.i(TAG, "load " + uri + " failed: " + e);
            }
            if (bitmap == null) return;
            MEM_CACHE.put(uri, bitmap);
            Bitmap loaded = bitmap;
            MAIN.post(() -> show(view, uri, loaded, listener));
        });
    }

    private static void show(ImageView view, String uri, Bitmap bitmap, ImageDefaultLoadingListener listener) {
        if (!uri.equals(PENDING.get(view))) return;
        PENDING.remove(view);
        view.setImageBitmap(bitmap);
        if (listener != null) {
            listener.onLoadingComplete(uri, view, bitmap);
        }
    }

    private static byte[] download(String url) throws IOException {
        byte[] data = HttpCacheManager.getInstance().getCache(url);
        if (data != null) return data;
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8 * 1024];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            data = out.toByteArray();
        }
        HttpCacheManager.getInstance().putCache(url, data);
        return data;
    }

    /**
     * The cached file of url, or null if it was not downloaded.
     */
    public static String getDiskCache(String url) {
        String path = HttpCacheManager.getInstance().getCachePath(url);
        return path != null && new File(path).exists() ? path : null;
    }

    /**
     * The decoded bitmap of url if it is in memory; the cache keeps one bitmap per uri whatever
     * size was asked.
     */
    public static Bitmap getMemCache(ImageSize imageSize, String url) {
        return MEM_CACHE.get(url);
    }
}
