/*
 * FragmentProxy creates one of these per attached fragment. It drives the fragment through its
 * IFragment view. onCreate obtains a presenter and hands it to the fragment, and onActivityCreate
 * runs initData. onDestroy destroys the presenter and drops every reference. The other callbacks
 * only log.
 */
package com.allarel.couplepets.base.abs.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.allarel.couplepets.base.abs.IFragment;
import com.allarel.couplepets.base.abs.IFragmentLifecycles;
import com.allarel.couplepets.base.abs.IPresenter;
import com.orhanobut.logger.Logger;

public class FragmentLifecycles implements IFragmentLifecycles {
    public Fragment mFragment;
    /**
     * Becomes true after the first initData, so later onActivityCreate calls on this instance skip
     * the data load.
     */
    public boolean loadData = false;
    public IFragment iFragment;
    public IPresenter iPresenter;
    public FragmentLifecycles(@NonNull Fragment fragment) {
        mFragment = fragment;
        // The cast throws ClassCastException for a fragment that is not an IFragment;
        // FragmentProxy checks instanceof before it constructs one.
        iFragment = (IFragment) fragment;
    }

    @Override
    public boolean isAdded() {
        // Returns false once onDestroy has nulled mFragment.
        return mFragment!=null && mFragment.isAdded();
    }

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        Logger.d(mFragment + "=>"+"FragmentLifecycles onActivityCreate");
        if(!loadData) {
            iFragment.initData(savedInstanceState);
            loadData = true;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        Logger.d("FragmentLifecycles onAttach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.d(mFragment + "=>" + "FragmentLifecycles onCreate");
        // The presenter is requested only while the field is null, so a repeated onCreate keeps
        // the first presenter.
        if(iPresenter == null){
            iPresenter = iFragment.obtainPresenter();
            iFragment.setPresenter(iPresenter);
        }
    }

    @Override
    public void onCreateView(@Nullable View view, @Nullable Bundle savedInstanceState) {
        Logger.d(mFragment + "=>" + "FragmentLifecycles onCreateView");
    }

    @Override
    public void onDestroy() {
        Logger.d(mFragment + "=>" + "FragmentLifecycles onDestroy");
        if(iPresenter!=null)
        iPresenter.onDestroy();
        // After this, isAdded returns false, and the log calls in later callbacks such as onDetach
        // print null for the fragment.
        mFragment =null;
        iFragment =null;
        iPresenter=null;
    }

    /**
     * This and the remaining callbacks only log the fragment and the event name; they change no
     * state.
     */
    @Override
    public void onDestroyView() {
        Logger.d(mFragment + "=>" + "FragmentLifecycles onDestroyView");
    }

    @Override
    public void onDetach() {
        Logger.d(mFragment + "=>" + "FragmentLifecycles onDetach");
    }

    @Override
    public void onPause() {
        Logger.d(mFragment + "=>" + "FragmentLifecycles onPause");
    }

    @Override
    public void onResume() {
        Logger.d(mFragment + "=>" + "FragmentLifecycles onResume");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        Logger.d(mFragment + "=>" + "FragmentLifecycles onSaveInstanceState");
    }

    @Override
    public void onStart() {
        Logger.d(mFragment + "=>" + "FragmentLifecycles onStart");
    }

    @Override
    public void onStop() {
        Logger.d(mFragment + "=>" + "FragmentLifecycles onStop");

    }
}
