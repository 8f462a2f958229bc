/*
 * Stores scripts together with their behavior rows and reads them back grouped by script. insert
 * runs in one transaction: it writes the ScriptData rows, stamps each behavior with its script's
 * scriptId as sid, and writes all the behaviors. list reverses this by collecting the sids of a
 * pid's behaviors, then loading each script and its behaviors.
 */
package com.prisavia.lib_data.local.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.prisavia.lib_data.local.database.data.BehaviorData
import com.prisavia.lib_data.local.database.data.ScriptData

@Dao
abstract class ScriptDao {

    @Transaction
    open fun insert(data: List<ScriptData>): Boolean {
        // An empty list throws here instead of running an empty insert.
        if (data.isEmpty()) {
            throw Exception("data is null in insert ScriptData")
        }
        insertScripts(data.toList())
        val behaviors: List<BehaviorData> = data.map {
            it.behaviors?.forEach { item ->
                item.sid = it.scriptId
            }
            // A script whose behaviors is null contributes an empty list, so flatten never sees
            // null; for example, scripts with 2 and null behaviors yield 2 rows.
            it.behaviors
        }.toList().map { it?.toList() ?: emptyList() }.flatten()
        insertBehaviors(behaviors)
        return true
    }

    @Transaction
    open fun list(pid: Long): List<ScriptData> {
        // toSet removes duplicate sids, so a script is loaded once even when several behaviors
        // point to it.
        val behaviorScriptIds = listBehaviorDataBySid(pid).mapNotNull { it.sid }.toSet()
        val list = arrayListOf<ScriptData>()
        behaviorScriptIds.forEach { id ->
            val scriptData: ScriptData? = getScriptData(id)
            // A sid with no script_data row whose status is 0 is skipped.
            scriptData?.apply {
                val listBehaviorData = mutableListOf<BehaviorData>()
                // Each id from listIds() is matched against behavior_id, and the rows found become
                // this script's behaviors.
                listIds().forEach { listBehaviorData.addAll(listBehaviorData(it)) }
                behaviors = listBehaviorData
            }?.run {
                list.add(this)
            }
        }
        return list
    }

    /**
     * REPLACE overwrites any existing row with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertScripts(data: List<ScriptData>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertBehaviors(data: List<BehaviorData>)

    @Query("select *from script_data")
    abstract fun listScriptData(): List<ScriptData>

    @Query("select *from script_data where script_id = :scriptId and status==0")
    abstract fun getScriptData(scriptId: Long): ScriptData

    @Query("select *from behavior_data2 where pid = :pid")
    abstract fun listBehaviorDataBySid(pid: Long): List<BehaviorData>

    @Query("select *from behavior_data2 where behavior_id = :behaviorId")
    abstract fun listBehaviorData(behaviorId: Long): List<BehaviorData>
}
