/*
 * An activity that implements the Patch01Fun1 view contract without any behavior. It returns no
 * presenter, its loading and message callbacks are empty, and initData does nothing.
 */
package com.allarel.couplepets.module.hotupdate.patch01.function1;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.allarel.couplepets.base.BaseActivity;

public class Patch01Fun1Activity extends BaseActivity<Patch01Fun1Business.Patch01Fun1Presenter>
        implements Patch01Fun1Business.Patch01Fun1View {

    @Override
    public Patch01Fun1Business.Patch01Fun1Presenter obtainPresenter() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // 0 is returned as the layout resource id, and no other layout is set in this class.
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }
}
