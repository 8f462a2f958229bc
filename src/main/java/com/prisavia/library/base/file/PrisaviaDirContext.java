/*
 * Defines a fixed directory layout for DirectoryContext. It places one hidden .prisavia directory
 * under the base and attaches ten subdirectories beneath it, each tagged with its PrisaviaDir
 * value. The name constants are static compile-time values, so they are available when the
 * superclass constructor calls initDirectories.
 */
package com.prisavia.library.base.file;

import java.util.ArrayList;
import java.util.List;

public class PrisaviaDirContext extends DirectoryContext {

    /**
     * Each constant is the on-disk name of the node tagged with the PrisaviaDir value of the same
     * name.
     */
    public static final String AD_ROOT = ".prisavia";

    public static final String AD_HTTP = "http";

    public static final String AD_CACHE = "cache";

    public static final String AD_LOG = "log";

    public static final String AD_PLUGIN = "plugin";

    public static final String VIDEO = "video";

    public static final String UPLOAD = "upload";

    public static final String PET = "pet";

    public static final String RESOURCES = "resources";

    public static final String HOUSE = "house";

    public static final String PATCH_PET = "patchPet";

    public PrisaviaDirContext(String baseName) {
        super(baseName);
    }

    /**
     * Returns only .prisavia at the top level. The other directories are attached under it, giving
     * base/.prisavia/http, base/.prisavia/cache, and so on.
     */
    @Override
    public List<Directory> initDirectories() {
        ArrayList<Directory> directories = new ArrayList<>();
        // The returned node is kept so the remaining directories can be attached beneath it
        // instead of being added to the top-level list.
        Directory adRoot = addChild(directories, PrisaviaDir.AD_ROOT, AD_ROOT);
        adRoot.addChild(PrisaviaDir.AD_HTTP, AD_HTTP);
        adRoot.addChild(PrisaviaDir.AD_CACHE, AD_CACHE);
        adRoot.addChild(PrisaviaDir.AD_LOG, AD_LOG);
        adRoot.addChild(PrisaviaDir.AD_PLUGIN, AD_PLUGIN);
        adRoot.addChild(PrisaviaDir.VIDEO, VIDEO);
        adRoot.addChild(PrisaviaDir.UPLOAD, UPLOAD);
        adRoot.addChild(PrisaviaDir.PET, PET);
        adRoot.addChild(PrisaviaDir.RESOURCES, RESOURCES);
        adRoot.addChild(PrisaviaDir.HOUSE, HOUSE);
        adRoot.addChild(PrisaviaDir.PATCH_PET, PATCH_PET);
        // The list holds exactly one element, the .prisavia node.
        return directories;
    }
}
