// Stands in for the WeChat open SDK API: it checks whether WeChat is installed, and delivers no request (so no payment is ever made).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class IWXAPI {
    public final Context context;
    public final String appId;

    IWXAPI(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns whether the request reached WeChat; this stand-in has no channel to it.
     */
    public boolean sendReq(PayReq req) {
        return false;
    }
}
