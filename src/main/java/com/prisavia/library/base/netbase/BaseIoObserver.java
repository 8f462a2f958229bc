/*
 * Turns each BaseResponse into one of two callbacks: code 0 sends getData() to onSuccess, and any
 * other code sends the code and msg to onFailure. A stream error becomes onFailure with status -1
 * and the throwable's localized message, which may be null.
 */
package com.prisavia.library.base.netbase;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.net.ConnectException;

public abstract class BaseIoObserver<T> implements Observer<BaseResponse<T>> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseResponse<T> baseEntity) {
        int status = baseEntity.getCode();
        if (status == 0) {
            onSuccess(baseEntity.getData());
        } else {
            onFailure(status, baseEntity.msg);
        }
    }

    @Override
    public void onError(Throwable e) {

        onFailure(-1, e.getLocalizedMessage());
        if (e instanceof ConnectException
        ) {
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * 成功后的回调方法
     */
    public abstract void onSuccess(T response);

    /**
     * 失败后的回调方法
     */
    public abstract void onFailure(int status, String reason);

}
