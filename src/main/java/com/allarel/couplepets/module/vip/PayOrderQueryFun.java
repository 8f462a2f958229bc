package com.allarel.couplepets.module.vip;

import com.allarel.couplepets.module.vip.throwable.QueryThrowable;

import i.a.b1.b.g0;
import i.a.b1.f.o_2;

import java.util.concurrent.TimeUnit;

/**
 * Retry rule for payment polling. Only a QueryThrowable (order not settled yet) counts toward the
 * retries. Any other error is passed on unchanged.
 */
public class PayOrderQueryFun implements o_2<g0<? extends Throwable>, g0<?>> {

    public final int maxRetries;

    /**
     * retryCount is never reset, so one instance covers one polling run. VipPresenter creates a
     * new instance for each query.
     */
    public int retryCount;

    public int intervalTime;


    public PayOrderQueryFun(int maxRetries, int intervalTime) {
        this.maxRetries = maxRetries;
        this.intervalTime = intervalTime;
    }


    @Override
    public g0<?> apply(g0<? extends Throwable> errors) throws Exception {
        return errors.t2(e -> {
            if (e instanceof QueryThrowable) {
                retryCount++;
                // With maxRetries 10, the first 10 QueryThrowables lead to retries and the 11th
                // ends with the final error.
                if (retryCount <= maxRetries) {
                    // When this Observable calls onNext, the original
                    // Observable will be retried (i.e. re-subscribed).
                    System.out.println("get error, retry count " + retryCount);
                    // intervalTime is read as milliseconds.
                    return g0.i7(intervalTime, TimeUnit.MILLISECONDS);
                } else {
                    return g0.m2(new Throwable("支付单子迷路了，请联系客服"));
                }
            }
            return g0.m2(e);
        });
    }
}
