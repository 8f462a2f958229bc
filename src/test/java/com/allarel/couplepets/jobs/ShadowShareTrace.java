package com.allarel.couplepets.jobs;

import android.os.Handler;
import android.os.Looper;

import cn.net.shoot.sharetracesdk.AppData;
import cn.net.shoot.sharetracesdk.ShareTrace;
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/** The install trace as the stand-in gives it (no parameters), unless a test says this install came from someone's share link. */
@Implements(ShareTrace.class)
public class ShadowShareTrace {
    public static String paramsData;

    @Implementation
    protected static void getInstallTrace(ShareTraceInstallListener listener) {
        AppData data = new AppData();
        data.paramsData = paramsData;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInstall(data));
    }

    @Resetter
    public static void reset() {
        paramsData = null;
    }
}
