// Replaces uCrop's BitmapLoadUtils: decodes an image uri on a background thread, sampled down to the required size and turned upright by its EXIF, and hands it over on the main thread.
package com.yalantis.ucrop.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import com.yalantis.ucrop.callback.BitmapLoadCallback;
import com.yalantis.ucrop.model.ExifInfo;

import java.io.IOException;
import java.io.InputStream;

public class BitmapLoadUtils {

    public static void decodeBitmapInBackground(Context context, Uri imageUri, Uri outputUri,
                                                int requiredWidth, int requiredHeight, BitmapLoadCallback loadCallback) {
        Handler main = new Handler(Looper.getMainLooper());
        ContentResolver resolver = context.getContentResolver();
        new Thread(() -> {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // Only what ContentResolver can open is read; uCrop also downloads http and https
                // uris before decoding them.
                try (InputStream in = resolver.openInputStream(imageUri)) {
                    BitmapFactory.decodeStream(in, null, options);
                }
                options.inSampleSize = 1;
                while (options.outWidth / options.inSampleSize > requiredWidth || options.outHeight / options.inSampleSize > requiredHeight) {
                    options.inSampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
                Bitmap decoded;
                try (InputStream in = resolver.openInputStream(imageUri)) {
                    decoded = BitmapFactory.decodeStream(in, null, options);
                }
                if (decoded == null) {
                    throw new IOException("Can not decode " + imageUri);
                }
                int orientation;
                try (InputStream in = resolver.openInputStream(imageUri)) {
                    orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                }
                // Mirrored orientations (flip, transpose, transverse) get 0 degrees and no
                // mirroring here, while uCrop rotates and flips those too.
                int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                        : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
                Matrix rotation = new Matrix();
                rotation.setRotate(degrees);
                Bitmap bitmap = degrees == 0 ? decoded : Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), rotation, true);
                ExifInfo exifInfo = new ExifInfo(orientation, degrees);
                main.post(() -> loadCallback.onBitmapLoaded(bitmap, exifInfo, imageUri.getPath(), outputUri == null ? null : outputUri.getPath()));
            } catch (Exception e) {
                main.post(() -> loadCallback.onFailure(e));
            }
        }).start();
    }
}
