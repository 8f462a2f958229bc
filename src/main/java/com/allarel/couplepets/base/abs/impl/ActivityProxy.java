/*
 * Application-wide activity callback that keeps one ActivityLifecycles per IActivity activity in a
 * map and forwards each lifecycle event to it. For activities that opt in through useFragment, it
 * registers a FragmentProxy on their support fragment manager. It passes activities to actManager
 * on create and destroy and records the resumed activity as current. On stop it clears the current
 * activity only if it is still that activity. Map entries are created in onActivityCreated and
 * removed in onActivityDestroyed.
 */
package com.allarel.couplepets.base.abs.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.allarel.couplepets.base.abs.IActivity;
import com.allarel.couplepets.manager.ACTManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 基础Activity生命周期代理
 */
@Deprecated
public class ActivityProxy implements Application.ActivityLifecycleCallbacks {

    // 管理所有activity 管理类
    public ACTManager actManager;

    /**
     * Holds a strong reference to each activity until onActivityDestroyed removes it.
     */
    public Map<Activity, ActivityLifecycles> activityActivityLifecyclesMap;

    public Map<Activity, FragmentProxy> fragmentProxyMap;

    public ActivityProxy() {
        this.actManager = ACTManager.getInstance();
        activityActivityLifecyclesMap = new HashMap<>();
        fragmentProxyMap = new HashMap<>();
    }

    /**
     * Returns null for activities that are not IActivity, so every other callback skips them.
     */
    private ActivityLifecycles getCurruntActivityLifecycles(Activity activity) {
        if (activityActivityLifecyclesMap.containsKey(activity)) {
            return activityActivityLifecyclesMap.get(activity);
        }
        return null;
    }


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

        //1.=========是否加入管理类===============

        if (activity.getIntent() != null ? !activity.getIntent().getBooleanExtra("is_not_add_activity_list", false) : true) {
            // An activity is added unless its intent carries the boolean extra
            // is_not_add_activity_list set to true. A null intent counts as add.
            actManager.addActivity(activity); //加入代码
        }
        //如果Activity 实现的接口 是基础Activity
        boolean isiActivity = activity instanceof IActivity;
        //接口回调
        if (isiActivity) {

            // An entry already mapped to this instance is reused rather than replaced. Either way
            // its onCreate runs, which obtains and sets a fresh presenter.
            ActivityLifecycles activityLifecycles = this.getCurruntActivityLifecycles(activity);

            if (activityLifecycles == null) {

                activityLifecycles = new ActivityLifecycles(activity);

                activityActivityLifecyclesMap.put(activity, activityLifecycles);
            }

            activityLifecycles.onCreate(savedInstanceState);

        }


        // 2.=======如果是Activity 则试图注入 fragment=========

        boolean isfa = (activity instanceof FragmentActivity); // 判断是否是 基于FragmentActivity

        // Fragment callbacks are registered only for FragmentActivity subclasses that implement
        // IActivity and return true from useFragment, while BaseActivity returns false. The true
        // argument also covers fragments nested in child fragment managers.
        if (isfa && isiActivity && ((IActivity) activity).useFragment()) {

            FragmentProxy fragmentProxy = fragmentProxyMap.get(activity);

            if (fragmentProxy == null) {
                fragmentProxy = new FragmentProxy();

                fragmentProxyMap.put(activity, fragmentProxy);

            }

            // activity 中的 fragment 代理
            FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks = fragmentProxy;

            ((FragmentActivity) activity).getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true);

        }


    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {


        // 1.============是否加入管理类============
        actManager.removeActivity(activity); // 移除代码
        //接口回调
        if (getCurruntActivityLifecycles(activity) != null) {

            // Destroy is forwarded before the entry is removed, which releases the presenter.
            this.getCurruntActivityLifecycles(activity).onDestroy();

            activityActivityLifecyclesMap.remove(activity);

        }

        // 2.====移除======== fragment=========

        FragmentProxy fragmentProxy = fragmentProxyMap.get(activity);

        // No IActivity check is needed here, because a FragmentProxy exists only for activities
        // that passed that check in onActivityCreated.
        if (fragmentProxy != null && activity instanceof FragmentActivity) {

            // activity 中的 fragment 代理
            FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks = fragmentProxy;

            ((FragmentActivity) activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks);

            fragmentProxyMap.remove(activity);
        }


    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (getCurruntActivityLifecycles(activity) != null) {
            getCurruntActivityLifecycles(activity).onPause();
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

        // 记录当前显示在前台的activity

        actManager.setCurrentActivity(activity);

        if (getCurruntActivityLifecycles(activity) != null) {
            getCurruntActivityLifecycles(activity).onResume();
        }

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        if (getCurruntActivityLifecycles(activity) != null) {
            getCurruntActivityLifecycles(activity).onSaveInstanceState(outState);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (getCurruntActivityLifecycles(activity) != null) {
            getCurruntActivityLifecycles(activity).onStart();
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // The current activity is cleared only if it is still this one. A newer activity that
        // resumed before this stop therefore keeps its place.
        if (actManager.getCurrentActivity() == activity) {
            actManager.setCurrentActivity(null);
        }
        if (getCurruntActivityLifecycles(activity) != null) {
            getCurruntActivityLifecycles(activity).onStop();
        }

    }

}
