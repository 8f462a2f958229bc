/*
 * Walks a Directory tree from the context's base directory and maps each node's PrisaviaDir to a
 * File nested under its parent's File. init must run before getInstance, getDir or getDirPath,
 * which read the static instance. createAll makes every folder, and getDir makes only the one
 * asked for.
 */
package com.prisavia.library.base.file;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

/**
 * Maps each PrisaviaDir of a directory context to its folder under the root and creates them.
 */
public class PrisaviaDirManager {

    public static PrisaviaDirManager instance;

    public final Map<PrisaviaDir, File> mDirs = new EnumMap<>(PrisaviaDir.class);

    public PrisaviaDirManager(DirectoryContext context) {
        // The base node has no parent, so its name is used as a path on its own.
        addDir(context.getBaseDirectory(), null);
    }

    public static void init(PrisaviaDirContext context) {
        instance = new PrisaviaDirManager(context);
    }

    public static PrisaviaDirManager getInstance() {
        return instance;
    }

    private void addDir(Directory directory, File parent) {
        File file = parent == null ? new File(directory.name) : new File(parent, directory.name);
        // If a type appears twice, only the later node's File is kept, because EnumMap replaces by
        // key.
        mDirs.put(directory.type, file);
        for (Directory child : directory.children) {
            addDir(child, file);
        }
    }

    public void createAll() {
        for (File dir : mDirs.values()) {
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
    }

    /**
     * The folder of dir, created again if it was removed.
     */
    public static File getDir(PrisaviaDir dir) {
        File file = instance.mDirs.get(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static String getDirPath(PrisaviaDir dir) {
        return getDir(dir).getAbsolutePath();
    }
}
