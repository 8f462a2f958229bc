/*
 * Application that forwards attachBaseContext, onCreate and onTerminate to appLifecycles, each
 * after the matching super call.
 */
package com.allarel.couplepets.base;

import android.app.Application;
import android.content.Context;

import com.allarel.couplepets.base.abs.IAppLifecycles;
import com.allarel.couplepets.base.abs.impl.ApplicationProxy;

public class BaseApplication extends Application {

    /**
     * Created while the object is constructed, so it already exists when attachBaseContext is
     * called.
     */
    public IAppLifecycles appLifecycles = new ApplicationProxy();

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        appLifecycles.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
            appLifecycles.onCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        appLifecycles.onTerminate(this);
    }
}
