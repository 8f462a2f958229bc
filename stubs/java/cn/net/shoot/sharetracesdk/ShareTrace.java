// Stands in for the ShareTrace install-attribution SDK: nothing was shared, so the install carries no trace parameters (onInstall with empty data, on the main looper).
package cn.net.shoot.sharetracesdk;

import android.os.Handler;
import android.os.Looper;

public class ShareTrace {
    public static void getInstallTrace(ShareTraceInstallListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInstall(new AppData()));
    }
}
