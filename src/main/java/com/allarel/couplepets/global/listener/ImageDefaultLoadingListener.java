package com.allarel.couplepets.global.listener;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Listener of ImageDisplayer.load; does nothing unless overridden.
 */
public class ImageDefaultLoadingListener {

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }
}
