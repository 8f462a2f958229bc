/*
 * Stores, reads and clears a per-pid script update timestamp in kv, the store inherited from
 * MmkvBaseRepository, which is built with res_id.
 */
package com.prisavia.lib_data.local.mmkv.provider

import com.prisavia.lib_data.local.mmkv.base.MmkvBaseRepository

object ScriptMmkvRepository : MmkvBaseRepository(res_id) {
    const val SCRIPT_UPDATE_TIME = "script_update_time"

    fun getScriptUpdateTime(pid: Long): Long {
        // Keys look like script_update_time:42; a pid with nothing saved yields 0.
        return kv.decodeLong("${SCRIPT_UPDATE_TIME}:${pid}", 0)
    }

    fun removeScriptUpdateTime(pid: Long) {
        kv.remove("${SCRIPT_UPDATE_TIME}:${pid}")
    }

    fun saveScriptUpdateTime(pid: Long) {
        kv.encode("${SCRIPT_UPDATE_TIME}:${pid}", System.currentTimeMillis())
    }
}
