/*
 * Contract an activity fulfils so BaseActivity can build its layout, presenter and data.
 */
package com.allarel.couplepets.base.abs;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 *     activity 必须实现的接口
 */
public interface IActivity<P extends IPresenter>{

    /**
     * Returning 0 makes BaseActivity skip setContentView.
     */
    int initView(@Nullable Bundle savedInstanceState);

    /** 必须重载 */
    void setPresenter(P presenter);

    void initData(@Nullable Bundle savedInstanceState);
    /** 必须重载 */
    P obtainPresenter();

    boolean useFragment();
}
