/*
 * An Activity constructed directly around an existing Context, with system services and the window
 * manager served by that Context.
 */
package com.priteren.atmobad.ad.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class AdPreloadActivity extends Activity {
    public Context context;

    /**
     * attachBaseContext makes the inherited ContextWrapper methods delegate to the given context.
     */
    public AdPreloadActivity(Context context) {
        this.context = context;
        attachBaseContext(context);
    }

    /**
     * Both overrides bypass Activity's own lookups, which rely on state the framework sets only
     * for activities it launches.
     */
    @Override
    public Object getSystemService(@NonNull String name) {
        return context.getSystemService(name);
    }

    @Override
    public WindowManager getWindowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
