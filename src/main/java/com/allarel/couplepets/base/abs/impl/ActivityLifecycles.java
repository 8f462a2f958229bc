/*
 * Per-activity lifecycle handler. On create it asks the activity for a presenter and hands it back
 * through setPresenter. On destroy it calls the presenter's onDestroy and drops all references.
 * The other events are only logged.
 */
package com.allarel.couplepets.base.abs.impl;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allarel.couplepets.base.abs.IActivity;
import com.allarel.couplepets.base.abs.IActivityLifecycles;
import com.allarel.couplepets.base.abs.IPresenter;
import com.orhanobut.logger.Logger;

/**
 * 基础Activity生命周期代理
 */
public class ActivityLifecycles implements IActivityLifecycles {

    public Activity mActivity;

    public IActivity iActivity;

    public IPresenter iPresenter;

    /**
     * The cast throws ClassCastException unless the activity implements IActivity. ActivityProxy
     * builds one only after an instanceof check.
     */
    public ActivityLifecycles(@NonNull Activity activity) {
        this.mActivity = activity;
        this.iActivity = (IActivity) activity;
    }

    /*****************************************************/
    /**
     * 生命周期回调
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.i(mActivity + "==>ActivityLifecycles=>onCreate");

        // When dispatched during the activity's super.onCreate, this runs first, so BaseActivity
        // later finds mPresenter set and skips its own obtainPresenter call.
        iPresenter  = this.iActivity.obtainPresenter();

        iActivity.setPresenter(iPresenter);

    }

    @Override
    public void onStart() {
        Logger.i(mActivity + "==>ActivityLifecycles=>onStart");

    }

    @Override
    public void onResume() {
        Logger.i(mActivity + "==>ActivityLifecycles=>onResume");
    }

    @Override
    public void onPause() {
        Logger.i(mActivity + "==>ActivityLifecycles=>onPause");
    }

    @Override
    public void onStop() {
        Logger.i(mActivity + "==>ActivityLifecycles=>onStop");
    }

    @Override
    public void onDestroy() {
        Logger.i(mActivity + "==>ActivityLifecycles=>onDestroy");

        if (iPresenter != null) {
            iPresenter.onDestroy();  //释放资源
        }

        // Cleared so this object holds no activity or presenter after destroy.
        this.iActivity = null;
        this.mActivity = null;
        this.iPresenter = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        Logger.i(mActivity + "==>ActivityLifecycles=>onSaveInstanceState");
    }

}
