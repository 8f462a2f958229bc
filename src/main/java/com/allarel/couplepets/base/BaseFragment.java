/*
 * Common fragment base. It keeps the attached context and obtains a presenter on create or
 * view-state restore when none is set. It caches the root view from initView, so later
 * onCreateView calls return the same view. The cached view is detached and released in onDetach. A
 * lazily created loading dialog and toast helpers complete it.
 */
package com.allarel.couplepets.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.allarel.couplepets.base.abs.IFragment;
import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.dialog.WaitDialog;
import com.hjq.toast.ToastUtils;

public abstract class BaseFragment<P extends IPresenter> extends Fragment implements IFragment<P> {

    /**
     * Set in onAttach and cleared in onDetach. showLoadingDialog builds its dialog from it.
     */
    public Context context;
    public P presenter;
    public WaitDialog waitDialog;
    public View rootView;

    /*******************************************************/
    /*****                                             *****/
    /*****                   Override                  *****/
    /*****                                             *****/
    /*******************************************************/

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            presenter = obtainPresenter();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView runs only while no view is cached. State held in the views therefore survives
        // onDestroyView, which does not clear rootView.
        if (rootView == null) {
            rootView = initView(inflater, container, savedInstanceState);
        } else {
            // A cached view must have no parent when it is returned, because adding a view that
            // already has a parent throws IllegalStateException.
            if (container != null) {
                container.removeView(rootView);
            }
        }
        return rootView;
    }


    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (presenter == null) {
            this.presenter = obtainPresenter();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // The removal is wrapped so that any throwable raised while detaching is printed
            // instead of propagating out of onDetach.
            if (rootView != null && rootView.getParent() != null) {
                //要把布局从父布局中移除掉
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Dropping the view ends the cache, so the next onCreateView after reattaching calls
        // initView again.
        rootView = null;
        context = null;
    }

    @Override
    public void onDestroy() {
        // Fragment onDestroy runs before onDetach, so the dialog is dismissed while context is
        // still set.
        if (waitDialog != null) {
            if (waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            waitDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void setPresenter(@Nullable P presenter) {
        this.presenter = presenter;
    }


    public void toast(String message) {
        ToastUtils.show(message);
    }

    public void toast(@StringRes int id) {
        ToastUtils.show(id);
    }

    public void showLoadingDialog() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(context);
        }
        waitDialog.show();
    }

    public void hideLoadingDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }
}
