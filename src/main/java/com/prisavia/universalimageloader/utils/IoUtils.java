package com.prisavia.universalimageloader.utils;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {

    /**
     * Closes closeable, if any, ignoring a failure to close.
     */
    public static void closeSilently(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
