/*
 * Maps the script_data and behavior_data2 SQLite tables to ScriptData and BehaviorData objects on
 * top of Room. Writes go through two insertion adapters built once in the constructor and shared
 * by the two bulk insert methods, and each method wraps its whole list in one transaction. Reads
 * acquire a pooled query, bind an id, walk a cursor, copy each column into a new entity, and then
 * close the cursor and release the query. insert and list hand off to the superclass inside a
 * transaction opened here, so the database work done during that call commits or rolls back as a
 * unit.
 */
package com.prisavia.lib_data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prisavia.lib_data.local.database.data.BehaviorData;
import com.prisavia.lib_data.local.database.data.ScriptData;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScriptDao_Impl extends ScriptDao {
  // Database every method runs on; each beginTransaction here is paired with endTransaction in a
  // finally block.
  public final RoomDatabase __db;

  // Built once and reused by every insertScripts call; its statement writes all eight script
  // columns.
  public final EntityInsertionAdapter<ScriptData> __insertionAdapterOfScriptData;

  // Built once and reused by every insertBehaviors call; its statement writes all seven behavior
  // columns.
  public final EntityInsertionAdapter<BehaviorData> __insertionAdapterOfBehaviorData;

  public ScriptDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScriptData = new EntityInsertionAdapter<ScriptData>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the 1-based indexes used in bind below, so adding or moving
        // a column means changing both together. OR REPLACE deletes any existing row that
        // conflicts on a unique or primary key and writes the new one.
        return "INSERT OR REPLACE INTO `script_data` (`script_id`,`name`,`pet_name`,`pid`,`cover`,`have`,`status`,`behavior_ids`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ScriptData entity) {
        // Nullable fields are bound with bindNull when absent; script id, have and status are
        // bound with no null check. For example, a ScriptData with pid null and cover "a.png"
        // binds NULL at index 4 and "a.png" at index 5.
        statement.bindLong(1, entity.getScriptId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getPetName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPetName());
        }
        if (entity.getPid() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getPid());
        }
        if (entity.getCover() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCover());
        }
        statement.bindLong(6, entity.getHave());
        statement.bindLong(7, entity.getStatus());
        if (entity.getBehaviorIds() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBehaviorIds());
        }
      }
    };
    this.__insertionAdapterOfBehaviorData = new EntityInsertionAdapter<BehaviorData>(__db) {
      @Override
      public String createQuery() {
        // REPLACE swaps the whole row, so reinserting a behavior whose sid is null turns a
        // previously stored sid into NULL rather than keeping the old value.
        return "INSERT OR REPLACE INTO `behavior_data2` (`behavior_id`,`sid`,`pid`,`pet_name`,`border_type`,`end_border_type`,`action_refs`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BehaviorData entity) {
        // pid is bound directly here, while sid, pet name, both border types and the action refs
        // text may be stored as NULL.
        statement.bindLong(1, entity.getBehaviorId());
        if (entity.getSid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getSid());
        }
        statement.bindLong(3, entity.getPid());
        if (entity.getPetName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPetName());
        }
        if (entity.getBorderType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBorderType());
        }
        if (entity.getEndBorderType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEndBorderType());
        }
        // The action refs are kept as one text column, read back through setActionRefsStr in the
        // list queries below.
        if (entity.getActionRefsStr() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getActionRefsStr());
        }
      }
    };
  }

  @Override
  public void insertScripts(final List<ScriptData> scripts) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list: if any row throws, endTransaction runs without
    // setTransactionSuccessful and every row from this call is rolled back. An empty list just
    // commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfScriptData.insert(scripts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBehaviors(final List<BehaviorData> behaviors) {
    __db.assertNotSuspendingTransaction();
    // Same all-or-nothing transaction as insertScripts, applied to the behavior rows.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBehaviorData.insert(behaviors);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean insert(final List<ScriptData> data) {
    // The superclass logic runs inside this transaction, so its database work commits only if it
    // returns normally; an exception rolls it back and propagates. The boolean is passed back
    // unchanged.
    __db.beginTransaction();
    try {
      boolean _result = ScriptDao_Impl.super.insert(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ScriptData> list(final long pid) {
    // The superclass's database work for this pid runs in a single transaction that commits only
    // when it returns without throwing.
    __db.beginTransaction();
    try {
      List<ScriptData> _result = ScriptDao_Impl.super.list(pid);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ScriptData getScriptData(final long scriptId) {
    // Only rows with status 0 match, so a script with any other status reads as absent, exactly
    // like an unknown id.
    final String _sql = "select `script_data`.`script_id` AS `script_id`, `script_data`.`name` AS `name`, `script_data`.`pet_name` AS `pet_name`, `script_data`.`pid` AS `pid`, `script_data`.`cover` AS `cover`, `script_data`.`have` AS `have`, `script_data`.`status` AS `status`, `script_data`.`behavior_ids` AS `behavior_ids`"
            + "from script_data where script_id = ? and status==0";
    // Pooled query with one argument slot; it must be given back with release, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scriptId);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name; a missing column throws before any row is
      // read.
      final int _cursorIndexOfScriptId = CursorUtil.getColumnIndexOrThrow(_cursor, "script_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPetName = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_name");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfHave = CursorUtil.getColumnIndexOrThrow(_cursor, "have");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfBehaviorIds = CursorUtil.getColumnIndexOrThrow(_cursor, "behavior_ids");
      final ScriptData _result;
      // Only the first matching row is used; when nothing matches the method returns null rather
      // than an empty object.
      if(_cursor.moveToFirst()) {
        _result = new ScriptData();
        _result.setScriptId(_cursor.getLong(_cursorIndexOfScriptId));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setPetName(_cursor.getString(_cursorIndexOfPetName));
        final Long _tmpPid;
        // getLong cannot return null, so the NULL check keeps an absent pid as null instead of a
        // number.
        if (_cursor.isNull(_cursorIndexOfPid)) {
          _tmpPid = null;
        } else {
          _tmpPid = _cursor.getLong(_cursorIndexOfPid);
        }
        _result.setPid(_tmpPid);
        _result.setCover(_cursor.getString(_cursorIndexOfCover));
        _result.setHave(_cursor.getLong(_cursorIndexOfHave));
        _result.setStatus(_cursor.getLong(_cursorIndexOfStatus));
        _result.setBehaviorIds(_cursor.getString(_cursorIndexOfBehaviorIds));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, and both happen even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BehaviorData> listBehaviorData(final long behaviorId) {
    // Matches on behavior_id and returns every matching row as a list.
    final String _sql = "select `behavior_data2`.`behavior_id` AS `behavior_id`, `behavior_data2`.`sid` AS `sid`, `behavior_data2`.`pid` AS `pid`, `behavior_data2`.`pet_name` AS `pet_name`, `behavior_data2`.`border_type` AS `border_type`, `behavior_data2`.`end_border_type` AS `end_border_type`, `behavior_data2`.`action_refs` AS `action_refs`"
            + "from behavior_data2 where behavior_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id fills the single placeholder, at index 1.
    _statement.bindLong(_argIndex, behaviorId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBehaviorId = CursorUtil.getColumnIndexOrThrow(_cursor, "behavior_id");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfPetName = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_name");
      final int _cursorIndexOfBorderType = CursorUtil.getColumnIndexOrThrow(_cursor, "border_type");
      final int _cursorIndexOfEndBorderType = CursorUtil.getColumnIndexOrThrow(_cursor, "end_border_type");
      final int _cursorIndexOfActionRefsStr = CursorUtil.getColumnIndexOrThrow(_cursor, "action_refs");
      // Capacity comes from the row count, so three matching rows allocate room for exactly three;
      // no match yields an empty list, never null.
      final List<BehaviorData> _result = new ArrayList<BehaviorData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BehaviorData _item;
        _item = new BehaviorData();
        _item.setBehaviorId(_cursor.getLong(_cursorIndexOfBehaviorId));
        final Long _tmpSid;
        // Same NULL check as pid in getScriptData, keeping an absent sid as null.
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getLong(_cursorIndexOfSid);
        }
        _item.setSid(_tmpSid);
        _item.setPid(_cursor.getLong(_cursorIndexOfPid));
        _item.setPetName(_cursor.getString(_cursorIndexOfPetName));
        _item.setBorderType(_cursor.getString(_cursorIndexOfBorderType));
        _item.setEndBorderType(_cursor.getString(_cursorIndexOfEndBorderType));
        _item.setActionRefsStr(_cursor.getString(_cursorIndexOfActionRefsStr));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BehaviorData> listBehaviorDataBySid(final long pid) {
    // Filters behavior_data2 on its pid column, so the result holds every behavior stored for that
    // pid; sid is not part of the condition.
    final String _sql = "select `behavior_data2`.`behavior_id` AS `behavior_id`, `behavior_data2`.`sid` AS `sid`, `behavior_data2`.`pid` AS `pid`, `behavior_data2`.`pet_name` AS `pet_name`, `behavior_data2`.`border_type` AS `border_type`, `behavior_data2`.`end_border_type` AS `end_border_type`, `behavior_data2`.`action_refs` AS `action_refs`"
            + "from behavior_data2 where pid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBehaviorId = CursorUtil.getColumnIndexOrThrow(_cursor, "behavior_id");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfPetName = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_name");
      final int _cursorIndexOfBorderType = CursorUtil.getColumnIndexOrThrow(_cursor, "border_type");
      final int _cursorIndexOfEndBorderType = CursorUtil.getColumnIndexOrThrow(_cursor, "end_border_type");
      final int _cursorIndexOfActionRefsStr = CursorUtil.getColumnIndexOrThrow(_cursor, "action_refs");
      // Row mapping is the same as in listBehaviorData; only the WHERE column differs.
      final List<BehaviorData> _result = new ArrayList<BehaviorData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BehaviorData _item;
        _item = new BehaviorData();
        _item.setBehaviorId(_cursor.getLong(_cursorIndexOfBehaviorId));
        final Long _tmpSid;
        // An absent sid stays null rather than becoming a number.
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getLong(_cursorIndexOfSid);
        }
        _item.setSid(_tmpSid);
        _item.setPid(_cursor.getLong(_cursorIndexOfPid));
        _item.setPetName(_cursor.getString(_cursorIndexOfPetName));
        _item.setBorderType(_cursor.getString(_cursorIndexOfBorderType));
        _item.setEndBorderType(_cursor.getString(_cursorIndexOfEndBorderType));
        _item.setActionRefsStr(_cursor.getString(_cursorIndexOfActionRefsStr));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScriptData> listScriptData() {
    // No WHERE clause: unlike getScriptData, rows of every status are returned.
    final String _sql = "select `script_data`.`script_id` AS `script_id`, `script_data`.`name` AS `name`, `script_data`.`pet_name` AS `pet_name`, `script_data`.`pid` AS `pid`, `script_data`.`cover` AS `cover`, `script_data`.`have` AS `have`, `script_data`.`status` AS `status`, `script_data`.`behavior_ids` AS `behavior_ids`"
            + "from script_data";
    // Zero argument slots, since this query binds nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfScriptId = CursorUtil.getColumnIndexOrThrow(_cursor, "script_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPetName = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_name");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfHave = CursorUtil.getColumnIndexOrThrow(_cursor, "have");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfBehaviorIds = CursorUtil.getColumnIndexOrThrow(_cursor, "behavior_ids");
      // Empty table gives an empty list, never null.
      final List<ScriptData> _result = new ArrayList<ScriptData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScriptData _item;
        _item = new ScriptData();
        _item.setScriptId(_cursor.getLong(_cursorIndexOfScriptId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setPetName(_cursor.getString(_cursorIndexOfPetName));
        final Long _tmpPid;
        // An absent pid stays null on the entity, as in getScriptData.
        if (_cursor.isNull(_cursorIndexOfPid)) {
          _tmpPid = null;
        } else {
          _tmpPid = _cursor.getLong(_cursorIndexOfPid);
        }
        _item.setPid(_tmpPid);
        _item.setCover(_cursor.getString(_cursorIndexOfCover));
        _item.setHave(_cursor.getLong(_cursorIndexOfHave));
        _item.setStatus(_cursor.getLong(_cursorIndexOfStatus));
        _item.setBehaviorIds(_cursor.getString(_cursorIndexOfBehaviorIds));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether or not mapping succeeded, so the cursor and the pooled query are never left
      // open.
      _cursor.close();
      _statement.release();
    }
  }
}
