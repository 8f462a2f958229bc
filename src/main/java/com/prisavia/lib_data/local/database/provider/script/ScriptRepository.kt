/*
 * Reads and writes script rows through the Room ScriptDao, wrapping each call in
 * createDataObservable so the database work happens on an io thread only after the caller
 * subscribes.
 */
package com.prisavia.lib_data.local.database.provider.script

import com.prisavia.lib_data.local.database.RoomDataBaseManager
import com.prisavia.lib_data.local.database.dao.ScriptDao
import com.prisavia.lib_data.local.database.data.ScriptData
import com.prisavia.lib_data.local.database.provider.base.BaseRxRepository
import io.reactivex.rxjava3.core.Observable

object ScriptRepository : BaseRxRepository() {
    fun insetScript(list: List<ScriptData>): Observable<Boolean> =
        createDataObservable {
            scriptDao.insert(list)
        }

    fun listScript(pid: Long): Observable<List<ScriptData>> =
        createDataObservable {
            scriptDao.list(pid)
        }

    /**
     * Resolved on first access, which happens inside the observable's lambda, so the database is
     * fetched when the first returned observable is subscribed.
     */
    private val scriptDao: ScriptDao by lazy {
        RoomDataBaseManager.getDataBase().scriptDao()
    }
}
