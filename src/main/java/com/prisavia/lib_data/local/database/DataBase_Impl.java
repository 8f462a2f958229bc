/*
 * The concrete Room database for four tables (script_data, behavior_data2, AvatarWallpaperData and
 * PayQueryData) at schema version 5. createOpenHelper builds a RoomOpenHelper whose delegate
 * creates, drops and validates those tables and notifies registered callbacks. It then hands that
 * delegate to the SQLite open-helper factory from the configuration. createInvalidationTracker
 * lists the same four tables so observers hear about changes to them. Each DAO getter builds its
 * implementation lazily, once, and clearAllTables empties all four tables in one transaction.
 */
package com.prisavia.lib_data.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.prisavia.lib_data.local.database.dao.AvatarWallpaperDao;
import com.prisavia.lib_data.local.database.dao.AvatarWallpaperDao_Impl;
import com.prisavia.lib_data.local.database.dao.PayQueryDao;
import com.prisavia.lib_data.local.database.dao.PayQueryDao_Impl;
import com.prisavia.lib_data.local.database.dao.ScriptDao;
import com.prisavia.lib_data.local.database.dao.ScriptDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class DataBase_Impl extends DataBase {
    /**
     * Volatile so that the double-checked lazy init in the getters publishes a fully built DAO to
     * other threads; the two fields below serve the same purpose.
     */
    public volatile ScriptDao _scriptDao;

    public volatile AvatarWallpaperDao _avatarWallpaperDao;

    public volatile PayQueryDao _payQueryDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The Delegate argument is the schema version. The two hash strings passed at the end are
        // the identities RoomOpenHelper accepts when it compares them with the one stored in an
        // existing file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Builds all four tables on a new file; IF NOT EXISTS makes a repeat run harmless.
                // Column types, NOT NULL flags and primary keys must stay in step with
                // onValidateSchema, or a reopened file fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `script_data` (`script_id` INTEGER NOT NULL, `name` TEXT, `pet_name` TEXT, `pid` INTEGER, `cover` TEXT, `have` INTEGER NOT NULL, `status` INTEGER NOT NULL, `behavior_ids` TEXT NOT NULL, PRIMARY KEY(`script_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `behavior_data2` (`behavior_id` INTEGER NOT NULL, `sid` INTEGER, `pid` INTEGER NOT NULL, `pet_name` TEXT NOT NULL, `border_type` TEXT, `end_border_type` TEXT, `action_refs` TEXT, PRIMARY KEY(`behavior_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AvatarWallpaperData` (`resId` INTEGER NOT NULL, `isDownload` INTEGER NOT NULL, PRIMARY KEY(`resId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PayQueryData` (`pay_type` INTEGER NOT NULL, `goods_id` INTEGER NOT NULL, `out_trade_no` TEXT NOT NULL, `goods_type` INTEGER NOT NULL, `order_status` INTEGER NOT NULL, PRIMARY KEY(`out_trade_no`))");
                // Room's master table stores the schema identity hash. Later opens compare it with
                // the expected value to catch a schema that changed without a version bump.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6359e2a78754d60e8a9abbd86ebdbb66')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used when Room falls back to a destructive migration. The four data tables are
                // dropped, then every callback hears onDestructiveMigration; Room recreates the
                // tables afterwards.
                _db.execSQL("DROP TABLE IF EXISTS `script_data`");
                _db.execSQL("DROP TABLE IF EXISTS `behavior_data2`");
                _db.execSQL("DROP TABLE IF EXISTS `AvatarWallpaperData`");
                _db.execSQL("DROP TABLE IF EXISTS `PayQueryData`");
                // mCallbacks is null when no callbacks were registered, so each notification loop
                // guards against that.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs after the tables and master row exist on a new file, so callbacks can seed
                // data.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open handle is stored before the invalidation tracker starts, because the
                // tracker installs its tracking table and triggers through it. Callbacks run last,
                // on a fully ready database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears FTS sync triggers before migrations run; none of the four tables here is
                // an FTS table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Rebuilds the expected shape of each table (column name, type, not-null flag,
                // primary-key position) and compares it with what TableInfo.read finds in the
                // file. The first mismatch returns a failure naming the table and entity class
                // with both shapes, and Room refuses to open the database.
                final HashMap<String, TableInfo.Column> _columnsScriptData = new HashMap<String, TableInfo.Column>(8);
                // The fourth argument is the column's 1-based position in the primary key, and 0
                // for columns outside it, so script_id is this table's only key column.
                _columnsScriptData.put("script_id", new TableInfo.Column("script_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScriptData.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScriptData.put("pet_name", new TableInfo.Column("pet_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScriptData.put("pid", new TableInfo.Column("pid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScriptData.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScriptData.put("have", new TableInfo.Column("have", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScriptData.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScriptData.put("behavior_ids", new TableInfo.Column("behavior_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty sets: this table is expected to have no foreign keys and no indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysScriptData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesScriptData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoScriptData = new TableInfo("script_data", _columnsScriptData, _foreignKeysScriptData, _indicesScriptData);
                final TableInfo _existingScriptData = TableInfo.read(_db, "script_data");
                if (!_infoScriptData.equals(_existingScriptData)) {
                    return new RoomOpenHelper.ValidationResult(false, "script_data(com.prisavia.lib_data.local.database.data.ScriptData).\n"
                            + " Expected:\n" + _infoScriptData + "\n"
                            + " Found:\n" + _existingScriptData);
                }
                // Unlike in script_data, pid and pet_name are NOT NULL here, so a null value for
                // either cannot be stored in this table.
                final HashMap<String, TableInfo.Column> _columnsBehaviorData = new HashMap<String, TableInfo.Column>(7);
                _columnsBehaviorData.put("behavior_id", new TableInfo.Column("behavior_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBehaviorData.put("sid", new TableInfo.Column("sid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBehaviorData.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBehaviorData.put("pet_name", new TableInfo.Column("pet_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBehaviorData.put("border_type", new TableInfo.Column("border_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBehaviorData.put("end_border_type", new TableInfo.Column("end_border_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBehaviorData.put("action_refs", new TableInfo.Column("action_refs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBehaviorData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBehaviorData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBehaviorData = new TableInfo("behavior_data2", _columnsBehaviorData, _foreignKeysBehaviorData, _indicesBehaviorData);
                final TableInfo _existingBehaviorData = TableInfo.read(_db, "behavior_data2");
                if (!_infoBehaviorData.equals(_existingBehaviorData)) {
                    return new RoomOpenHelper.ValidationResult(false, "behavior_data2(com.prisavia.lib_data.local.database.data.BehaviorData).\n"
                            + " Expected:\n" + _infoBehaviorData + "\n"
                            + " Found:\n" + _existingBehaviorData);
                }
                final HashMap<String, TableInfo.Column> _columnsAvatarWallpaperData = new HashMap<String, TableInfo.Column>(2);
                _columnsAvatarWallpaperData.put("resId", new TableInfo.Column("resId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAvatarWallpaperData.put("isDownload", new TableInfo.Column("isDownload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAvatarWallpaperData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAvatarWallpaperData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAvatarWallpaperData = new TableInfo("AvatarWallpaperData", _columnsAvatarWallpaperData, _foreignKeysAvatarWallpaperData, _indicesAvatarWallpaperData);
                final TableInfo _existingAvatarWallpaperData = TableInfo.read(_db, "AvatarWallpaperData");
                if (!_infoAvatarWallpaperData.equals(_existingAvatarWallpaperData)) {
                    return new RoomOpenHelper.ValidationResult(false, "AvatarWallpaperData(com.prisavia.lib_data.local.database.data.AvatarWallpaperData).\n"
                            + " Expected:\n" + _infoAvatarWallpaperData + "\n"
                            + " Found:\n" + _existingAvatarWallpaperData);
                }
                // out_trade_no, a TEXT column, is the primary key, so two rows with the same order
                // number cannot coexist.
                final HashMap<String, TableInfo.Column> _columnsPayQueryData = new HashMap<String, TableInfo.Column>(5);
                _columnsPayQueryData.put("pay_type", new TableInfo.Column("pay_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPayQueryData.put("goods_id", new TableInfo.Column("goods_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPayQueryData.put("out_trade_no", new TableInfo.Column("out_trade_no", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPayQueryData.put("goods_type", new TableInfo.Column("goods_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPayQueryData.put("order_status", new TableInfo.Column("order_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPayQueryData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPayQueryData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPayQueryData = new TableInfo("PayQueryData", _columnsPayQueryData, _foreignKeysPayQueryData, _indicesPayQueryData);
                final TableInfo _existingPayQueryData = TableInfo.read(_db, "PayQueryData");
                if (!_infoPayQueryData.equals(_existingPayQueryData)) {
                    return new RoomOpenHelper.ValidationResult(false, "PayQueryData(com.prisavia.lib_data.local.database.data.PayQueryData).\n"
                            + " Expected:\n" + _infoPayQueryData + "\n"
                            + " Found:\n" + _existingPayQueryData);
                }
                // Reached only when all four tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6359e2a78754d60e8a9abbd86ebdbb66", "587e53bb5ad89108064ced6d3491c54d");
        // The file name comes from the configuration, and the configuration's factory decides
        // which SQLite implementation opens it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // With no FTS shadow tables and no views, both maps stay empty and only the four named
        // tables are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "script_data","behavior_data2","AvatarWallpaperData","PayQueryData");
    }

    @Override
    public void clearAllTables() {
        // The deletes run on the calling thread, which must not be the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four DELETEs share one transaction, so if one throws before
            // setTransactionSuccessful, endTransaction rolls back and every table keeps its rows.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `script_data`");
            _db.execSQL("DELETE FROM `behavior_data2`");
            _db.execSQL("DELETE FROM `AvatarWallpaperData`");
            _db.execSQL("DELETE FROM `PayQueryData`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint writes the deletions into the main file, then VACUUM reclaims
            // the freed pages. VACUUM is skipped while an outer transaction is still open, because
            // SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ScriptDao scriptDao() {
        // Double-checked lazy init: the unlocked read serves later calls, and the second check
        // under the lock stops two racing threads from each building a DAO. Each DAO is therefore
        // created at most once per database instance.
        if (_scriptDao != null) {
            return _scriptDao;
        } else {
            synchronized(this) {
                if(_scriptDao == null) {
                    _scriptDao = new ScriptDao_Impl(this);
                }
                return _scriptDao;
            }
        }
    }

    @Override
    public AvatarWallpaperDao avatarWallpaperDao() {
        // Same double-checked lazy init as scriptDao.
        if (_avatarWallpaperDao != null) {
            return _avatarWallpaperDao;
        } else {
            synchronized(this) {
                if(_avatarWallpaperDao == null) {
                    _avatarWallpaperDao = new AvatarWallpaperDao_Impl(this);
                }
                return _avatarWallpaperDao;
            }
        }
    }

    @Override
    public PayQueryDao payQueryDao() {
        // Same double-checked lazy init as scriptDao.
        if (_payQueryDao != null) {
            return _payQueryDao;
        } else {
            synchronized(this) {
                if(_payQueryDao == null) {
                    _payQueryDao = new PayQueryDao_Impl(this);
                }
                return _payQueryDao;
            }
        }
    }
}
