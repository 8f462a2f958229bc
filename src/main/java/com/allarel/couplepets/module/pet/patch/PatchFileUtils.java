/*
 * Static bitmap and file helpers for building pet head images. getPatchData collects image paths
 * from a three-level folder tree and groups them by top-level folder. overly scales a head image
 * into a square, rotates it through rotateBitmap, and draws it onto a mutable copy of a background
 * image at a position taken from PatchPetImageParams. getRoundedCornerBitmap masks a bitmap to a
 * rounded shape. zip and zipFileOrDirectory write a file, or a folder's contents, into a zip
 * archive.
 */
package com.allarel.couplepets.module.pet.patch;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class PatchFileUtils {

    /**
     * BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded, so
     * callers receive null rather than an exception.
     */
    public static Bitmap getHeadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }


    /**
     * Walks localPath/<block>/<head>/<entry> and maps each block folder's name to the absolute
     * paths of every entry found two levels below it. For example, root/a/h1/x.png and
     * root/a/h2/y.png give {"a": [.../x.png, .../y.png]}. List order follows listFiles, which is
     * unspecified. A null or unlistable localPath returns an empty map.
     */
    public static HashMap<String, List<String>> getPatchData(String localPath) {
        HashMap<String, List<String>> map = new HashMap<String, List<String>>(10);

        if (localPath != null) {
            File rootDirs = new File(localPath);
            File[] blockDirs = rootDirs.listFiles();
            if (blockDirs != null) {
                for (File blockDir : blockDirs) {
                    if (blockDir == null) {
                        continue;
                    }

                    // Plain files directly under the root return null from listFiles and are
                    // skipped here.
                    File[] headDirs = blockDir.listFiles();
                    if (headDirs == null) {
                        continue;
                    }

                    for (File headDir : headDirs) {
                        File[] imgs = headDir.listFiles();
                        if (imgs == null) {
                            continue;
                        }

                        for (File file : imgs) {
                            // The list is created only when the first entry arrives, so a block
                            // folder with no images never gets a key.
                            List<String> list = map.get(blockDir.getName());
                            if (list == null) {
                                list = new ArrayList<>();
                                list.add(file.getAbsolutePath());
                                map.put(blockDir.getName(), list);
                            } else {
                                list.add(file.getAbsolutePath());
                            }
                        }
                    }
                }
            }
        }

        return map;
    }

    /**
     * Fills the round-rect shape with an opaque colour, then draws the source with SRC_IN, so only
     * source pixels inside the shape survive. Only the paint colour's alpha matters. With a square
     * input, such as 200x200, the radius is 100 and the result is a circle.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);

        final int color = 0xFF424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundR = bitmap.getWidth() / 2f;

        paint.setAntiAlias(true);
        // Clears the canvas to fully transparent, so pixels outside the shape have zero alpha and
        // SRC_IN drops them.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundR, roundR, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(bitmap, rect, rect, paint);

        return outBitmap;
    }

    /**
     * Scales the head image into a headSize x headSize square and rotates it by params' rotate
     * degrees. It then draws that square at realTargetX/realTargetY on a copy of the background.
     * An empty headImgUri leaves the square transparent. sourcePath must decode, because the copy
     * below is taken from the decoded bitmap.
     */
    public static Bitmap overly(String sourcePath, String headImgUri, int headSize, PatchPetImageParams params) {
        Bitmap backgroundBmp = BitmapFactory.decodeFile(sourcePath);
        Bitmap outBitmap = Bitmap.createBitmap(headSize, headSize, Bitmap.Config.ARGB_8888);
        if (!TextUtils.isEmpty(headImgUri)) {
            Canvas canvas = new Canvas(outBitmap);
            // A null source rect draws the whole head image stretched into the square, ignoring
            // its aspect ratio.
            canvas.drawBitmap(getHeadBitmap(headImgUri),
                    null,
                    new Rect(0, 0, headSize, headSize),
                    null);
        }

        float realTargetX = params.getRealTargetX();
        float realTargetY = params.getRealTargetY();
        int rotate = params.getRotate();

        // Decoded bitmaps are immutable by default and a Canvas needs a mutable bitmap, so drawing
        // goes onto a copy.
        Bitmap mbitmap = backgroundBmp.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mbitmap);

        canvas.drawBitmap(mbitmap, 0, 0, null);
        // rotateBitmap keeps the headSize x headSize size, so realTargetX/realTargetY stay the
        // square's top-left. It also recycles outBitmap, so outBitmap must not be used after this
        // call.
        canvas.drawBitmap(rotateBitmap(outBitmap, rotate), realTargetX, realTargetY, null);
        return mbitmap;
    }

    /**
     * Rotates by the given degrees, then crops the enlarged result back to the original size around
     * its centre. For example, 100x100 rotated 45 degrees grows to about 142x142, and the crop
     * starts near (21, 21), so the corners are clipped. Returns null for null input.
     */
    public static Bitmap rotateBitmap(Bitmap origin, float degrees) {
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.setScale(1, 1);
        matrix.setRotate(degrees);
        // With a rotation matrix, createBitmap returns the rotated image's bounding box, which is
        // larger than the input for angles that are not multiples of 90.
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        int newWidth = newBM.getWidth();
        int newHeight = newBM.getHeight();
        // At 0 degrees the size is unchanged, so no crop is needed.
        if (degrees != 0) {
            // Offsets use integer division. For 100x100 at 45 degrees, (142 - 100) / 2 = 21.
            newBM = Bitmap.createBitmap(newBM, (newWidth - width) / 2, (newHeight - height) / 2, width, height);
        }
        // createBitmap can hand back the source object itself when nothing changes. Recycling it
        // then would destroy the returned bitmap.
        if (newBM.equals(origin)) {
            return newBM;
        }
        // From here on, the caller's origin bitmap is unusable.
        origin.recycle();
        return newBM;
    }

    /**
     * A single file goes in at the archive root; for a directory, only its children are added,
     * without the directory's own name as prefix. IO errors are passed on to the caller.
     */
    public static void zip(String inputFileName, String outputFileName) throws IOException {
        ZipOutputStream zos = null;
        try {
            // The output file is created or truncated before the input is examined.
            zos = new ZipOutputStream(new FileOutputStream(new File(outputFileName)));
            File file = new File(inputFileName);
            if (file.isFile()) {
                zipFileOrDirectory(zos, file, "");
            } else {
                File[] files = file.listFiles();
                for (File f : files) {
                    zipFileOrDirectory(zos, f, "");
                }
            }
        } catch (IOException e) {
            throw e;
        } finally {
            // Closing the stream finishes the archive. A failure while closing is only printed,
            // not thrown.
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Recursive walk. A file becomes an entry named curPath plus its name. A directory adds no
     * entry of its own and passes curPath + name + "/" to its children, so empty directories do
     * not appear. For example, zip("/d", out) with /d/a/b.png yields the entry "a/b.png".
     */
    public static void zipFileOrDirectory(ZipOutputStream zos, File fileOrDirectory, String curPath) throws IOException {
        FileInputStream in = null;
        try {
            if (!fileOrDirectory.isDirectory()) {
                byte[] buffer = new byte[4096];
                int bytes_read;
                in = new FileInputStream(fileOrDirectory);
                ZipEntry entry = new ZipEntry(curPath + fileOrDirectory.getName());
                zos.putNextEntry(entry);
                // Copies the file in 4096-byte chunks until read returns -1 at end of file.
                while ((bytes_read = in.read(buffer)) != -1) {
                    zos.write(buffer, 0, bytes_read);
                }
                zos.closeEntry();
            } else {
                File[] entries = fileOrDirectory.listFiles();
                for (File f : entries) {
                    zipFileOrDirectory(zos, f, curPath + fileOrDirectory.getName() + "/");
                }
            }
        } catch (IOException e) {
            throw e;
        } finally {
            // Each file's input stream is closed here, even when writing the entry fails.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
