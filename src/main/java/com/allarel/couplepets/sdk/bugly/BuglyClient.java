package com.allarel.couplepets.sdk.bugly;

import android.content.Context;

import com.allarel.couplepets.utils.LogUtils;

/**
 * Crash reporting of the app. Nothing is sent to an outside service: crashes stay in the log.
 */
public class BuglyClient {
    public static final String TAG = "BuglyClient";

    public static final class Holder {
        public static final BuglyClient instance = new BuglyClient();
    }

    public static BuglyClient getInstance() {
        return Holder.instance;
    }

    public void initBugly(Context context, String appId, boolean debug) {
        LogUtils.i(TAG, "crash reports stay local, appId " + appId + ", debug " + debug);
    }
}
