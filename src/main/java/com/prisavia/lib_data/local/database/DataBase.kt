/*
 * Declares the Room database over four entity tables at schema version 5 and exposes three DAOs;
 * behavior rows have no DAO here and are written and read through scriptDao.
 */
package com.prisavia.lib_data.local.database

import androidx.room.Database
import androidx.room.RoomDatabase

import com.prisavia.lib_data.local.database.dao.AvatarWallpaperDao
import com.prisavia.lib_data.local.database.dao.PayQueryDao
import com.prisavia.lib_data.local.database.dao.ScriptDao
import com.prisavia.lib_data.local.database.data.AvatarWallpaperData
import com.prisavia.lib_data.local.database.data.BehaviorData
import com.prisavia.lib_data.local.database.data.PayQueryData
import com.prisavia.lib_data.local.database.data.ScriptData

/**
 * Each version bump needs a Migration registered in RoomDataBaseManager; with no migration path,
 * that builder's destructive fallback recreates the tables.
 */
@Database(
    entities = [
        ScriptData::class,
        BehaviorData::class,
        AvatarWallpaperData::class,
        PayQueryData::class,
    ],
    version = 5,
)
abstract class DataBase : RoomDatabase() {
    abstract fun scriptDao(): ScriptDao
    abstract fun payQueryDao(): PayQueryDao
    abstract fun avatarWallpaperDao(): AvatarWallpaperDao
}
