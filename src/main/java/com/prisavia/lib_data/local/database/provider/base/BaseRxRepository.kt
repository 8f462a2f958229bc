package com.prisavia.lib_data.local.database.provider.base

import i.a.b1.b.g0
import i.a.b1.b.m0

/**
 * rxjava 基类
 */
open class BaseRxRepository {

    companion object {
        /**
         * Named io2main, but its behaviour comes only from the two chained calls below.
         */
        fun <T> io2main() =
            m0<T, T> {
                it.f6(i.a.b1.m.b_2.e())
                    .u4(i.a.b1.a.e.b_2.d())
            }
    }


    /**
     * data is called inside the emitter block, never directly when this method runs.
     */
    fun <T> createDataObservable(data: () -> T): g0<T> {
        return g0.C3(1)
            .f6(i.a.b1.m.b_2.e()).t2 {
                g0.y1<T> { emitter ->
                    try {
                        emitter.onNext(data())
                        emitter.onComplete()
                    } catch (e: Exception) {
                        emitter.onError(e)
                        emitter.onComplete()
                    }
                }
            }
    }
}
