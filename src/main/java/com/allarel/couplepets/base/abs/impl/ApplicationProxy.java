/*
 * Connects the application's lifecycle to the app-wide callbacks. onCreate first passes the
 * application to ACTManager. It then creates a memory callback and an ActivityProxy, registers
 * both with the application and keeps them in the two public fields. onTerminate unregisters
 * whichever of those fields is set and clears both. attachBaseContext does nothing.
 */
package com.allarel.couplepets.base.abs.impl;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.allarel.couplepets.base.abs.IAppLifecycles;
import com.allarel.couplepets.manager.ACTManager;
import com.orhanobut.logger.Logger;

public class ApplicationProxy implements IAppLifecycles {

    /**
     * Set by onCreate and cleared by onTerminate; while it is null, onTerminate skips
     * unregistering it.
     */
    public ComponentCallbacks2 componentCallbacks;

    public Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;

    @Override
    public void attachBaseContext(@NonNull Context base) {

    }

    @Override
    public void onCreate(@NonNull Application application) {
        ACTManager.getInstance().init(application);
        componentCallbacks = new AppComponentCallbacks(application);
        application.registerComponentCallbacks(componentCallbacks);
        activityLifecycleCallbacks = new ActivityProxy();
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    @Override
    public void onTerminate(@NonNull Application application) {
        // The null checks let onTerminate run before onCreate, or a second time, without passing
        // null to unregister.
        if (componentCallbacks != null) {
            application.unregisterComponentCallbacks(componentCallbacks);
        }
        if (activityLifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
        // Clearing the fields makes a repeated onTerminate a no-op and drops the references to the
        // callbacks.
        componentCallbacks = null;
        activityLifecycleCallbacks = null;
    }

    /**
     * Reacts to system memory signals by logging only; none of its methods frees anything or
     * changes state.
     */
    public static class AppComponentCallbacks implements ComponentCallbacks2 {

        public Application mApplication;

        public AppComponentCallbacks(Application application) {
            mApplication = application;
        }

        @Override
        public void onConfigurationChanged(Configuration configuration) {

        }

        @Override
        public void onLowMemory() {
            Logger.e("系统正运行于低内存的状态并且你的进程正处于 LRU 列表中最容易被杀掉的位置, 你应该释放任何不影响你的 App 恢复状态的资源");
        }

        @Override
        public void onTrimMemory(int level) {
            // The raw level is logged before the switch, so a level that matches no case still
            // shows up once.
            Logger.w("onTrimMemory level -> " + level);
            // There is no default branch and each case breaks, so exactly one message group is
            // written per known level. For example, 15 (TRIM_MEMORY_RUNNING_CRITICAL) gives one
            // warn line and then one error line, and 40 (TRIM_MEMORY_BACKGROUND) gives three info
            // lines.
            switch (level) {
                case TRIM_MEMORY_UI_HIDDEN:
                    Logger.i("当前 App UI 不再可见, 这是一个回收大个资源的好时机");
                    break;
                case TRIM_MEMORY_RUNNING_MODERATE:
                    Logger.i("设备开始运行缓慢, 不会被 kill, 也不会被列为可杀死的, 但是设备此时正运行于低内存状态下, 系统开始触发杀死 LRU 列表中的进程的机制");
                    break;
                case TRIM_MEMORY_RUNNING_LOW:
                    Logger.w("设备运行更缓慢了, 不会被 kill, 但请你回收 unused 资源, 以便提升系统的性能, 你应该释放不用的资源用来提升系统性能 (但是这也会直接影响到你的 App 的性能)");
                    break;
                case TRIM_MEMORY_RUNNING_CRITICAL:
                    Logger.e("设备运行特别慢, 当前 App 还不会被杀死, 但是系统已经把 LRU 列表中的大多数进程都已经杀死, 因此你应该立即释放所有非必须的资源");
                    break;
                case TRIM_MEMORY_BACKGROUND:
                    Logger.i("当前的 App 进程被置于 Background LRU 列表中");
                    Logger.i("进程位于 LRU 列表的上端, 尽管你的 App 进程并不是处于被杀掉的高危险状态, 但系统可能已经开始杀掉 LRU 列表中的其他进程了");
                    Logger.i("你应该释放那些容易恢复的资源, 以便于你的进程可以保留下来, 这样当用户回退到你的 App 的时候才能够迅速恢复");
                    break;
                case TRIM_MEMORY_MODERATE:
                    Logger.i("系统正运行于低内存状态并且你的进程已经已经接近 LRU 列表的中部位置, 如果系统的内存开始变得更加紧张, 你的进程是有可能被杀死的");
                    break;
                case TRIM_MEMORY_COMPLETE:
                    Logger.i("系统正运行于低内存的状态并且你的进程正处于 LRU 列表中最容易被杀掉的位置, 你应该释放任何不影响你的 App 恢复状态的资源");
                    break;
            }
        }
    }
}
