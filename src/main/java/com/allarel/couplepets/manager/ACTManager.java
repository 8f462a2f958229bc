/*
 * Singleton registry of live activities, kept in a lazily created LinkedList whose last entry is
 * treated as the top activity. Callers register and unregister activities with addActivity and
 * removeActivity. Lookups, launches and the kill methods all read that list, and a launch with no
 * top activity falls back to the Application with FLAG_ACTIVITY_NEW_TASK. init must run before
 * startActivity(Class) or any launch that finds no top activity, since both use mApplication. The
 * add, remove and kill methods lock on ACTManager.class; lookups, finishAll and release do not.
 */
package com.allarel.couplepets.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.allarel.couplepets.utils.LogUtils;
import com.orhanobut.logger.Logger;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Activity管理类,存放Activity栈以及相关操作<br>
 * 特别注意:这个方法的使用最好别使用，而是用多个fragment来代替多个activity
 * 后期有需要单独处理的得用该类管理
 */
@Deprecated
public class ACTManager {

    public static final String IS_NOT_ADD_ACTIVITY_LIST = "is_not_add_activity_list";
    /**
     * Set only through setCurrentActivity and independent of mActivityList, so it can name an
     * activity that is not in the list.
     */
    public Activity                mCurrentActivity;
    /**
     * Null until getActivityList first creates it, and null again after release. Most methods
     * check for null and log a warning instead of creating it.
     */
    public List<Activity>          mActivityList;
    public Application             mApplication;

    private ACTManager() {}

    /**
     * Holder idiom: the instance is created when Holder is first loaded, which the JVM does once
     * and thread-safely.
     */
    public static ACTManager getInstance() {
        return ACTManager.Holder.instance;
    }

    public static final class Holder {

        public static final ACTManager instance = new ACTManager();

    }

    /**
     * 该类的初始化方法
     *
     * @param application application对象
     * @return {@link ACTManager} 实例
     */
    public ACTManager init(Application application) {
        // Each call replaces the stored Application. Returns the singleton itself so calls can be
        // chained.
        mApplication = application;
        return Holder.instance;
    }

    public boolean activityInstanceIsLive(Activity activity) {
        if (mActivityList == null) {
            Logger.w("mActivityList == null when activityInstanceIsLive(Activity)");
            return false;
        }

        // Matches this exact instance, not any activity of the same class.
        if (mActivityList.contains(activity)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean activityClassIsLive(Class<?> cls) {
        if (mActivityList == null) {
            Logger.w("mActivityList == null when activityClassIsLive(Class)");
            return false;
        }
        for (Activity activity : mActivityList) {
            // Exact class comparison, so an instance of a subclass of cls does not count.
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    public Activity findActivity(Class<?> cls) {
        if (mActivityList == null) {
            Logger.w("mActivityList == null when findActivity(Class)");
            return null;
        }

        // Returns the first match in insertion order, i.e. the oldest registered instance of cls.
        for (Activity activity : mActivityList) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public void startActivity(Intent intent) {
        /**
         * 没有可用的Activity时，以FLAG_ACTIVITY_NEW_TASK从Application启动
         */
        if (getTopActivity() == null) {
            Logger.w("mCurrentActivity == null when startActivity(Intent)");
            // An Application context has no task of its own, so launching from it needs
            // FLAG_ACTIVITY_NEW_TASK. setFlags replaces any flags the caller already set on the
            // intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mApplication.startActivity(intent);
            return;
        }
        // Launches from the list's last element, not from mCurrentActivity.
        getTopActivity().startActivity(intent);
    }

    /**
     * Only non-empty strings starting with "prisavia" are opened. Anything else is logged and
     * dropped.
     */
    public void startActivity(String scheme) {
        Logger.i("scheme：%s", scheme);
        if ((TextUtils.isEmpty(scheme)) || (!scheme.startsWith("prisavia"))) {
            Logger.w("scheme error,value = :" + scheme);
            return;
        }
        // The scheme becomes the data of an ACTION_VIEW, CATEGORY_DEFAULT intent, so the activity
        // whose intent filter matches it handles it. Routing then follows startActivity(Intent).
        Uri uri = Uri.parse(scheme);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(intent);
    }

    public void startActivity(Class cls) {
        // Built with mApplication as its context, so init must have run. The launch still goes
        // through the top activity when one exists.
        Intent itIntent = new Intent(mApplication, cls);
        startActivity(itIntent);
    }

    public void addActivity(Activity activity) {
        // Same class-object lock as the remove and kill methods. Duplicates are ignored, so each
        // instance appears at most once.
        synchronized (ACTManager.class) {
            List<Activity> activityList = getActivityList();
            if (!activityList.contains(activity)) {
                activityList.add(activity);
            }
        }
    }

    public void removeActivity(Activity activity) {
        if (mActivityList == null) {
            Logger.w("mActivityList == null when removeActivity(Activity)");
            return;
        }
        synchronized (ACTManager.class) {
            if (mActivityList.contains(activity)) {
                mActivityList.remove(activity);
            }
        }
    }

    public Activity removeActivity(int location) {
        if (mActivityList == null) {
            Logger.w("mActivityList == null when removeActivity(int)");
            return null;
        }
        synchronized (ACTManager.class) {
            // Out-of-range indexes, negatives included, return null instead of throwing.
            if (location >= 0 && location < mActivityList.size()) {
                return mActivityList.remove(location);
            }
            return null;
        }
    }

    /**
     * Creates the list on first use. addActivity and the killAll overloads reach the list through
     * here, so they work on a fresh manager.
     */
    public List<Activity> getActivityList() {
        if (mActivityList == null) {
            // 非线程安全
            mActivityList = new LinkedList<>();
        }
        return mActivityList;
    }

    /**
     * Top means the most recently added activity still registered. Returns null both when the list
     * is missing and when it is empty.
     */
    public Activity getTopActivity() {
        if (mActivityList == null) {
            Logger.w("mActivityList == null when getTopActivity()");
            return null;
        }
        int size = mActivityList.size();
        Activity activity = null;
        if (size > 0) {
            activity = mActivityList.get(size - 1);
        }
        return activity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        Logger.e("setCurrentActivity--->" + currentActivity);
        this.mCurrentActivity = currentActivity;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void finishAll() {
        try {
            // Finishes every registered activity, then empties the list. With a null list the loop
            // throws inside the try, the exception is printed, and nothing else happens.
            for (Activity activity : mActivityList) {
                activity.finish();
            }
            mActivityList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void killActivity(Class<?> cls) {
        if (mActivityList == null) {
            Logger.w("mActivityList == null when killActivity(Class)");
            return;
        }
        synchronized (ACTManager.class) {
            // Entries are removed through the iterator. Removing through the list during iteration
            // would throw ConcurrentModificationException.
            Iterator<Activity> iterator = getActivityList().iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                if (activity.getClass().equals(cls)) {
                    iterator.remove();
                    activity.finish();
                }
            }
        }
    }

    public void killAll() {
        synchronized (ACTManager.class) {
            // Removes and finishes every entry, in insertion order.
            Iterator<Activity> iterator = getActivityList().iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                iterator.remove();
                activity.finish();
            }
        }
    }

    public void killAll(Class<?>... exceptions) {
        // Exact class matching: killAll(VipActivity.class) keeps every VipActivity instance and
        // finishes all other registered activities.
        List<Class<?>> exceptionList = Arrays.asList(exceptions);
        synchronized (ACTManager.class) {
            Iterator<Activity> iterator = getActivityList().iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                if (exceptionList.contains(activity.getClass())) {
                    //keep it.
                } else {
                    iterator.remove();
                    activity.finish();
                }
            }
        }
    }

    /**
     * Names are matched against getName(), the fully qualified class name, e.g.
     * "com.allarel.couplepets.module.vip.VipActivity".
     */
    public void killAll(String... classnames) {
        List<String> exclusionList = Arrays.asList(classnames);
        synchronized (ACTManager.class) {
            Iterator<Activity> iterator = getActivityList().iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                if (exclusionList.contains(activity.getClass().getName())) {
                    //keep it.
                } else {
                    iterator.remove();
                    activity.finish();
                }
            }
        }
    }

    public void appExit() {
        try {
            // Finishes the registered activities before ending the process. System.exit is reached
            // only if killProcess returns without terminating.
            killAll();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        // Clears all three references. After this, init must be called again before any launch
        // that needs mApplication.
        if (mActivityList != null) {
            mActivityList.clear();
        }
        mActivityList = null;
        mCurrentActivity = null;
        mApplication = null;
    }

    public void showSnackbar(String message, boolean isLengthShort, int bgRes) {
        // Prefers the activity given to setCurrentActivity and falls back to the list top. A
        // warning is logged when the list or that activity is missing.
        Activity activity = getCurrentActivity() != null ? getCurrentActivity() : getTopActivity();
        if (mActivityList != null && activity != null) {

        } else {
            LogUtils.w("mActivityList == null hen showSnackbar(String,boolean)");
        }
    }
}
