/*
 * Uses the same code-0 split as the IO observer, wrapped in request lifecycle hooks: subscribing
 * calls onRequestStart, and both onNext and onError call onRequestEnd first, so a loading dialog
 * opened at the start closes on either outcome. Errors become fixed English messages: connection,
 * timeout, network and unknown-host failures get status -1, and all others get -2.
 */
package com.prisavia.library.base.netbase;

import android.accounts.NetworkErrorException;
import android.content.Context;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

/**
 * 网络请求结果封装，需要使用BaseResponse进行指定的包装
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {
    public Context mContext;
    public BaseObserver(Context context) {
        this.mContext = context;
    }
    @Override
    public void onSubscribe(Disposable d) {
        onRequestStart();
    }
    @Override
    public void onNext(BaseResponse<T> baseEntity) {
        //关闭加载对话框
        onRequestEnd();
        int status = baseEntity.getCode();
        if (status == 0) {
            onSuccess(baseEntity.getData());
        } else {
            onFailure(status,baseEntity.msg);
        }
    }
    @Override
    public void onError(Throwable e) {
        //关闭加载对话框
        onRequestEnd();
        // An exception thrown by a subclass's onFailure is caught and printed here, so it does not
        // escape onError.
        try {
            if (e instanceof ConnectException
                    || e instanceof TimeoutException
                    || e instanceof NetworkErrorException
                    || e instanceof UnknownHostException) {
                onFailure(-1,"Oops, connection timeout, please try again later");
            }
            else {
                    onFailure(-2,"Oops, something went wrong. Please try again.");
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
    /**
     * No cleanup is needed here, because onRequestEnd has already run in onNext or onError.
     */
    @Override
    public void onComplete() {
    }
    /**
     * 请求开始
     */
    public void onRequestStart() {
        showProgressDialog();
    }
    /**
     * 请求结束
     */
    public void onRequestEnd() {
        closeProgressDialog();
    }
    /**
     * Both dialog methods are empty by default; subclasses override them to show and hide their
     * own loading UI.
     */
    public void showProgressDialog() {
    }
    public void closeProgressDialog() {
    }
    /**
     * 成功后的回调方法
     */
    public abstract void onSuccess(T response);
    /**
     * 失败后的回调方法
     */
    public abstract void onFailure(int status,String reason);

}
