package com.allarel.couplepets.global.listener;

import com.prisavia.library.base.network.exception.HttpErrorObject;
import com.prisavia.library.base.network.listener.HttpListener;

/**
 * HttpListener that does nothing; callers override only the callbacks they need.
 */
public class HttpDefaultListener<T> implements HttpListener<T> {

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onFailure(HttpErrorObject errorObject) {
    }
}
