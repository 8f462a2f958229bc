/*
 * Room entity holding one row per wallpaper resource id, with a flag for whether that wallpaper
 * has been downloaded; the repository builds these rows for inserts and updates.
 */
package com.prisavia.lib_data.local.database.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class AvatarWallpaperData {

    @PrimaryKey
    public long resId;

    @ColumnInfo
    public boolean isDownload;

    public AvatarWallpaperData() {
    }

    public long getResId() {
        return resId;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public void setResId(long resId) {
        this.resId = resId;
    }

    /**
     * Leaves isDownload at its default false, so a row inserted this way starts as not downloaded.
     */
    public AvatarWallpaperData(long resId) {
        this.resId = resId;
    }

    public AvatarWallpaperData(long resId, boolean isDownload) {
        this.resId = resId;
        this.isDownload = isDownload;
    }
}
