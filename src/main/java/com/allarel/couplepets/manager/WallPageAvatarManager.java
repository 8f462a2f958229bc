/*
 * Holds display limits for wallpaper and avatar thumbnails and gives the folder where saved
 * pictures and avatars go: desktop_couplepets inside the public DCIM directory.
 */
package com.allarel.couplepets.manager;

import android.os.Environment;

import java.io.File;

public class WallPageAvatarManager {

    public final static String TAG = "WallPageAvatarManager";

    public static final int MAX_SIZE_SHOW_WALL_PAGE_THUMB = 3;

    public static final int MAX_SIZE_SHOW_AVATAR_THUMB = 6;

    public static final int ROUNDING_RADIUS = 5;

    /**
     * 保存图片、头像的父文件路径
     * 公共 DCIM 目录下的 desktop_couplepets，不存在时创建
     */
    public static String getPicParentPath(){
        File parent = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File uPath = new File(parent, "desktop_couplepets");
        // The result of mkdirs is not checked, so the path is returned even if the folder could
        // not be created.
        if (!uPath.exists()) {
            uPath.mkdirs();
        }
        return uPath.getAbsolutePath();
    }
}
