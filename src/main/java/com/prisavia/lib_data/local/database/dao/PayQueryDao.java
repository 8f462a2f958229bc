/*
 * Declares the pay-query DAO. It has null-guarded insert and update wrappers that return false for
 * null and true otherwise, plus a lookup of records by order_status.
 */
package com.prisavia.lib_data.local.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.prisavia.lib_data.local.database.data.PayQueryData;

import java.util.List;

@Dao
public abstract class PayQueryDao {
    public boolean insertData(PayQueryData data) {
        if (data == null) {
            return false;
        }
        insert(data);
        return true;
    }


    @Query("select *from payQueryData where order_status == :statusNum")
    abstract public List<PayQueryData> getNoPayStatus(int statusNum);


    /**
     * Fixed shortcut for the status value -1.
     */
    public List<PayQueryData> getNoPayStatusList() {
        return getNoPayStatus(-1);
    }

    public boolean updateData(PayQueryData data) {
        if (data == null) {
            return false;
        }
        // update returns nothing, so true here means the call ran, not that a row matched.
        update(data);
        return true;
    }

    @Update
    public abstract void update(PayQueryData payQueryData);

    @Insert
    public abstract void insert(PayQueryData payQueryData);
}
