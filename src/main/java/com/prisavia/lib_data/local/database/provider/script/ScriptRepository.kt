package com.prisavia.lib_data.local.database.provider.script

import com.prisavia.lib_data.local.database.RoomDataBaseManager
import com.prisavia.lib_data.local.database.dao.ScriptDao
import com.prisavia.lib_data.local.database.data.ScriptData
import com.prisavia.lib_data.local.database.provider.base.BaseRxRepository
import i.a.b1.b.g0

object ScriptRepository : BaseRxRepository() {
    /**
     * Whatever scriptDao.insert returns is emitted, so it must be a Boolean.
     */
    fun insetScript(list: List<ScriptData>): g0<Boolean> =
        createDataObservable {
            scriptDao.insert(list)
        }

    fun listScript(pid: Long): g0<List<ScriptData>> =
        createDataObservable {
            scriptDao.list(pid)
        }

    /**
     * Lazy, so the database is first looked up on the first insert or list call.
     */
    private val scriptDao: ScriptDao by lazy {
        RoomDataBaseManager.getDataBase().scriptDao()
    }
}
