/*
 * Transformers that choose threads, for use with Observable.compose.
 */
package com.prisavia.library.base.netbase;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxTransformerHelper {
    /**
     * Work subscribes on IO threads, and results arrive on the Android main thread.
     */
    public static <T> ObservableTransformer<T, T> observableIO2Main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Subscription and delivery both stay on IO threads.
     */
    public static <T> ObservableTransformer<T, T> observableIOOnly() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }
}
