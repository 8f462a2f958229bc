/*
 * Contract a fragment fulfils so BaseFragment can create its root view and presenter.
 */
package com.allarel.couplepets.base.abs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * fragment 必须实现的接口
 */
public interface IFragment<P extends IPresenter> {

    /**
     * BaseFragment calls this only while it holds no cached root view. The returned view is then
     * reused until onDetach.
     */
    View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    void initData(@Nullable Bundle savedInstanceState);

    @Nullable
        /** 必须重载 */
    P obtainPresenter();

    void setPresenter(@Nullable P presenter);

}
