package com.allarel.couplepets.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

public class Utils {

    /**
     * Asks the media scanner to index the file so the gallery shows it.
     */
    public static void notifyMediaScan(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
