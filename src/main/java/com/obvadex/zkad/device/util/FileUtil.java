/*
 * Holds file helpers for the device library: a write-storage permission check, the uuid lookup and
 * a UTF-8 string writer. The uuid lookup reads the external file only when permission is granted
 * and the file exists, and otherwise falls back to SpUtil.
 */
package com.obvadex.zkad.device.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class FileUtil {

    public static final String UUID_FILE = ".DNUUID";

    public static boolean hasStoragePermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The device uuid that PhoneInfoUtil.getDeviceUuid stored: the .DNUUID file on external
     * storage when it can be read, else the "MyUUID" preference; "" if neither holds one.
     */
    public static String readUuidFile(Context context) {
        File file = new File(Environment.getExternalStorageDirectory(), UUID_FILE);
        if (hasStoragePermission(context) && file.isFile()) {
            try {
                return PhoneInfoUtil.readFile(file.getPath());
            } catch (Throwable t) {
                Logger2.logError("read " + file + " failed: " + t);
            }
        }
        return SpUtil.getInstance().getString("MyUUID");
    }

    public static void writeToFile(String path, String content) {
        // try-with-resources closes the stream even when the write fails. The file is created or
        // truncated. Errors are only logged, so the caller gets no sign of a failed write.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger2.logError("write " + path + " failed: " + e);
        }
    }
}
