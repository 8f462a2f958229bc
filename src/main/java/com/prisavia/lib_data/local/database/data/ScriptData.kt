/*
 * Room entity for the script_data table, also read and written as JSON by Moshi. The behaviors
 * list is not stored; assigning it rewrites behaviorIds, the stored comma-joined behaviorId of
 * each item, which listIds parses back.
 */
package com.prisavia.lib_data.local.database.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass

/**
 * 本地存储的脚本
 */
@Entity(tableName = "script_data")
@JsonClass(generateAdapter = true)
class ScriptData {
    @PrimaryKey
    @ColumnInfo(name = "script_id")
    var scriptId: Long = 0

    @ColumnInfo(name = "pid")
    var pid: Long? = null

    @ColumnInfo(name = "pet_name")
    var petName: String? = null

    @ColumnInfo(name = "name")
    var name: String? = null

    @ColumnInfo(name = "have")
    var have: Long = 0

    @ColumnInfo(name = "cover")
    var cover: String? = null

    var status: Long = 0

    @Ignore
    var behaviors:List<BehaviorData>? = null
        set(value) {
            // Assigning null collects no ids and so stores an empty string.
            val ids = arrayListOf<Long>()
            value?.forEach {
                ids.add(it.behaviorId)
            }
            setIds(ids)
            field = value
        }

    //行为id，以逗号分隔
    @ColumnInfo(name = "behavior_ids")
    var behaviorIds:String = ""

    /**
     * Joins with commas and no trailing separator: [3, 7] gives "3,7".
     */
    private fun setIds(ids:List<Long>){
        var idStr = ""
        ids.forEachIndexed { index, l ->
            if (index == 0){ idStr = "$l"}else { idStr = "$idStr,$l" }
        }
        behaviorIds = idStr
    }

    /**
     * Splitting "" yields one empty piece that dropLastWhile removes, giving an empty list; any
     * other non-numeric piece makes toLong throw NumberFormatException.
     */
    fun listIds():List<Long>{
        val split = behaviorIds.split(",").dropLastWhile { it.isEmpty() }
        val result = arrayListOf<Long>()
        for (splitId in split){
            result.add(splitId.toLong())
        }
        return result
    }

}
