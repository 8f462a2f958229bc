/*
 * Common activity base. onCreate runs a pre-super hook, sets the layout id returned by initView,
 * fills the presenter if it is still empty, applies the status bar setup and finally calls
 * initData. It also offers toast helpers and a single lazily created loading dialog. onDestroy
 * dismisses and drops that dialog before the presenter reference is cleared.
 */
package com.allarel.couplepets.base;

import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.allarel.couplepets.base.abs.IActivity;
import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.dialog.WaitDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements IActivity<P> {

    /**
     * Filled either through setPresenter or by obtainPresenter in onCreate. It is set to null in
     * onDestroy, so it must not be used after that.
     */
    public P mPresenter;
    //沉浸式状态栏
    public ImmersionBar mImmersionBar;
    //是否取消注册
    public boolean mIsUnBind;

    public WaitDialog waitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //在super前进行一些操作
        setThemeBeforeSuperOnCreate();
        super.onCreate(savedInstanceState);
        //初始化子类 布局文件
        int layoutResID = initView(savedInstanceState);
        //布局文件不为空
        if (layoutResID != 0) {
            //设置 跟布局
            setContentView(layoutResID);
        }
        //初始化 p层对象
        if (mPresenter == null) {
            // The null check keeps a presenter that was already set through setPresenter during
            // super.onCreate, for example by an activity lifecycle callback such as
            // ActivityLifecycles.
            mPresenter = obtainPresenter();
        }
        //初始化沉浸式
        initImmersion();
        //初始化数据
        initData(savedInstanceState);

    }


    /*******************************************************/
    /*****                                             *****/
    /*****                   Override                  *****/
    /*****                                             *****/
    /*******************************************************/

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy, while the activity is still alive.
        if (waitDialog != null) {
            if (waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            waitDialog = null;
        }
        super.onDestroy();
        mIsUnBind = true;
        mPresenter = null;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
    }

    @Override
    public void setPresenter(P presenter) {
        this.mPresenter = presenter;
    }

    /**
     * 初始化沉浸式状态栏
     */
    public void initImmersion() {
        //是否启用沉浸式
        if (isStatusBarEnabled()) {
            // init applies the built configuration. Subclasses change it by overriding
            // isStatusBarEnabled, isStatusBarDarkFont or createStatusBarConfig.
            createStatusBarConfig().init();
        }
    }

    /**
     * 在super前进行一些操作
     */
    public void setThemeBeforeSuperOnCreate() {

    }

    /**
     * 是否启用沉浸式
     */
    public boolean isStatusBarEnabled() {
        return true;
    }


    /**
     * 创建状态栏配置
     */
    public ImmersionBar createStatusBarConfig() {
        // The builder is also stored in mImmersionBar, so it stays reachable after init.
        return mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(isStatusBarDarkFont());
    }

    /**
     * 状态栏字体深色模式
     */
    public boolean isStatusBarDarkFont() {
        return true;
    }

    /**
     * 是否使用fragment框架
     */
    @Override
    public boolean useFragment() {
        return false;
    }


    public void toast(String message) {
        ToastUtils.show(message);
    }

    public void toast(@StringRes int id) {
        ToastUtils.show(id);
    }


    /**
     * The dialog is created on first use and reused afterwards. Until then, hideLoadingDialog does
     * nothing.
     */
    public void showLoadingDialog() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this);
        }
        waitDialog.show();
    }

    public void hideLoadingDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }


}
