// Stands in for the iFlytek ad SDK entry: starts nothing; its loaders find no ad.
package com.iflytek.voiceads;

import android.content.Context;

public class IFLYAdSDK {
    public static void setParameter(String key, String value) {
    }

    public static void init(Context context) {
    }
}
