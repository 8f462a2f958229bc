/*
 * Implements the pay-query DAO over a RoomDatabase. An insertion adapter and an update adapter
 * bind the five columns of a PayQueryData into fixed statements, and writes run each in its own
 * transaction. The status query maps each cursor row back to an entity. Rows are matched for
 * update by out_trade_no, the only column bound as a nullable string.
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

import com.prisavia.lib_data.local.database.data.PayQueryData;

import java.util.ArrayList;
import java.util.List;

public final class PayQueryDao_Impl extends PayQueryDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PayQueryData> __insertionAdapterOfPayQueryData;

  public final EntityDeletionOrUpdateAdapter<PayQueryData> __updateAdapterOfPayQueryData;

  public PayQueryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPayQueryData = new EntityInsertionAdapter<PayQueryData>(__db) {
      @Override
      public String createQuery() {
        // Columns bind in the listed order, 1 to 5, so bind must follow the same sequence.
        return "INSERT OR ABORT INTO `PayQueryData` (`pay_type`,`goods_id`,`out_trade_no`,`goods_type`,`order_status`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PayQueryData value) {
        stmt.bindLong(1, value.getPayType());
        stmt.bindLong(2, value.getGoodsId());
        // A null trade number is stored as SQL NULL instead of being passed to bindString.
        if (value.getOutTradeNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOutTradeNo());
        }
        stmt.bindLong(4, value.getGoodsType());
        stmt.bindLong(5, value.getOrderStatus());
      }
    };
    this.__updateAdapterOfPayQueryData = new EntityDeletionOrUpdateAdapter<PayQueryData>(__db) {
      @Override
      public String createQuery() {
        // The sixth placeholder repeats out_trade_no as the match key. Because NULL = NULL is not
        // true in SQL, an entity with a null trade number updates no row.
        return "UPDATE OR ABORT `PayQueryData` SET `pay_type` = ?,`goods_id` = ?,`out_trade_no` = ?,`goods_type` = ?,`order_status` = ? WHERE `out_trade_no` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PayQueryData value) {
        stmt.bindLong(1, value.getPayType());
        stmt.bindLong(2, value.getGoodsId());
        if (value.getOutTradeNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOutTradeNo());
        }
        stmt.bindLong(4, value.getGoodsType());
        stmt.bindLong(5, value.getOrderStatus());
        if (value.getOutTradeNo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOutTradeNo());
        }
      }
    };
  }

  @Override
  public void insert(final PayQueryData payQueryData) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, the transaction ends without being marked successful, so nothing is
    // committed.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPayQueryData.insert(payQueryData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PayQueryData payQueryData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The changed-row count from handle is discarded, so callers cannot tell a miss from a hit.
      __updateAdapterOfPayQueryData.handle(payQueryData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PayQueryData> getNoPayStatus(final int statusNum) {
    final String _sql = "select `PayQueryData`.`pay_type` AS `pay_type`, `PayQueryData`.`goods_id` AS `goods_id`, `PayQueryData`.`out_trade_no` AS `out_trade_no`, `PayQueryData`.`goods_type` AS `goods_type`, `PayQueryData`.`order_status` AS `order_status`from payQueryData where order_status == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the status to the single placeholder at index 1. getNoPayStatusList passes -1 here.
    _statement.bindLong(_argIndex, statusNum);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop, and a missing column throws at
      // this point.
      final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_type");
      final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_id");
      final int _cursorIndexOfOutTradeNo = CursorUtil.getColumnIndexOrThrow(_cursor, "out_trade_no");
      final int _cursorIndexOfGoodsType = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_type");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      // The list is presized to the row count. With no matches the result is an empty list, never
      // null.
      final List<PayQueryData> _result = new ArrayList<PayQueryData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PayQueryData _item;
        final String _tmpOutTradeNo;
        // An absent trade number reads back as null through getString.
        _tmpOutTradeNo = _cursor.getString(_cursorIndexOfOutTradeNo);
        final int _tmpOrderStatus;
        _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
        // The trade number and status go through the constructor, and the remaining three fields
        // are filled with setters afterwards.
        _item = new PayQueryData(_tmpOutTradeNo,_tmpOrderStatus);
        final int _tmpPayType;
        _tmpPayType = _cursor.getInt(_cursorIndexOfPayType);
        _item.setPayType(_tmpPayType);
        final long _tmpGoodsId;
        _tmpGoodsId = _cursor.getLong(_cursorIndexOfGoodsId);
        _item.setGoodsId(_tmpGoodsId);
        final int _tmpGoodsType;
        _tmpGoodsType = _cursor.getInt(_cursorIndexOfGoodsType);
        _item.setGoodsType(_tmpGoodsType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement is returned to the pool whether or not mapping
      // succeeds.
      _cursor.close();
      _statement.release();
    }
  }
}
