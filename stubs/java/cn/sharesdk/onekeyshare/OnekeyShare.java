// Stands in for ShareSDK's one-key share: takes the share content, shares nothing and reports the failure through onError, on the main looper.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private static final int ACTION_SHARE = 9;

    private String platform;
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * The share content setters drop their argument; ShareSDK's OnekeyShare keeps the title, text,
     * image and link for the share.
     */
    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setImagePath(String imagePath) {
    }

    public void setUrl(String url) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        if (callback != null) {
            PlatformActionListener l = callback;
            new Handler(Looper.getMainLooper()).post(() ->
                    l.onError(ShareSDK.getPlatform(platform), ACTION_SHARE, new Throwable("sharing to " + platform + " is not available")));
        }
    }
}
