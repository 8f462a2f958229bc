package com.allarel.couplepets.global.provider;

import android.app.Application;
import android.content.Context;

/**
 * Holds the app's context from attachBaseContext on, for code that has no context of its own.
 */
public class ContextProvider {

    public static final ContextProvider INSTANCE = new ContextProvider();

    public Context mContext;

    public static ContextProvider get() {
        return INSTANCE;
    }

    public void setmContext(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public Application getApplication() {
        return (Application) mContext.getApplicationContext();
    }
}
