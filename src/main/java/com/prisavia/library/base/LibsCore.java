/*
 * Holds the application context and platform id for library code and runs one-time setup. Setup
 * roots the directory tree in the app's internal files directory and creates it. It then points
 * the HTTP cache at the AD_HTTP directory, which must happen after the directory manager is
 * initialized.
 */
package com.prisavia.library.base;

import android.content.Context;

import com.prisavia.library.base.cache.HttpCacheManager;
import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirContext;
import com.prisavia.library.base.file.PrisaviaDirManager;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class LibsCore {
    public static Context context;
    public static Integer tgPlatform;
    public static String channel;

    public static AtomicBoolean initPending = new AtomicBoolean(true);


    public static Context getApplication() {
        return context;
    }

    public static void init(final Context application, final Integer platformId) {
        // initPending becomes false only after every step finishes, so if one step throws, a later
        // call runs setup again.
        if (initPending.get()) {
            context = application.getApplicationContext();
            tgPlatform = platformId;

            String rootPath = getRootPath(application);
            PrisaviaDirManager.init(new PrisaviaDirContext(rootPath));

            PrisaviaDirManager.getInstance().createAll();

            HttpCacheManager.getInstance().setHttpCachePath(PrisaviaDirManager.getDirPath(PrisaviaDir.AD_HTTP));

            try {
                // Loads and initializes the AsyncTask class on the calling thread.
                Class.forName("android.os.AsyncTask");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            initPending.set(false);
        }
    }

    public static String getRootPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Checks whether rootDir is writable by making a UUID-named subdirectory and removing it.
     * Returns rootDir's absolute file if mkdirs succeeded, or null if it failed.
     */
    public static File getRandomFileDir(final File rootDir) {
        File dir = new File(rootDir, UUID.randomUUID() + "");
        if (dir.exists()) {
            dir.delete();
        }
        File file = null;
        if (dir.mkdirs()) {
            dir.delete();
            file = rootDir.getAbsoluteFile();
        }

        return file;
    }
}
