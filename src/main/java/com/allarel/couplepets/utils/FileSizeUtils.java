package com.allarel.couplepets.utils;

import java.io.File;

public class FileSizeUtils {

    /**
     * Size of a file, or of everything under a directory, in B, KB, MB or GB for unitType 1 to 4.
     */
    public static double getFileOrFilesSize(String path, int unitType) {
        return getSize(new File(path)) / Math.pow(1024, unitType - 1);
    }

    private static long getSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getSize(child);
        }
        return size;
    }
}
