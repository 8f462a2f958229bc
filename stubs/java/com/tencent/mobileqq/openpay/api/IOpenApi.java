// Stands in for the QQ wallet pay API: it supports no QQ API, so no pay request is ever sent and nothing is paid.
package com.tencent.mobileqq.openpay.api;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mobileqq.openpay.data.pay.PayApi;

public class IOpenApi {
    private final Context context;

    IOpenApi(Context context) {
        this.context = context;
    }

    public boolean isMobileQQInstalled() {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isMobileQQSupportApi(String apiName) {
        return false;
    }

    public boolean execApi(PayApi api) {
        return false;
    }
}
