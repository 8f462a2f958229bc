/*
 * View contract for messages and loading; BasePresenter.autoDispose casts it to LifecycleOwner.
 */
package com.allarel.couplepets.base.abs;

import androidx.annotation.NonNull;

/**
 *     基础的View , 定义公共接口函数，主要用来Toast提示和加载对话框等
 */
public interface IView {

    void showMessage(@NonNull String message);

    void showLoading();

    void hideLoading();

}
