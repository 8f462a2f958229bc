/*
 * Gives repositories RxJava helpers for moving blocking work off the main thread:
 * createDataObservable wraps a supplier so it runs on the io scheduler once subscribed, and
 * io2main is a transformer that subscribes on io and delivers results on the Android main thread.
 */
package com.prisavia.lib_data.local.database.provider.base

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * rxjava 基类
 */
open class BaseRxRepository {

    companion object {
        fun <T> io2main() =
            ObservableTransformer<T, T> {
                it.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            }
    }


    /**
     * Nothing runs until subscription; each subscriber triggers one data() call on an io thread
     * and receives its single value then completion, or the thrown Exception as onError.
     */
    fun <T> createDataObservable(data: () -> T): Observable<T> {
        return Observable.just(1)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).flatMap {
                Observable.create<T> { emitter ->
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
