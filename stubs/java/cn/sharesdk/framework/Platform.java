// Stands in for a ShareSDK platform (QQ, WeChat, ...): no account is stored, and a sign-in attempt fails through onError, on the main looper.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    private static final int ACTION_AUTHORIZING = 1;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        if (listener != null) {
            PlatformActionListener l = listener;
            new Handler(Looper.getMainLooper()).post(() ->
                    l.onError(this, ACTION_AUTHORIZING, new Throwable("sign-in through " + name + " is not available")));
        }
    }
}
