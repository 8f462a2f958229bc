/*
 * Implements the wallpaper DAO over a RoomDatabase. Two adapters hold fixed insert and update
 * statements and bind an entity's resId and download flag into them. The write methods run each
 * statement inside its own transaction. The read methods bind resId into a pooled query, walk the
 * cursor and free both afterwards. The boolean flag is stored as 1 or 0 and read back as true for
 * any nonzero value.
 */
package com.prisavia.lib_data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prisavia.lib_data.local.database.data.AvatarWallpaperData;

public final class AvatarWallpaperDao_Impl extends AvatarWallpaperDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<AvatarWallpaperData> __insertionAdapterOfAvatarWallpaperData;

  public final EntityDeletionOrUpdateAdapter<AvatarWallpaperData> __updateAdapterOfAvatarWallpaperData;

  public AvatarWallpaperDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAvatarWallpaperData = new EntityInsertionAdapter<AvatarWallpaperData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict end the statement with an exception instead of
        // replacing or skipping the row.
        return "INSERT OR ABORT INTO `AvatarWallpaperData` (`resId`,`isDownload`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AvatarWallpaperData value) {
        stmt.bindLong(1, value.getResId());
        final int _tmp = value.isDownload() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    this.__updateAdapterOfAvatarWallpaperData = new EntityDeletionOrUpdateAdapter<AvatarWallpaperData>(__db) {
      @Override
      public String createQuery() {
        // resId is both set and matched, so the row is found by the entity's own resId. An entity
        // with a new resId updates nothing, and the caller sees 0.
        return "UPDATE OR ABORT `AvatarWallpaperData` SET `resId` = ?,`isDownload` = ? WHERE `resId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AvatarWallpaperData value) {
        stmt.bindLong(1, value.getResId());
        final int _tmp = value.isDownload() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getResId());
      }
    };
  }

  @Override
  public void insert(final AvatarWallpaperData avatarWallpaperData) {
    __db.assertNotSuspendingTransaction();
    // Begin, mark successful, then end in finally. If the insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAvatarWallpaperData.insert(avatarWallpaperData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final AvatarWallpaperData avatarWallpaperData) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, and updateAvatarWallpaperData checks this count
      // for 0 to decide whether to insert.
      _total +=__updateAdapterOfAvatarWallpaperData.handle(avatarWallpaperData);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AvatarWallpaperData selectByResId(final long resId) {
    final String _sql = "SELECT `AvatarWallpaperData`.`resId` AS `resId`, `AvatarWallpaperData`.`isDownload` AS `isDownload` FROM avatarwallpaperdata WHERE resId = ?";
    // The pooled statement takes one argument, bound at index 1 because SQLite arguments are
    // 1-based.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, resId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "resId");
      final int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownload");
      final AvatarWallpaperData _result;
      // Only the first row is read. With no matching row the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new AvatarWallpaperData();
        final long _tmpResId;
        _tmpResId = _cursor.getLong(_cursorIndexOfResId);
        _result.setResId(_tmpResId);
        final boolean _tmpIsDownload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDownload);
        // Any nonzero stored value reads as downloaded, which matches the 1 or 0 written by the
        // adapters.
        _tmpIsDownload = _tmp != 0;
        _result.setDownload(_tmpIsDownload);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement is released back to Room's pool even if reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByResId(final long resId) {
    final String _sql = "SELECT COUNT(*) FROM avatarwallpaperdata WHERE resId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, resId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row, so the 0 fallback only covers an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
