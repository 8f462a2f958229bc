/*
 * Keeps decoded pet bitmaps in one shared LRU cache and builds looping frame animations from them.
 * Every lookup key is the MD5 hex of "name_suffix". The suffix is "" for single images, "pos" for
 * frames as loaded and "neg" for horizontally mirrored frames, so all builders share entries for
 * the same name and orientation. On a miss the bitmap is loaded through createBitmap, mirrored if
 * needed, stored, then used. Cache reads and writes lock on the cache object, and the shared
 * instance is built lazily from the application context.
 */
package com.allarel.couplepets.widget.pet.animation.cache;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import com.prisavia.library.base.utils.CommonKit;
import com.prisavia.library.base.utils.LogUtils;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.widget.pet.constants.BorderType;

import java.security.MessageDigest;
import java.util.List;

public class ResourceManager {

    public static final String TAG = "ResourceManager-TAG";
    public static ResourceManager INSTANCE;

    /**
     * Sized in kilobytes: sizeOf reports each bitmap in KB, and the limit set in the constructor
     * uses the same unit.
     */
    public final LruCache<String, Bitmap> bitMapCache;

    /**
     * Created with the instance, so it is bound to the Looper of the thread that first calls
     * getInstance.
     */
    public Handler handler = new Handler();

    public static char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public ResourceManager(Context context) {


        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getLargeMemoryClass is in megabytes, and multiplying by 1024 turns it into kilobytes to
        // match sizeOf, e.g. 512 MB → 524288 KB → a limit of 104857 KB.
        int memClass = am.getLargeMemoryClass() * 1024;

        int maxSize = memClass / 5; //< 当前为1/5

        LogUtils.i(TAG, "ResourceManager limit maxSize : " + maxSize + " alloc size:" + memClass);
        bitMapCache = new LruCache<String, Bitmap>(maxSize) {


            @Override
            public void entryRemoved(boolean evicted, @NonNull String key, @NonNull Bitmap oldValue, @Nullable Bitmap newValue) {
                // An evicted bitmap is not recycled: animation frames, pet views and the house
                // widget may still draw it, so it is left to the garbage collector.
                synchronized (bitMapCache) {
                    if (evicted) {
                        Log.d(TAG, String.format("entryRemoved:%s  evicted", key));
                    }
                }
            }

            @Override
            public int sizeOf(@NonNull String key, @NonNull Bitmap bitmap) {
                Log.d(TAG, bitMapCache.toString() + " evictionCount:" + bitMapCache.evictionCount());
                // Integer division, so a bitmap under 1024 bytes counts as 0 KB.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public static void appendHexPair(byte b, StringBuffer buf) {
        // The high nibble picks the first digit and the low nibble the second, e.g. 0x3C appends
        // "3c". Masking before the shift keeps negative bytes in 0–15.
        char c0 = hexDigits[(b & 0xf0) >> 4];
        char c1 = hexDigits[b & 0xf];
        buf.append(c0);
        buf.append(c1);
    }

    public static String bufferToHex(byte bytes[]) {
        return bufferToHex(bytes, 0, bytes.length);
    }

    /**
     * offset is the start index and length is the byte count, so the result has 2 * length
     * characters.
     */
    public static String bufferToHex(byte bytes[], int offset, int length) {
        StringBuffer stringbuffer = new StringBuffer(2 * length);
        int end = offset + length;
        for (int i = offset; i < end; i++) {
            appendHexPair(bytes[i], stringbuffer);
        }
        return stringbuffer.toString();
    }


    /**
     * Later calls return the same object; init only forces this first creation.
     */
    public static ResourceManager getInstance() {
        if (INSTANCE == null) {
            Application application = ContextProvider.get().getApplication();
            INSTANCE = new ResourceManager(application);
        }
        return INSTANCE;
    }

    public static synchronized void init() {
        getInstance();
    }

    /**
     * 生成 MD5
     */
    public static String getMd5(String message) {
        // This stays the result if anything in the try throws, including a null message.
        String digest = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(message.getBytes("UTF-8"));
            digest = bufferToHex(md.digest());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return digest;
    }


    public Bitmap createBitmap(String name) {
        return CommonKit.get(name);
    }


    /**
     * Single-image lookup under suffix "", kept apart from the frame entries for the same name.
     * Only a non-null load is cached, and the loaded result is returned even if it is null.
     */
    public Bitmap getBitMap(String name) {
        Bitmap bitmap = getImg(name, "");
        if (null == bitmap) {
            bitmap = createBitmap(name);
            String key = key(name, "");
            if (bitmap != null) {
                putBitMap(key, bitmap);
            }

        }

        return bitmap;
    }

    /**
     * Unmirrored frames stored under key(name, "pos"), so they share entries with the other
     * overloads. Names that cannot be loaded are skipped, and each frame lasts 300 ms, e.g. four
     * frames give a 1200 ms cycle.
     */
    public AnimationDrawable animationDrawable(List<String> names) {

        AnimationDrawable animationDrawable = new AnimationDrawable();

        for (String name : names) {
            Bitmap bitmap = getImg(name, "pos");
            if (null == bitmap) {
                bitmap = createBitmap(name);
                if (bitmap != null) {
                    String md5Key = getMd5(String.format("%s_%s", name, "pos"));
                    putBitMap(md5Key, bitmap);
                }

            }

            if (null == bitmap) {
                continue;
            }

            animationDrawable.addFrame(new BitmapDrawable(null, bitmap), 300);
        }
        return animationDrawable;
    }

    public AnimationDrawable animationDrawable(List<String> names, BorderType type) {

        AnimationDrawable animationDrawable = new AnimationDrawable();

        // WALLLEFT and WALLRIGHT frames are mirrored and select the "neg" key; other border types select "pos".
        boolean mirror = type == BorderType.WALLRIGHT || type == BorderType.WALLLEFT;
        String suffix = mirror ? "neg" : "pos";
        Bitmap bitmap;
        String key;
        for (String name : names) {
            bitmap = getImg(name, suffix);
            key = key(name, suffix);
            // Only freshly loaded bitmaps are mirrored and stored. A "neg" cache hit is already
            // mirrored, and flipping it again would undo that.
            boolean created = false;
            if (null == bitmap) {
                bitmap = createBitmap(name);
                created = true;
            }

            if (null == bitmap) {
                continue;
            }

            if (created) {
                if (mirror) {
                    bitmap = translateBitMap(key, bitmap);
                }
                putBitMap(key, bitmap);
            }

            animationDrawable.addFrame(new BitmapDrawable(null, bitmap), 300);
        }
        return animationDrawable;
    }

    /**
     * Same flow as the BorderType overload, with translate choosing the suffix, so both overloads
     * read and write the same "pos" and "neg" entries.
     */
    public AnimationDrawable animationDrawable(List<String> names, boolean translate) {

        AnimationDrawable animationDrawable = new AnimationDrawable();

        for (String name : names) {
            String suffixKey = translate ? "neg" : "pos";
            Bitmap bitmap = getImg(name, suffixKey);
            boolean isPutCache = false;
            if (null == bitmap) {
                bitmap = createBitmap(name);
                isPutCache = true;
            }

            if (null == bitmap) {
                continue;
            }

            if (isPutCache) {
                String md5Key = getMd5(String.format("%s_%s", name, suffixKey));

                if (translate) {
                    bitmap = translateBitMap(md5Key, bitmap);
                }
                putBitMap(md5Key, bitmap);
            }
            animationDrawable.addFrame(new BitmapDrawable(null, bitmap), 300);
        }

        return animationDrawable;
    }

    /**
     * Scaling x by −1 flips across x = 0, and the translation by the width moves the image back
     * into view, so source column x lands at width − x. The result is a new filtered bitmap.
     */
    private Bitmap translateBitMap(String key, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.setScale(-1, 1); //< 水平镜像
        matrix.postTranslate(bitmap.getWidth(), 0);

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public String key(String value, String suffix) {
        return getMd5(String.format("%s_%s", value, suffix));
    }

    /**
     * A recycled bitmap cannot be drawn, so it is dropped and reported as a miss, which makes the
     * caller load it again.
     */
    public Bitmap getImg(String resName, String wallAction) {
        synchronized (bitMapCache) {
            String md5Key = key(resName, wallAction);
            Bitmap bitmap = bitMapCache.get(md5Key);
            if (bitmap == null) {
                return null;
            }

            if (bitmap.isRecycled()) {
                bitMapCache.remove(md5Key);
                return null;
            }
            return bitmap;
        }
    }

    /**
     * Takes the already hashed key, not a raw name. Putting an existing key replaces the bitmap
     * and fires entryRemoved with evicted false.
     */
    public void putBitMap(String resName, Bitmap bitmap) {
        synchronized (bitMapCache) {
            bitMapCache.put(resName, bitmap);
        }
    }

    public Handler getHandler() {
        return handler;
    }
}
