// Stands in for the QQ wallet pay SDK factory: hands out the API that supports no pay request.
package com.tencent.mobileqq.openpay.api;

import android.content.Context;

public class OpenApiFactory {
    public static IOpenApi getInstance(Context context, String appId) {
        return new IOpenApi(context);
    }
}
