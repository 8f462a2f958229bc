/*
 * Wraps the Room table of avatar wallpaper records with null-guarded helpers. Insert and update
 * return false for null input without touching the database, and update falls back to insert when
 * no row matched. Two lookups by resId report whether a record is downloaded and whether any
 * record exists at all.
 */
package com.prisavia.lib_data.local.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.prisavia.lib_data.local.database.data.AvatarWallpaperData;

@Dao
public abstract class AvatarWallpaperDao {

    public boolean insertAvatarWallpaperData(AvatarWallpaperData avatarWallpaperData) {
        if (avatarWallpaperData == null) {
            return false;
        }
        insert(avatarWallpaperData);
        return true;
    }

    public boolean updateAvatarWallpaperData(AvatarWallpaperData avatarWallpaperData) {
        if (avatarWallpaperData == null) {
            return false;
        }
        //更新未命中任何行时，新增该数据。
        if (update(avatarWallpaperData) == 0) {
            insert(avatarWallpaperData);
        }
        return true;
    }

    /**
     * Returns false both when no row has this resId and when that row's download flag is off.
     */
    public boolean isDownloaded(long avatarId) {
        AvatarWallpaperData data = selectByResId(avatarId);
        if(data != null) {
            return data.isDownload();
        } else {
            return false;
        }
    }

    /**
     * Unlocked means at least one row exists for the id, whatever its download flag is.
     */
    public boolean isUnlock(long avatarId){
        return countByResId(avatarId) != 0;
    }

    @Update
    public abstract int update(AvatarWallpaperData avatarWallpaperData);

    @Insert
    public abstract void insert(AvatarWallpaperData avatarWallpaperData);

    @Query("SELECT * FROM avatarwallpaperdata WHERE resId = :resId")
    public abstract AvatarWallpaperData selectByResId(long resId);

    @Query("SELECT COUNT(*) FROM avatarwallpaperdata WHERE resId = :resId")
    public abstract int countByResId(long resId);

}
