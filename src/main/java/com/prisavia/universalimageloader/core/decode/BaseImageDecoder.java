package com.prisavia.universalimageloader.core.decode;

import android.media.ExifInterface;

import com.prisavia.library.base.utils.LogUtils;
import com.prisavia.universalimageloader.core.assist.ImageSize;
import com.prisavia.universalimageloader.core.download.ImageDownloader;

import java.io.IOException;

/**
 * EXIF orientation of local JPEG files.
 */
public class BaseImageDecoder {

    public static final String TAG = "BaseImageDecoder";

    public static boolean canDefineExifParams(String imageUri, String mimeType) {
        return "image/jpeg".equalsIgnoreCase(mimeType) && ImageDownloader.Scheme.FILE.belongsTo(imageUri);
    }

    /**
     * The rotation and mirroring the EXIF orientation tag of the file asks for.
     */
    public static ExifInfo defineExifOrientation(String imageUri) {
        int rotation = 0;
        boolean flip = false;
        try {
            ExifInterface exif = new ExifInterface(ImageDownloader.Scheme.FILE.crop(imageUri));
            // A file without the tag reads as ORIENTATION_NORMAL, which, like any unlisted value,
            // matches no case and leaves 0 degrees, no flip.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    flip = true;
                    break;
                // Each flip case falls through into the rotation below it: TRANSVERSE gives 90
                // with flip, FLIP_VERTICAL 180 with flip, TRANSPOSE 270 with flip.
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    flip = true;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    flip = true;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    flip = true;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            // A file ExifInterface cannot read is logged and yields the defaults 0 and false.
            LogUtils.i(TAG, "no exif in " + imageUri + ": " + e);
        }
        return new ExifInfo(rotation, flip);
    }

    public static class ExifInfo {
        public final int rotation;
        public final boolean flipHorizontal;

        /**
         * The identity orientation: no rotation, no flip.
         */
        public ExifInfo() {
            this(0, false);
        }

        public ExifInfo(int rotation, boolean flipHorizontal) {
            this.rotation = rotation;
            this.flipHorizontal = flipHorizontal;
        }
    }

    public static class ImageFileInfo {
        public final ImageSize imageSize;
        public final ExifInfo exif;

        public ImageFileInfo(ImageSize imageSize, ExifInfo exif) {
            this.imageSize = imageSize;
            this.exif = exif;
        }
    }
}
