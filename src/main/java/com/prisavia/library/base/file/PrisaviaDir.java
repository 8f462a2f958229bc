/*
 * Type tags that identify each node in the directory tree.
 */
package com.prisavia.library.base.file;

public enum PrisaviaDir {
    ROOT,
    AD_ROOT,
    AD_HTTP,
    AD_CACHE,
    AD_LOG,
    AD_PLUGIN,
    VIDEO,
    UPLOAD,
    PET,
    RESOURCES,
    HOUSE,
    PATCH_PET

}
