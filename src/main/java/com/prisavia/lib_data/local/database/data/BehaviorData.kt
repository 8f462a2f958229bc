/*
 * A Room row of table behavior_data2 that can also be serialized with Moshi, keyed by behaviorId
 * and linked to a pid and to a script id in sid. Its action list is stored as a JSON string
 * column: Room ignores actionRefs, which converts to and from actionRefsStr through MoshiUtils on
 * every get and set.
 */
package com.prisavia.lib_data.local.database.data

import android.util.Log

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.prisavia.lib_data.utils.MoshiUtils
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Types

@JsonClass(generateAdapter = true)
@Entity(tableName = "behavior_data2")
class BehaviorData {

    @PrimaryKey
    @ColumnInfo(name = "behavior_id")
    var behaviorId = 0L

    @ColumnInfo(name = "pid")
    var pid = 0L

    /**
     * ScriptDao.insert overwrites sid with the owning script's scriptId, and ScriptDao.list groups
     * rows by it and drops nulls.
     */
    @ColumnInfo(name = "sid")
    var sid: Long? = 0L

    @ColumnInfo(name = "pet_name")
    var petName = ""

    @ColumnInfo(name = "border_type")
    var borderType: String? = ""

    @ColumnInfo(name = "end_border_type")
    var endBorderType: String? = ""

    @ColumnInfo(name = "action_refs")
    var actionRefsStr: String? = ""

    // Backed by the JSON stored in actionRefsStr
    @Ignore
    var actionRefs: List<ActionData>? = null
        get() {
            // The JSON is parsed again on every read. Blank or unparsable text gives an empty
            // list, and parse errors are only logged.
            if (null != actionRefsStr && actionRefsStr!!.isNotBlank()) {
                try {
                    val type =
                        Types.newParameterizedType(List::class.java, ActionData::class.java)
                    return MoshiUtils.fromJson(actionRefsStr!!, type) ?: arrayListOf()
                } catch (e: Exception) {
                    Log.e(BehaviorData::class.java.simpleName, e.message ?: "")
                }
            }
            return emptyList()
        }
        set(value) {
            try {
                // Null or empty lists clear actionRefsStr. For example, setting
                // emptyList() after [a] reads back an empty list.
                if (value.isNullOrEmpty().not()) {
                    actionRefsStr = MoshiUtils
                        .getMoshiBuild()
                        .adapter(List::class.java)
                        .toJson(value) ?: ""
                } else {
                    actionRefsStr = ""
                }
            } catch (e: Exception) {
                Log.e(BehaviorData::class.java.simpleName, e.message ?: "")
            }
            // field keeps the last list assigned, but the getter never reads it, so reads always
            // reflect actionRefsStr.
            field = value
        }
}
