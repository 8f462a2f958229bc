package com.prisavia.universalimageloader.core.download;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens images given by a file:// uri.
 */
public class BaseImageDownloader implements ImageDownloader {

    /**
     * 32 * 1024 = 32768 bytes of read buffer.
     */
    public static final int BUFFER_SIZE = 32 * 1024;

    public final Context context;

    public BaseImageDownloader(Context context) {
        this.context = context;
    }

    @Override
    public InputStream getStream(String imageUri, Object extra) throws IOException {
        if (Scheme.FILE.belongsTo(imageUri)) {
            return new BufferedInputStream(new FileInputStream(Scheme.FILE.crop(imageUri)), BUFFER_SIZE);
        }
        // Unchecked, so it passes through callers that catch only IOException.
        throw new UnsupportedOperationException("unsupported image uri: " + imageUri);
    }
}
