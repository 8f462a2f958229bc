/*
 * Reads files whole as bytes or UTF-8 text and writes them the same way. PicDownloadByGlide chains
 * readFile2BytesByStream into writeFileFromBytesByStream to copy a file, so a read that gives null
 * turns into a write that returns false.
 */
package com.allarel.couplepets.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Whole-file reads and writes. Reads give null and writes false when the file cannot be used.
 */
public class FileIOUtils {

    public static String readFile2String(File file) {
        byte[] bytes = readFile2BytesByStream(file.getPath());
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public static byte[] readFile2BytesByStream(String filePath) {
        try (InputStream in = new FileInputStream(filePath)) {
            // The array is sized from the file length; the loop is needed because one read may
            // fill only part of it.
            byte[] bytes = new byte[(int) new File(filePath).length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                // End of stream stops the loop early; the bytes read so far are returned and the
                // rest of the array stays zero.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return bytes;
        } catch (IOException e) {
            LogUtils.e("FileIOUtils", e.toString());
            return null;
        }
    }

    public static void writeFileFromString(File file, String content) {
        // content must not be null, as getBytes is called on it.
        writeFileFromBytesByStream(file.getPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    public static boolean writeFileFromBytesByStream(String filePath, byte[] bytes) {
        if (bytes == null) {
            return false;
        }
        File parent = new File(filePath).getParentFile();
        // parent is null for a bare file name; if mkdirs cannot create it, the FileOutputStream
        // below fails and false is returned.
        if (parent != null) {
            parent.mkdirs();
        }
        // Any existing content of the file is replaced, not appended to.
        try (OutputStream out = new FileOutputStream(filePath)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            LogUtils.e("FileIOUtils", e.toString());
            return false;
        }
    }
}
