/*
 * Holds the single process-wide Room database. init builds it from a Context under the file name
 * couplepets_db, and getDataBase hands it out afterwards, throwing if init has not run. The
 * builder registers step-by-step schema migrations and drops and recreates the tables for any
 * version jump they cannot cover.
 */
package com.prisavia.lib_data.local.database

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object RoomDataBaseManager {

    @JvmField
    var mAppDatabase: DataBase? = null

    /**
     * Callers must run init first, because nothing here creates the database lazily.
     */
    fun getDataBase(): DataBase {
        return mAppDatabase ?: throw NullPointerException("please init database in RoomDataBaseManager.init")
    }

    /**
     * Calling init again replaces the stored instance with a newly built one.
     */
    fun init(context: Context) {
        mAppDatabase = Room.databaseBuilder(
            context,
            DataBase::class.java,
            "couplepets_db"
        )
            .fallbackToDestructiveMigration()
            .addCallback(object : RoomDatabase.Callback() {

            })
            .addMigrations(object : Migration(1, 2) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("alter table script_data add column pet_name TEXT")
                }
            })
            .addMigrations(object : Migration(2, 3) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("drop table behavior_data")
                }
            })
            .addMigrations(object : Migration(3, 4) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("alter table behavior_data2 add column sid INTEGER")
                }
            })
            .build()
    }
}
