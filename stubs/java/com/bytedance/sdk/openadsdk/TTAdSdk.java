// Stands in for the Pangle (CSJ) ad SDK entry: starts nothing and hands out a manager whose loaders find no ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public static TTAdManager init(Context context, TTAdConfig config) {
        return new TTAdManager();
    }
}
