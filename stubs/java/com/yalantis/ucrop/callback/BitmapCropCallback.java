// Replaces uCrop's BitmapCropCallback: receives the saved crop (its uri, offset and size in the loaded bitmap) or the failure.
package com.yalantis.ucrop.callback;

import android.net.Uri;

public interface BitmapCropCallback {
    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
