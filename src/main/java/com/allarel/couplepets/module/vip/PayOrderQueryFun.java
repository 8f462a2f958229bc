/*
 * Retry policy for an RxJava retryWhen chain. Only QueryThrowable errors are retried, each after a
 * timer of intervalTime milliseconds, up to maxRetries times. Other errors pass through unchanged,
 * and the error past the limit becomes a fixed message.
 */
package com.allarel.couplepets.module.vip;

import com.allarel.couplepets.module.vip.throwable.QueryThrowable;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

public class PayOrderQueryFun implements Function<Observable<? extends Throwable>, Observable<?>> {

    public final int maxRetries;

    /**
     * Counts across all errors of a subscription and is never reset, so each query chain needs its
     * own instance.
     */
    public int retryCount;

    public int intervalTime;


    public PayOrderQueryFun(int maxRetries, int intervalTime) {
        this.maxRetries = maxRetries;
        this.intervalTime = intervalTime;
    }


    @Override
    public Observable<?> apply(Observable<? extends Throwable> errors) throws Exception {
        return errors.flatMap(e -> {
            if (e instanceof QueryThrowable) {
                retryCount++;
                // With maxRetries 10, the tenth QueryThrowable still retries. The eleventh sees
                // retryCount 11 and ends the chain with an error.
                if (retryCount <= maxRetries) {
                    // When this Observable calls onNext, the original
                    // Observable will be retried (i.e. re-subscribed).
                    System.out.println("get error, retry count " + retryCount);
                    return Observable.timer(intervalTime, TimeUnit.MILLISECONDS);
                } else {
                    return Observable.error(new Throwable("支付单子迷路了，请联系客服"));
                }
            }
            return Observable.error(e);
        });
    }
}
