// Stands in for the keep-alive daemon SDK: attaching starts no daemon process; the app's resident service runs as a plain service.
package com.keepalive.daemon.core;

import android.app.Application;
import android.content.Context;

public class DaemonHolder {
    private static final DaemonHolder instance = new DaemonHolder();

    public static DaemonHolder getInstance() {
        return instance;
    }

    public void attach(Context base, Application application) {
    }
}
