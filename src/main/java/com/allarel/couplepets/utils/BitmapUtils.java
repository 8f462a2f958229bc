/*
 * Turns bitmaps and on-screen views into images, reshapes them, and writes them to storage and the
 * media library. Screen fitting runs through centerCrop: it first scales a bitmap so it covers the
 * display, then cuts a display-sized window from the middle. viewToBitmap picks a converter by
 * view type, and the list, recycler and scroll converters render content that may reach past the
 * visible area into one tall bitmap. Saving goes from saveBitmapToFiles to bitmapToPicture, and
 * the outcome is reported to a SaveImageListener. syncImageToGallery copies a saved file into the
 * camera folder and registers it through insertImageInfoToMediaStore. Several methods recycle the
 * bitmaps they are given, so callers must not reuse them afterwards.
 */
package com.allarel.couplepets.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.collection.LruCache;
import androidx.recyclerview.widget.RecyclerView;

import com.prisavia.library.base.LibsCore;
import com.allarel.cppets.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Bitmap 工具类
 *
 */
public class BitmapUtils {
    /**
     * bitmap 保存到文件
     *
     * @param filePath 文件目录
     * @param fileName 文件名
     */
    public static boolean bitmapToPicture(Bitmap bitmap, String filePath, String fileName) {
        // Writes the bitmap as a PNG to filePath/fileName, replacing any existing file, and
        // returns false only when an IOException is thrown along the way.
        FileOutputStream fos = null;
        boolean res = true;
        try {
            File file = new File(filePath);
            // Creates the whole directory chain; the mkdirs result is not checked, so a failure
            // there shows up as an IOException when the stream opens.
            if (!file.exists() && !file.isDirectory()) {
                file.mkdirs();
            }
            File myCaptureFile = new File(filePath + "/" + fileName);
            if (myCaptureFile.exists() && myCaptureFile.isFile()) {
                // An existing file at the target is removed first so the new PNG fully replaces
                // it.
                myCaptureFile.delete();
            }
            fos = new FileOutputStream(myCaptureFile);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            res = false;

        } finally {
            try {
                if (null != fos) {
                    fos.close();
                }
                // The input bitmap is recycled whether or not the write succeeded, so the caller
                // cannot draw or save it again after this call.
                if (null != bitmap) {
                    bitmap.recycle();
                }
            } catch (IOException e) {
                e.printStackTrace();

            }
        }
        return res;
    }

    /**
     * Produces a bitmap exactly the size of the display: it scales the source to cover the screen,
     * then cuts the overflow evenly from both sides. A null source is logged and yields null.
     */
    public static Bitmap centerCrop(Bitmap source, DisplayMetrics metrics) {

        if (source == null) {
            try {
                throw new Exception("bitmap is null when doing centerCrop");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        // Example with a 1080x1920 screen and a 1000x1000 source: scaling gives 1920x1920, then
        // cropCenter cuts 420 pixels from each side to leave 1080x1920.
        source = scaleBitmapToContainScreen(source, metrics);

        Bitmap bitmap = cropCenter(source, metrics);

        return bitmap;
    }

    /**
     * Expects a bitmap already scaled by scaleBitmapToContainScreen, so that one side matches the
     * screen and the other is at least as large; it takes a screen-sized window centred along the
     * longer axis.
     */
    public static Bitmap cropCenter(Bitmap scaleBitmap, DisplayMetrics metrics) {
        int scaleHeight = scaleBitmap.getHeight();
        int scaleWidth = scaleBitmap.getWidth();

        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;

        // If the width overflows, the window is offset horizontally by half the excess; otherwise
        // the offset is vertical. For a 1080x2160 scaled bitmap on a 1080x1920 screen, the window
        // starts at y = (2160 - 1920) / 2 = 120.
        if (scaleWidth > screenWidth) {
            scaleBitmap = Bitmap.createBitmap(scaleBitmap, (scaleWidth - screenWidth) / 2, 0, screenWidth, screenHeight);
        } else {
            scaleBitmap = Bitmap.createBitmap(scaleBitmap, 0, (scaleHeight - screenHeight) / 2, screenWidth, screenHeight);
        }

        return scaleBitmap;

    }

    /**
     * @param source  原Bitmap
     * @param metrics MetricsDisplay
     * @return 宽高最小匹配Screen宽高，宽高比不变
     */
    public static Bitmap scaleBitmapToContainScreen(Bitmap source, DisplayMetrics metrics) {

        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;

        int bitmapHeight = source.getHeight();
        int bitmapWidth = source.getWidth();

        // Both ratios are height over width; comparing them decides which screen dimension the
        // scaled bitmap matches, so that the other dimension covers or exceeds the screen.
        double sourcePro = bitmapHeight / (double) bitmapWidth;
        double screenPro = screenHeight / (double) screenWidth;

        // A relatively wider image keeps the screen height and widens: 1000x1000 on 1080x1920
        // gives width 1920 / 1.0 = 1920. A relatively taller image keeps the screen width:
        // 1000x2000 gives height 1080 * 2.0 = 2160.
        if (sourcePro < screenPro) {
            screenWidth = (int) (screenHeight / sourcePro);
        } else {
            screenHeight = (int) (screenWidth * sourcePro);
        }
        return Bitmap.createScaledBitmap(source, screenWidth, screenHeight, true);
    }

    /**
     * 按指定宽高缩放 Bitmap
     */
    @Deprecated
    public static Bitmap getNewSizeBitmap(Bitmap bitmap, int deviceWidth, int deviceHeight) {
        float width = deviceWidth;
        float height = deviceHeight;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // The x and y factors are independent so the result hits the exact target size, and the
        // aspect ratio changes when the target's differs; for example, 100x50 to 300x50 gives
        // factors 3.0 and 1.0.
        float scaleWidth = width / bitmapWidth;
        float scaleHeight = height / bitmapHeight;
        Matrix matrix = new Matrix();


        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth,
                bitmapHeight, matrix, true);
    }


    /**
     * 将图片信息写入媒体库并通知扫描
     */
    public static void insertImageInfoToMediaStore(Context context, String fileName) {
        // Registers the file at the full path fileName with the images collection. It first
        // updates any row whose _data column equals that path and inserts a new row only when no
        // row was updated, so one path does not get two entries.
        File file = new File(fileName);
        ContentResolver localContentResolver = context.getContentResolver();
        ContentValues localContentValues = new ContentValues(6);
        localContentValues.put(MediaStore.Images.ImageColumns.TITLE, file.getName());
        localContentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.getName());
        localContentValues.put(MediaStore.Images.ImageColumns.DATA, file.getPath());
        // MediaStore date columns are in seconds, hence the millisecond clock is divided by 1000.
        localContentValues.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        localContentValues.put(MediaStore.Images.ImageColumns.SIZE, file.length());
        // Any name not ending in .png, compared case-insensitively, is labelled image/jpeg.
        localContentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, file.getName().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
        int updatedRows = localContentResolver.update(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues, "_data =?", new String[]{fileName});
        if (updatedRows == 0) {
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues);
        }
        // The scan broadcast asks the media scanner to read the file itself and refresh its
        // metadata.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * listview 转bitmap
     */
    public static Bitmap listviewToBitmap(ListView listView) {
        // Renders every adapter item, not just the visible ones, and stacks them from top to
        // bottom. Any exception is logged, and whatever bitmap exists at that point, possibly
        // null, is returned.
        Bitmap bitmap = null;
        try {
            ListAdapter adapter = listView.getAdapter();
            int itemscount = adapter.getCount();
            int allItemsHeight = 0;
            List<Bitmap> bmps = new ArrayList<Bitmap>();
            for (int i = 0; i < itemscount; i++) {
                // Passing null as the convertView makes the adapter build a new view for each
                // position, so no view is shared between captures.
                View childView = adapter.getView(i, null, listView);
                // Width is fixed to the list's width and height is unspecified, so each item takes
                // its natural height. The layout call is needed before the drawing cache can hold
                // anything.
                childView.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                childView.layout(0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight());
                childView.setDrawingCacheEnabled(true);
                childView.buildDrawingCache();
                bmps.add(childView.getDrawingCache());
                allItemsHeight += childView.getMeasuredHeight();
            }
            // The output height is the sum of the item heights; three items of 100, 150 and 100
            // pixels give a bitmap 350 pixels tall.
            bitmap = Bitmap.createBitmap(listView.getMeasuredWidth(), allItemsHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            int iHeight = 0;
            for (int i = 0; i < bmps.size(); i++) {
                Bitmap bmp = bmps.get(i);
                // Each item is drawn at the running offset, and its cache bitmap is recycled right
                // after drawing.
                canvas.drawBitmap(bmp, 0, iHeight, paint);
                iHeight += bmp.getHeight();
                bmp.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * recyclerview 转Bitmap
     *
     * @param recyclerivew RecyclerView
     * @return Bitmap
     */
    public static Bitmap recyclerviewToBitmap(RecyclerView recyclerivew) {
        // Works like listviewToBitmap but uses the adapter's own view holders. Each position gets
        // a newly created and bound holder, and its drawing cache is kept in an LruCache keyed by
        // position. The pieces are stacked once the total height is known. Returns null when there
        // is no adapter.
        Bitmap bitmap = null;
        try {
            RecyclerView.Adapter adapter = recyclerivew.getAdapter();
            if (adapter == null) {
                return null;
            }
            int itemscount = adapter.getItemCount();
            int allItemsHeight = 0;
            Paint paint = new Paint();
            // The LruCache does not override sizeOf, so each entry counts as 1 and cacheSize is an
            // entry limit; with a 256 MB heap that is 262144 / 8 = 32768 items.
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> lruCache = new LruCache<String, Bitmap>(cacheSize);
            for (int i = 0; i < itemscount; i++) {

                // Creating and binding a holder for the item's view type bypasses the
                // RecyclerView's own layout, so off-screen items are rendered too.
                RecyclerView.ViewHolder viewHolder = adapter.createViewHolder(recyclerivew, adapter.getItemViewType(i));
                adapter.onBindViewHolder(viewHolder, i);

                viewHolder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerivew.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                viewHolder.itemView.layout(0, 0, viewHolder.itemView.getMeasuredWidth(), viewHolder.itemView.getMeasuredHeight());
                viewHolder.itemView.setDrawingCacheEnabled(true);
                viewHolder.itemView.buildDrawingCache();
                Bitmap drawingCache = viewHolder.itemView.getDrawingCache();
                // A null cache is left out, but its height is still added, so that item's space
                // ends up as empty background at the bottom.
                if (drawingCache != null) {
                    lruCache.put(String.valueOf(i), drawingCache);
                }
                allItemsHeight += viewHolder.itemView.getMeasuredHeight();
            }

            bitmap = Bitmap.createBitmap(recyclerivew.getMeasuredWidth(), allItemsHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable backDrawable = recyclerivew.getBackground();
            // Only a plain colour background is reproduced; with any other drawable the area
            // behind the items stays transparent.
            if (backDrawable instanceof ColorDrawable) {
                canvas.drawColor(((ColorDrawable) backDrawable).getColor());
            }
            int iHeight = 0;
            for (int i = 0; i < itemscount; i++) {
                Bitmap bmp = lruCache.get(String.valueOf(i));
                // Positions missing from the cache are skipped without advancing the offset.
                if (bmp != null) {
                    canvas.drawBitmap(bmp, 0, iHeight, paint);
                    iHeight += bmp.getHeight();
                    bmp.recycle();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 保存图片 ，保存到默认的路径
     *
     * @param context              context
     * @param bitmap               bitamp
     * @param saveImageListener 保存结果监听器
     */
    public static void saveBitmapToFiles(Context context, Bitmap bitmap, SaveImageListener saveImageListener) {
        // With null for both path and name, the full overload picks the default directory and
        // generates a file name.
        saveBitmapToFiles(context, bitmap, null, null, saveImageListener);
    }

    /**
     * 保存图片
     *
     * @param context              context
     * @param bitmap               bitamp
     * @param filePath             文件存储路径
     * @param fileName             文件名
     * @param saveImageListener 保存结果监听器
     */
    public static void saveBitmapToFiles(Context context, Bitmap bitmap, String filePath, String fileName, SaveImageListener saveImageListener) {

        try {
            // Missing inputs are turned into an exception so they reach saveFailed rather than
            // escaping the method.
            if (context == null || bitmap == null){
                throw new Exception("are you ok ?");
            }
            String standardPath = filePath;
            // The default directory is a screenshot folder under the app-specific external files
            // directory.
            if (filePath == null) {
                //default path
                standardPath = context.getExternalFilesDir(null) + "/screenshot";
            }
            if (fileName == null) {
                // A generated name joins the app name, an underscore, the value from
                // TimeUtils.getCurrentMills and a .png extension.
                fileName = LibsCore.getApplication().getString(R.string.app_name) + "_" + TimeUtils.getCurrentMills() + ".png";
            }
            // bitmapToPicture recycles the bitmap, so the caller cannot use it after this point,
            // even when saving fails.
            boolean resultFlag = bitmapToPicture(bitmap, standardPath, fileName);
            if (resultFlag) {
                //save success
                saveImageListener.saveSuccess(standardPath, fileName);
            } else {
                // A false result is rethrown so that the single catch block delivers each failure
                // to saveFailed.
                throw new Exception("are you ok ?");
            }
        } catch (Exception e) {
            saveImageListener.saveFailed(e);
            e.printStackTrace();
        }


    }



    /**
     * scrollview 转Bitmap
     */
    public static Bitmap scrollviewToBitmap(ScrollView scrollView) {
        // The height is the sum of the children's current laid-out heights, so the views must
        // already be laid out; the width is the scroll view's own width.
        int h = 0;
        Bitmap bitmap = null;
        try {
            // 获取scrollview实际高度
            for (int i = 0; i < scrollView.getChildCount(); i++) {
                h += scrollView.getChildAt(i).getHeight();
                // Each direct child's background is set to white on the live view, so the change
                // stays after the capture.
                scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
            }

            // 创建对应大小的bitmap
            bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                    Bitmap.Config.RGB_565);

            // 绘制
            Canvas canvas = new Canvas(bitmap);
            // RGB_565 has no alpha channel, so the capture is fully opaque.
            scrollView.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 同步图片到相册中
     *
     * @param context  context
     * @param filePath 文件存储路径
     * @param fileName 文件名
     * @return 结果
     */
    public static boolean syncImageToGallery(Context context, String filePath, String fileName) {
        try {
            // Copies filePath/fileName byte for byte into DCIM/Camera under the external storage
            // root and registers the copy with the media library. Returns the write result, or
            // false if an exception is thrown.
            String localPath = filePath + "/" + fileName;
            String syncFilePathStr = Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + fileName;
            byte[] fileBytes = FileIOUtils.readFile2BytesByStream(localPath);
            boolean result = FileIOUtils.writeFileFromBytesByStream(syncFilePathStr, fileBytes);
            // The media store entry is added even when the write reported false.
            insertImageInfoToMediaStore(context, syncFilePathStr);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Callback pair that saveBitmapToFiles uses to report either the saved directory and name or
     * the exception that stopped the save.
     */
    public interface SaveImageListener {
        //保存成功
        void saveSuccess(String filePath, String fileName);

        //保存失败
        void saveFailed(Exception e);
    }

    /**
     * 获取Bitmap
     *
     * @param view View
     * @return Bitmap
     */
    public static Bitmap viewToBitmap(Context context, View view) {
        // List, scroll and recycler views go to the full-content converters. Any other view is
        // drawn at its current width and height over white, so it must already be laid out with a
        // non-zero size, because createBitmap rejects zero dimensions.
        if (view == null) {
            return null;
        }
        if (view instanceof ListView) {
            return listviewToBitmap((ListView) view);
        } else if (view instanceof ScrollView) {
            return scrollviewToBitmap((ScrollView) view);
        } else if (view instanceof RecyclerView) {
            return recyclerviewToBitmap((RecyclerView) view);
        } else {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            return bitmap;
        }

    }

    /**
     * 组合三张Bitmap为一张
     *
     * @param bitmapTop    top
     * @param bitmapMiddle middle
     * @param bitmapBottom bottom
     * @return Bitmap
     */
    public static Bitmap toConformBitmap(Bitmap bitmapTop, Bitmap bitmapMiddle, Bitmap bitmapBottom) {
        // Stacks top, middle and bottom vertically at the middle image's width; a null top yields
        // null.
        if (bitmapTop == null) {
            return null;
        }
        int w1 = bitmapTop.getWidth();
        int w2 = bitmapMiddle.getWidth();
        int w3 = bitmapBottom.getWidth();
        int h1 = bitmapTop.getHeight();
        int h2 = bitmapMiddle.getHeight();
        int h3 = bitmapBottom.getHeight();
        // 以中间图的宽度为准，较窄的上下两图等比放大
        if (w1 < w2) {
            // Scaling keeps the aspect ratio: a 500x100 top with a 1000-wide middle becomes
            // 1000x200. A top wider than the middle is left as it is and gets clipped by the
            // canvas width.
            h1 = h1 * w2 / w1;
            bitmapTop = getNewSizeBitmap(bitmapTop, w2, h1);
        }
        // The bottom image starts below the top and middle images; with h1 = 200 and h2 = 300 it
        // is drawn at y = 500, and the canvas is h1 + h2 + h3 tall.
        int bottomTop = h2 + h1;
        if (w3 < w2) {
            h3 = h3 * w2 / w3;
            bitmapBottom = getNewSizeBitmap(bitmapBottom, w2, h3);
        }
        Bitmap conformBitmap = Bitmap.createBitmap(w2, h3 + bottomTop, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(conformBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(conformBitmap, 0, 0, null);
        canvas.drawBitmap(bitmapTop, 0, 0, null);
        canvas.drawBitmap(bitmapMiddle, 0, h1, null);
        canvas.drawBitmap(bitmapBottom, 0, bottomTop, null);
        canvas.save();
        canvas.restore();
        // All three inputs are recycled, so only the returned combined bitmap stays usable.
        bitmapTop.recycle();
        bitmapMiddle.recycle();
        bitmapBottom.recycle();
        return conformBitmap;
    }


}
